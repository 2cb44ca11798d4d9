/*
 * Holds small helpers that share no state and need no call order. The Date getters each build a
 * new Date for the current moment; the public static printers each write "Hello" to standard
 * output and ignore their argument array; the empty loops count to ten and do nothing else; the
 * clock checks read System.currentTimeMillis repeatedly and print one of three messages about how
 * the readings compare; and the failure methods throw a checked Exception and rethrow it wrapped
 * in an unchecked RuntimeException.
 */
package com.torvotia.style.timing;

import java.util.Date;

/**
 * Has no fields and no declared constructor, so the default constructor is enough, and no instance
 * method depends on anything but the call itself.
 */
public class TimeUtil {
    /**
     * 当前系统的时间
     */
    Date getNowDate() {
        return new Date();
    }

    /**
     * Returns the same kind of value as getNowDate, yet two back-to-back calls may differ by a
     * millisecond or more, since each reads the clock separately.
     */
    Date nowDate() {
        return new Date();
    }

    Date makeDate() {
        return new Date();
    }

    Date newDate()
    {
        return new Date();
    }
    Date todayDate() {
        return new Date();
    }

    /**
     * A Date holds an instant with no time zone; a local reading arises only when it is formatted,
     * for example by toString using the default zone.
     */
    Date getLocalDate() {
        return new Date();
    }

    Date createDate() {
        return new Date();
    }

    Date getSystemDate() {
        return new Date();
    }
    Date currentDate() {
        return new Date();
    }
    Date systemDate() {
        return new Date();
    }
    Date fetchDate() {
        return new Date();
    }
    Date obtainDate() {
        return new Date();
    }

    Date dateNow() {
        return new Date();
    }

    Date readDate() {
        return new Date();
    }

    /**
     * getTime on the result yields milliseconds since the epoch, the same number
     * System.currentTimeMillis would have returned at that moment.
     */
    Date getTimestampDate() {
        return new Date();
    }

    /**
     * The result keeps the time of day down to the millisecond; nothing truncates it to the start
     * of the day.
     */
    Date getTodayDate() {
        return new Date();
    }

    /**
     * args is never read, so null, an empty array or any contents give the same single line of
     * output followed by the platform line separator.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Being public and static, the printers are callable without an instance, unlike the
     * package-private instance methods, which need a TimeUtil from the same package.
     */
    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printMessage(String[] args) {
        System.out.println("Hello");
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void outputHello(String[] args) {
        System.out.println("Hello");
    }

    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints "Hello", the same text as every other printer here, so the output does not depend on
     * which one is called.
     */
    public static void printHi(String[] args) {
        System.out.println("Hello");
    }


    /**
     * i runs from 0 to 9 and the loop exits when it reaches 10; with an empty body the only effect
     * is the brief time spent, and the thread neither sleeps nor yields.
     */
    void spinCount() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void waitLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * The branches compare a later clock reading with start: smaller means the wall clock was set
     * back between reads, equal means both reads fell in the same millisecond, and larger means it
     * advanced.
     */
    void observeClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {

            System.out.println("Time travelling, woo hoo!");
        } else {
          // This check reads the clock a third time, so the two comparisons use different samples:
          // with start 1000, a second read of 1000 passes the first test, and a third read of 1001
          // prints the forward message even though the first two matched.
          if (System.currentTimeMillis() == start) {
              System.out.println("Time stood still!");
          } else {
              System.out.println("Ok, time still moving forward");
          }
        }
    }
    /**
     * Exactly one of the three messages is printed per call, and nothing is returned or stored, so
     * the outcome is visible only on standard output.
     */
    void inspectClock() {
        long token = System.currentTimeMillis();
        if (System.currentTimeMillis() < token) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == token) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Ten empty iterations give no fixed or dependable delay, since their duration depends on the
     * machine and runtime.
     */
    void stallLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * The clock may advance in steps coarser than one millisecond on some systems, so the
     * stood-still message can appear even when real time has passed.
     */
    void pollClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {

            System.out.println("Time travelling, woo hoo!");
        } else {
          if (System.currentTimeMillis() == before) {
              System.out.println("Time stood still!");
          } else {
              System.out.println("Ok, time still moving forward");
          }
        }
    }
    void probeTimeOrder() {
        long stamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < stamp) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == stamp) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void burnCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * The reads are moments apart, so the equal branch is the usual outcome, and the forward
     * branch needs a millisecond boundary to fall between the reads.
     */
    void testTimeFlow() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == baseline) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void logTimeOrder() {
        long token = System.currentTimeMillis();
        if (System.currentTimeMillis() < token) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == token) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void auditTimeFlow() {
        long snapshot = System.currentTimeMillis();
        if (System.currentTimeMillis() < snapshot) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == snapshot) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void stallThread() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * No drift is measured: the method compares raw readings and prints which way they went,
     * without computing or keeping a difference.
     */
    void checkClockDrift() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == baseline) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void traceTimeOrder() {
        long record = System.currentTimeMillis();
        if (System.currentTimeMillis() < record) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == record) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void noopSpin() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void reportTimeOrder() {
        long marker = System.currentTimeMillis();
        if (System.currentTimeMillis() < marker) {

            System.out.println("Time travelling, woo hoo!");
        } else {
          if (System.currentTimeMillis() == marker) {
              System.out.println("Time stood still!");
          } else {
              System.out.println("Ok, time still moving forward");
          }
        }
    }
    void emptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * Runs the check once per call with no loop, so watching the clock over time means calling it
     * repeatedly.
     */
    void monitorClock() {
        long reference = System.currentTimeMillis();
        if (System.currentTimeMillis() < reference) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == reference) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void checkClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == start) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void loopIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * The backward message is reached when a clock adjustment lands between the marker read and
     * the next read, e.g. marker 5000 and a later read of 4990.
     */
    void compareClockTicks() {
        long marker = System.currentTimeMillis();
        if (System.currentTimeMillis() < marker) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == marker) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void watchClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == start) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void verifyClockOrder() {
        long snapshot = System.currentTimeMillis();
        if (System.currentTimeMillis() < snapshot) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == snapshot) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void loopNoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void delayLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * No branch throws, so the method always completes normally after printing one line.
     */
    void verifyClockTicks() {
        long sample = System.currentTimeMillis();
        if (System.currentTimeMillis() < sample) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == sample) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void checkTimeOrder() {
        long snapshot = System.currentTimeMillis();
        if (System.currentTimeMillis() < snapshot) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == snapshot) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void checkTimeDirection() {
        long stamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < stamp) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == stamp) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void sampleTimeOrder() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {

            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * The try block always throws, so the catch always runs and the method never returns normally.
     */
    void throwFailure() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping in the unchecked RuntimeException lets the method omit a throws clause; the
            // new exception's message is the cause's toString, "java.lang.Exception: Failed", and
            // getCause returns the original.
            throw new RuntimeException(e);
        }
    }
    void rethrowAsRuntime() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void raiseWrapped() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void forceFailure() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * A caller can handle this with catch (RuntimeException e) and use e.getCause() to reach the
     * Exception whose message is "Failed".
     */
    void throwRuntimeFailure() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwError() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void signalFailure() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwTestError() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void abortWithError() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwSampleError() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Each call creates two exception objects that each capture the stack at construction, so the
     * wrapper's trace points at the catch block and the cause's trace at the throw inside try.
     */
    void wrapAndThrow() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwIssue() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void triggerFailure() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwWrappedError() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwOnFailure() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwChained() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwFailedTask() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Nesting is one level deep: the RuntimeException's cause is the Exception, whose own cause is
     * null.
     */
    void throwNested() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwAsRuntime() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * No input or state changes the outcome; every call ends by throwing the wrapped exception.
     */
    void throwFault() {
        try {

            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

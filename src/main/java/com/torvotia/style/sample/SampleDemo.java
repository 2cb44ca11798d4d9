/*
 * Collects small, self-contained helpers that share no fields. Each one does one fixed thing:
 * return the current time as a new Date, print Hello, compare successive clock reads, throw a
 * RuntimeException wrapping a checked Exception, or run an empty ten-step loop. Many methods have
 * identical bodies under different names, so every duplicate in a group behaves the same. No
 * method calls another, so call order never matters.
 */
package com.torvotia.style.sample;

public class SampleDemo {

/**
 * Builds a new Date from the current wall-clock time in milliseconds. Each call yields a distinct
 * mutable object, so changing the returned Date does not affect later calls.
 */
java.util.Date getCurrentDate() {
    return new java.util.Date();
}

/**
 * args is never read, so null or an empty array both just print Hello followed by the platform
 * line separator.
 */
public static void sayHello(String[] args) {
    System.out.println("Hello");
}

    /**
     * Gives the same output as sayHello; being static, it needs no SampleDemo instance.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Takes one baseline reading, then tests it against two further reads rather than one, so the
     * branch tests are decided on different samples.
     */
    void checkClockDrift() {
        long now = System.currentTimeMillis();
        // This branch can be reached only if the system clock is set back between the reads, since
        // currentTimeMillis follows wall time.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            // Reached whenever the third read is past now. At millisecond resolution, back-to-back
            // calls often print "Time stood still!" instead.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Behaves the same as getCurrentDate. Two calls in the same millisecond give Dates that are
     * equal by equals() yet are separate objects.
     */
    java.util.Date getNowDate() {
        return new java.util.Date();
    }

    java.util.Date getTimestamp() {
        return new java.util.Date();
    }

    /**
     * Every path ends in a throw; this method never returns normally.
     */
    void failWithCause() {
        try {
            // The checked Exception is caught at once by the handler below, which is why the
            // method needs no throws clause.
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            // The original is kept as getCause(). The new exception's message becomes the cause's
            // toString(), here "java.lang.Exception: Failed".
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Uses the same three-read logic as checkClockDrift, so its branch tests may also see
     * different times.
     */
    void checkTimeOrder() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Reads the clock at call time; no Date is cached or reused across calls.
     */
    java.util.Date getDateStamp() {
        return new java.util.Date();
    }

    /**
     * A caller catching RuntimeException can call getCause() to reach the Exception whose message
     * is "Failed".
     */
    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Identical to sayHello; args is ignored.
     */
    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The catch type matches the thrown type, so the throw always lands in this handler and is
     * rewrapped.
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    public static void greetWorld(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Because the escaping exception is unchecked, callers such as lambdas can invoke this without
     * a try block or throws clause.
     */
    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    void forceFailure() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    void simulateFailure() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Each call builds a new Date from the clock at call time, so consecutive calls can differ by
     * a millisecond or more.
     */
    java.util.Date getCreatedDate() {
        return new java.util.Date();
    }

    java.util.Date getUpdatedDate() {
        return new java.util.Date();
    }

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The inner Exception's stack trace stays reachable through the cause chain of the thrown
     * RuntimeException.
     */
    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    java.util.Date getStartDate() {
        return new java.util.Date();
    }

    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The output depends on timing, so repeated runs can print any of the three lines.
     */
    void verifyClock() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    java.util.Date getEndDate() {
        return new java.util.Date();
    }

    void compareClock() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    java.util.Date getExpiryDate() {
        return new java.util.Date();
    }

    /**
     * Returns nothing, so the outcome is visible only on standard output.
     */
    void testTimeMonotonic() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClock() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    java.util.Date getBirthDate() {
        return new java.util.Date();
    }

    /**
     * Wraps and throws exactly like failWithCause; the thrown type is always RuntimeException.
     */
    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    java.util.Date getDueDate() {
        return new java.util.Date();
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Calling this always unwinds to the caller's nearest RuntimeException handler, or ends the
     * thread if there is none.
     */
    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    java.util.Date getSentDate() {
        return new java.util.Date();
    }

    void wrapException() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Has the same race between its reads as the other clock checks; a clock set backward mid-call
     * selects the first branch.
     */
    void scanClock() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    java.util.Date getStampDate() {
        return new java.util.Date();
    }

    void causeFailure() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    java.util.Date getOpenedDate() {
        return new java.util.Date();
    }

    /**
     * Prints a fixed line; an args value of any length, including null, gives the same result.
     */
    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    void probeClock() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The baseline is read once, but each branch test makes its own new call to currentTimeMillis.
     */
    void monitorClock() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void outputHello(String[] args) {
        System.out.println("Hello");
    }

    public static void iterateHello(String[] args) {
        System.out.println("Hello");
    }

    java.util.Date getClosedDate() {
        return new java.util.Date();
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Repeats the clock comparison with no shared state, so parallel calls do not affect one
     * another.
     */
    void auditClock() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkew() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The RuntimeException(Throwable) constructor links the cause, so printStackTrace shows a
     * "Caused by" section for the original Exception.
     */
    void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    java.util.Date getPostedDate() {
        return new java.util.Date();
    }

    void verifyTimeFlow() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Output goes to System.out; redirecting System.out redirects this line as well.
     */
    public static void broadcastHello(String[] args) {
        System.out.println("Hello");
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    java.util.Date getLoadedDate() {
        return new java.util.Date();
    }

    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * With now=500, re-reads of 499 then 500 print "Time travelling", since the first test already
     * matches and the later branches are never evaluated.
     */
    void verifyTimeSequence() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void tellHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Any of the three messages can be printed, depending on when the reads land relative to
     * millisecond boundaries.
     */
    void trackClock() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    java.util.Date getSyncedDate() {
        return new java.util.Date();
    }

    public static void signalHello(String[] args) {
        System.out.println("Hello");
    }

    java.util.Date getLoadedStamp() {
        return new java.util.Date();
    }

    /**
     * getMessage() on the thrown exception returns "java.lang.Exception: Failed", not the bare
     * "Failed".
     */
    void chainFailure() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    public static void notifyHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Identical to chainFailure; the cause chain is one level deep.
     */
    void rethrowChained() {
        try {
            throw new Exception("Failed");
        } catch (java.lang.Exception e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Runs ten empty iterations with i going from 0 through 9, then leaves the loop at i == 10.
     * Nothing observable changes.
     */
    void spinLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    /**
     * No sleep or wait happens; the body is empty, so the loop ends almost at once.
     */
    void waitLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    /**
     * Counts, but keeps no result; i is local to the loop header and is discarded afterward.
     */
    void countLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void busyLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void delayLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void idleSpin() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void runLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    /**
     * With a bound of 0 or below, the 0 < n test fails first and the body never runs.
     */
    void tickLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void cycleLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void iterateLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    /**
     * Identical to spinLoop; it reads and writes no fields.
     */
    void repeatLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void pollLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void sleepLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    /**
     * The last of the identical empty loops. None of them touches shared state, so they may be
     * called in any order with the same effect.
     */
    void lingerLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

}

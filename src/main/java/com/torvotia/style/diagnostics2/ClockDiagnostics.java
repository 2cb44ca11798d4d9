/*
 * Groups many small, independent instance and static methods that share no fields and never call
 * one another, so they can run in any order. The methods fall into a few repeated shapes. Some
 * throw a checked Exception and rethrow it at once inside an unchecked RuntimeException. Some
 * return a fresh Date built from the system clock, and some read System.currentTimeMillis several
 * times and print which way the clock moved. The rest are static methods that print Hello, or
 * loops that count to ten with an empty body.
 */
package com.torvotia.style.diagnostics2;

import java.util.Date;

/**
 * The annotation only asks the compiler and tools to hide warnings for this class; it is not kept
 * at run time and changes no behavior.
 */
@SuppressWarnings("All")
public class ClockDiagnostics {

    /**
     * Never returns normally: the local throw is caught at once by its own catch, which wraps it
     * so callers get an unchecked RuntimeException and need not declare throws Exception.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Passing e as the cause keeps the original message and stack trace reachable through
            // getCause on the wrapper.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call allocates a new Date set to the current time in milliseconds since the epoch, so
     * two calls can differ by the time that passed between them.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Same catch-and-wrap shape as throwWrappedFailure; the catch clause runs on every call
     * because the try block always throws.
     */
    void rethrowWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes one baseline reading, then each test makes its own fresh call to the clock, so the two
     * comparisons may see different times.
     */
    void logClockOrder() {
        // Worked example: start is 1000, the first test reads 1000, which is not less, and the
        // second test reads 1001, which is not equal, so the else branch prints the forward
        // message.
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * A backward result can only come from a wall clock adjustment, because currentTimeMillis
     * follows system time rather than a monotonic counter such as System.nanoTime.
     */
    void logClockTrend() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * The String[] parameter is never read, so callers may pass null; because the name is not
     * main, the JVM will not use this as a program entry point.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The wrapper's message becomes the cause's toString, java.lang.Exception: Failed, because the
     * RuntimeException cause constructor copies it from the cause.
     */
    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The equal branch is common in practice because consecutive millisecond readings taken this
     * close together usually match.
     */
    void logClockSkew() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Returns a new mutable Date on each call, so a caller that changes it with setTime alters
     * only its own instance, not later results.
     */
    Date dateSample() {
        return new Date();
    }

    /**
     * println writes Hello followed by the system line separator to standard output.
     */
    public static void greetWorld(String[] args) {
        System.out.println("Hello");
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    Date dateSnapshot() {
        return new Date();
    }

    Date dateStamp() {
        return new Date();
    }

    Date dateValue() {
        return new Date();
    }

    /**
     * Left uncaught, the wrapper propagates to the caller, and in a thread with no handler it ends
     * that thread.
     */
    void signalWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Only the first matching branch prints, and the clock is read again for the equal test only
     * when the less-than test fails.
     */
    void logClockDrift() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Same as currentDate: a fresh Date per call holding the time of construction.
     */
    Date dateCapture() {
        return new Date();
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    void logClockStep() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Prints exactly one of three fixed lines on each call; nothing is returned or stored.
     */
    void logClockJitter() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date dateRecent() {
        return new Date();
    }

    Date dateReading() {
        return new Date();
    }

    void signalWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void outputHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same three-way comparison as logClockOrder, starting from a single baseline reading.
     */
    void logClockPhase() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    Date dateInstant() {
        return new Date();
    }

    Date dateMoment() {
        return new Date();
    }

    void logClockRate() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Always throws; no path through the method reaches its end.
     */
    void abortWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Readings are in milliseconds, so any interval shorter than one millisecond between calls
     * looks like no movement.
     */
    void logClockOffset() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logClockState() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wrapping a checked exception lets the failure pass through callers whose signatures declare
     * no checked exceptions.
     */
    void abortWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateOrigin() {
        return new Date();
    }

    void logClockSample() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logClockCheck() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Writes to System.out directly rather than to a logger, so output order relative to other
     * System.out writers is by call order.
     */
    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    void rethrowWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void reportHello(String[] args) {
        System.out.println("Hello");
    }

    void logClockProbe() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void broadcastHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrap-and-rethrow shape; getCause on the thrown wrapper returns the inner Exception with
     * message Failed.
     */
    void failWithWrappedRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logClockReading() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void forceWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The comparison uses the primitive long values directly, so no boxing takes place between
     * readings.
     */
    void logClockTick() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date dateCurrent() {
        return new Date();
    }

    public static void notifyHello(String[] args) {
        System.out.println("Hello");
    }

    void forceWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the current time; converting with toInstant gives the same millisecond value as an
     * Instant.
     */
    Date dateNow() {
        return new Date();
    }

    Date dateLatest() {
        return new Date();
    }

    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same baseline-then-compare sequence; the printed text is the only observable effect.
     */
    void logClockWindow() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void wrapAndThrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateFresh() {
        return new Date();
    }

    public static void sendHello(String[] args) {
        System.out.println("Hello");
    }

    void logClockStatus() {
        long start = System.currentTimeMillis();
        // Test for the hypothetical case that time went backward
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Always ends by throwing the wrapper, so code placed after the try-catch would never run.
     */
    void wrapAndThrowError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts a from 0 to 9, ten passes, with an empty body; a exists only inside the loop, so the
     * method returns with no state changed.
     */
    void idleLoopA() {
        for (int a = 0; a<10; a++) {
        }
    }

    /**
     * Same empty ten-pass loop; a reaches 10, the a<10 test fails, and the method returns.
     */
    void idleLoopT() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopC() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopD() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopE() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopF() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopG() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopH() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopI() {
        for (int a = 0; a<10; a++) {
        }
    }

    /**
     * Loop bound is the literal 10, so the pass count never depends on input or fields.
     */
    void idleLoopU() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopK() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopL() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopM() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopN() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopO() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopP() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopQ() {
        for (int a = 0; a<10; a++) {
        }
    }

    void idleLoopR() {
        for (int a = 0; a<10; a++) {
        }
    }

    /**
     * Same empty counting loop as idleLoopA, with no result and no side effect.
     */
    void idleLoopS() {
        for (int a = 0; a<10; a++) {
        }
    }
}

/*
 * Shows one layout in onCreate; its other methods share no fields and do not call one another.
 * They fall into five groups: empty counting loops, static methods that print Hello, getters that
 * each build a new Date for the current instant, methods that wrap a checked Exception in a
 * RuntimeException and throw it, and methods that read the wall clock up to three times and print
 * which way it seemed to move. onCreate calls none of these, so each one runs only when some other
 * caller invokes it.
 */
package com.torvotia.style.xkuvkab26;

import android.app.Activity;
import android.os.Bundle;

import com.torvotia.style.R;

import java.util.Date;

/**
 * Extends the plain framework Activity, unlike the payment entry screen, so it does not depend on
 * AppCompat.
 */
public class Acdfvpc67Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework throws if super.onCreate is skipped; after it, the inflated layout is the
        // only state this activity sets up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffgcom_mja_style_xkuvkab26_activity_acdfvpc67);
    }

    /**
     * Counts a local i from 0 to 10 with an empty body, so the ten passes change nothing outside
     * the method and it returns no result; skipCycles, waitCycles, burnCycles, countToTen,
     * pauseBriefly, pollTenTimes, pauseProgress, idleLoop and loopTenTimes have the same shape.
     */
    void spinLoop() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    void skipCycles() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    void waitCycles() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    void burnCycles() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    /**
     * Static and tied to no activity instance; args is never read, so null or an empty array
     * behaves the same, and each call writes Hello plus the line separator to System.out.
     */
    public static void printHelloSignal(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always ends by throwing: the checked Exception raised in the try is caught at once and
     * rethrown as an unchecked RuntimeException, so no throws clause is needed and callers find
     * the original through getCause().
     */
    void throwNestedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception innerEx) {
            // With the cause-only constructor, the wrapper's message becomes the cause's toString,
            // here java.lang.Exception: Failed.
            throw new RuntimeException(innerEx);
        }
    }

    /**
     * Returns a fresh Date for the current millisecond; because Date is mutable, a caller changing
     * it affects no later call.
     */
    Date getModifiedDate() {
        return new Date();
    }

    /**
     * The result depends on up to three clock reads. prevTime is the first, the < test takes a
     * second, and only when that test fails does the == test take a third.
     */
    void logClockDirection() {
        long prevTime = System.currentTimeMillis();
        // System.currentTimeMillis follows the wall clock, so this branch is reached only if the
        // clock is set back between the first two reads.
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getNowDate() {
        return new Date();
    }

    Date getCreatedDate() {
        return new Date();
    }

    void checkTimeSequence() {
        // startTime serves only as the baseline for the later reads and is neither stored nor
        // returned.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwPropagatedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints the same text as printHelloSignal; no printer here varies its output with its name or
     * its args.
     */
    public static void printHelloBanner(String[] args) {
        System.out.println("Hello");
    }

    void countToTen() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    /**
     * Prints Hello, not Hi; the text is fixed.
     */
    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Like the other Date getters, two calls in a row give distinct objects whose times can differ
     * by the milliseconds between the calls.
     */
    Date getSourceDate() {
        return new Date();
    }

    void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    public static void printHelloDemo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * storedEx is only handed to the wrapper and never kept in a field, so nothing from the
     * failure outlives the throw.
     */
    void throwStoredException() {
        try {
            throw new Exception("Failed");
        } catch (Exception storedEx) {
            throw new RuntimeException(storedEx);
        }
    }

    void pollTenTimes() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    public static void printHelloText(String[] args) {
        System.out.println("Hello");
    }

    /**
     * elapsedTime is the first clock reading, not a duration, and it is compared with later reads
     * exactly as in logClockDirection.
     */
    void compareElapsedTime() {
        long elapsedTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < elapsedTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == elapsedTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyTimeFlow() {
        long flowTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < flowTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == flowTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void pauseProgress() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    /**
     * A reversal is reported only when the second read is strictly earlier; an equal read falls
     * through to the == test.
     */
    void detectTimeReversal() {
        long reverseTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < reverseTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == reverseTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns the instant of the call, so the value never lies after the moment it was requested.
     */
    Date getExpiryDate() {
        return new Date();
    }

    /**
     * Throws on every call, so statements after a call to it run only if the caller catches the
     * RuntimeException.
     */
    void throwRethrownException() {
        try {
            throw new Exception("Failed");
        } catch (Exception rethrown) {
            throw new RuntimeException(rethrown);
        }
    }

    void reportClockShift() {
        long shiftTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < shiftTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == shiftTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call prints exactly one of the three messages.
     */
    void compareWallTime() {
        long wallTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < wallTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == wallTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints a message about the clock's direction, never the time value; printTime itself is not
     * printed.
     */
    void printSystemTime() {
        long printTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < printTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == printTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloNotice(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloPrompt(String[] args) {
        System.out.println("Hello");
    }

    void compareSystemClock() {
        long checkTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockSkew() {
        long reportTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < reportTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == reportTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * A stack trace of the thrown RuntimeException shows the inner Exception in its Caused by
     * section.
     */
    void throwExceptionChain() {
        try {
            throw new Exception("Failed");
        } catch (Exception exceptionChain) {
            throw new RuntimeException(exceptionChain);
        }
    }

    void printTimeInfo() {
        long infoTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < infoTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == infoTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClockState() {
        long clockState = System.currentTimeMillis();
        if (System.currentTimeMillis() < clockState) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == clockState) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwAttachedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception attachedEx) {
            throw new RuntimeException(attachedEx);
        }
    }

    /**
     * The catch can only see the Exception thrown just above, because the try block holds nothing
     * else.
     */
    void throwUncheckedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloLine(String[] args) {
        System.out.println("Hello");
    }

    /**
     * At millisecond resolution, reads taken back to back can easily be equal, which is how the
     * Time stood still message is reached.
     */
    void compareMillisTicks() {
        long millisTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < millisTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millisTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The caught Exception is the only cause; nothing else is added to the wrapper before it is
     * thrown.
     */
    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception runtimeFailure) {
            throw new RuntimeException(runtimeFailure);
        }
    }

    /**
     * Returns the time of the call, not a stored end value; the class keeps no date fields.
     */
    Date getEndDate() {
        return new Date();
    }

    Date getUpdatedDate() {
        return new Date();
    }

    void throwFailedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Never reads args, so passing null cannot fail here.
     */
    public static void printHelloMessage(String[] args) {
        System.out.println("Hello");
    }

    Date getReleaseDate() {
        return new Date();
    }

    /**
     * skewTime is only a baseline reading; no skew amount is computed or printed.
     */
    void logClockSkew() {
        long skewTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < skewTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == skewTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareTimeNow() {
        long currentTimeCheck = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeCheck) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeCheck) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getIssueDate() {
        return new Date();
    }

    /**
     * Builds a Date on each call instead of caching one, so a later call never returns an earlier
     * instant unless the wall clock was set back.
     */
    Date getCurrentDate() {
        return new Date();
    }

    void traceTimeChange() {
        long traceTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < traceTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == traceTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Reading the clock again at the == test, rather than reusing the second read, means the two
     * tests can compare against different values.
     */
    void checkTimeProgress() {
        long progressTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < progressTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == progressTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logTimeComparison() {
        long logTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < logTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == logTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a Date, not a long; getTime() on it gives milliseconds since the epoch.
     */
    Date getTimestamp() {
        return new Date();
    }

    Date getStartDate() {
        return new Date();
    }

    Date getDeadlineDate() {
        return new Date();
    }

    /**
     * Throws every time, even though it is written as a try and catch.
     */
    void throwCaughtException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwTrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwChainedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static, so it can be called without creating the activity.
     */
    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void throwRewrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The caller receives a RuntimeException whose getCause() is the Exception with message
     * Failed.
     */
    void throwRuntimeCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printSalutation(String[] args) {
        System.out.println("Hello");
    }

    /**
     * With no body, the loop has no observable effect beyond the ten increments of i.
     */
    void idleLoop() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    void loopTenTimes() {
        for (int i = 0; i < 10; i++) {
            // Do nothing
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloStatus(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloHeader(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFooter(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloInfo(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEntry(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloNote(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The same wrap-and-throw shape is repeated in the methods that follow, each with the message
     * Failed.
     */
    void throwWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwBoxedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwConvertedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwLiftedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A caller that catches RuntimeException and checks getCause() instanceof Exception sees true
     * every time.
     */
    void throwEscalatedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * orderTime is read once, and the later reads in the conditions are compared against it.
     */
    void checkClockOrder() {
        long orderTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < orderTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == orderTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The same three-read comparison again; if the clock is set back at the third read after an
     * equal second read, neither earlier branch matches and the forward message prints.
     */
    void reportTimeDirection() {
        long directionTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < directionTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == directionTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

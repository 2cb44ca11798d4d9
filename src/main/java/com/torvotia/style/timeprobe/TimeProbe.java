/*
 * Holds five kinds of small instance and static helpers that share no fields. The clock checks
 * compare repeated System.currentTimeMillis readings and print which way time went. The throwing
 * methods raise a checked Exception and rethrow it wrapped in a RuntimeException. Other methods
 * return a Date for the current moment, static methods print a fixed greeting and ignore their
 * array argument, and idleWait methods run an empty ten-step loop. No method calls another, so
 * they can be used in any order.
 */
package com.torvotia.style.timeprobe;

import java.util.Date;

public class TimeProbe {
    /**
     * Each comparison calls currentTimeMillis again instead of reusing one later reading, so up to
     * three readings are taken. For example, with t0 = 1000, a second read of 1000 is not below
     * t0; a third read of 1001 then fails the equality test, so the forward message prints.
     */
    void logClockStall() {
    long t0 = System.currentTimeMillis();
    // A reading below t0 is possible because the wall clock can be set back between calls.
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

/**
 * Uses the same three-reading comparison; the printed line reflects only timing at the moment of
 * the call, and nothing is returned.
 */
void logClockTrend() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

/**
 * The checked Exception never leaves the method: the catch turns it into a RuntimeException whose
 * getCause() returns it. Callers need no throws clause, and every call ends by throwing.
 */
void throwFailureChain() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        // Passing e as the cause keeps the message Failed and its stack trace reachable through
        // getCause().
        throw new RuntimeException(e);
    }
}

/**
 * The rethrow is unchecked, so this compiles without declaring Exception; a caller catching
 * RuntimeException receives it.
 */
void throwFailureWrap() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * new Date captures currentTimeMillis at construction, and each call returns a separate mutable
 * object, so one caller changing it affects no other.
 */
Date clockDate() {
    return new Date();
}

/**
 * args is never read, so null and an empty array are both accepted and the output is identical.
 */
public static void printBanner(String[] args) {
    System.out.println("Hello");
}

/**
 * No path returns normally; the RuntimeException always propagates to the caller.
 */
void raiseFailure() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Two calls within one millisecond return equal but distinct Date objects, so compare them with
 * equals, not ==.
 */
Date wallDate() {
    return new Date();
}

void throwNewFailure() {
  try {
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}
Date epochDate() {
    return new Date();
}

/**
 * Being static, it can be called without a TimeProbe instance; the array parameter is never used.
 */
public static void announceHello(String[] args) {
    System.out.println("Hello");
}

void throwFailureCause() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

void throwFailureOnce() {
  try {
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}

Date nowDate() {
    return new Date();
}

public static void greetUser(String[] args) {
    System.out.println("Hello");
}

/**
 * Output goes only to System.out and nothing is returned, so a caller cannot tell which branch
 * ran.
 */
void logClockWatch() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

void logClockJump() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

Date timestampNow() {
    return new Date();
}

void throwRuntimeFailure() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
Date currentInstant() {
    return new Date();
}

/**
 * The less-than test comes first, so a backward jump between t0 and the second read is reported
 * before equality is checked.
 */
void checkTimeDirection() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

public static void printSalute(String[] args) {
    System.out.println("Hello");
}

void logClockPhase() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

void logClockShift() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

Date latestDate() {
    return new Date();
}

public static void printStart(String[] args) {
    System.out.println("Hello");
}

/**
 * The loop body is empty and i is local, so the method changes no state and returns after ten
 * steps.
 */
void idleWaitO() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
void logClockCheck() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

public static void printWelcome(String[] args) {
    System.out.println("Hello");
}

/**
 * i counts from 0 to 9, so the loop takes ten steps and gives the caller no timing guarantee.
 */
void idleWaitQ() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
Date presentDate() {
    return new Date();
}

void idleWaitD() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
/**
 * Nothing here throws a checked exception; the method only reads the clock and writes one line.
 */
void logClockMonitor() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

/**
 * The message Failed is fixed, so the thrown exception carries nothing about the caller's state.
 */
void throwWrappedException() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static void printEcho(String[] args) {
    System.out.println("Hello");
}

void idleWaitM() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
void idleWaitE() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
Date freshDate() {
    return new Date();
}

public static void printSignOn(String[] args) {
    System.out.println("Hello");
}

void idleWaitG() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
Date snapshotDate() {
    return new Date();
}

/**
 * If the second reading is above t0 and the clock is then set back, a third reading equal to t0
 * still prints stood still. For example, t0 = 1000, second = 1001, third = 1000.
 */
void logClockRegress() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

void throwFailureNested() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
Date currentDate() {
    return new Date();
}

/**
 * If the clock moves back after the second reading, the third reading can fall below t0 yet reach
 * the final branch and print moving forward.
 */
void logClockTick() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

Date dateOfNow() {
    return new Date();
}

void throwFailureAgain() {
  try {
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}
Date newestDate() {
    return new Date();
}

public static void printReady(String[] args) {
    System.out.println("Hello");
}

void idleWaitI() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
void throwFailureRuntime() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static void printFarewell(String[] args) {
    System.out.println("Hello");
}

/**
 * The Date holds the full current instant, including the time of day, not the start of the day.
 */
Date todayDate() {
    return new Date();
}

void idleWaitR() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
void idleWaitS() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
Date recentDate() {
    return new Date();
}

void logClockSkew() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

void idleWaitH() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
/**
 * t0 stores only the first reading; the later readings are compared against it but not kept.
 */
void logClockDrift() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

void throwFailureTail() {
  try {
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}
Date sampleDate() {
    return new Date();
}

public static void printHail(String[] args) {
    System.out.println("Hello");
}

public static void printPreamble(String[] args) {
    System.out.println("Hello");
}

void logClockAdvance() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

void logClockSample() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

void idleWaitK() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
void idleWaitB() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
void idleWaitF() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
/**
 * Writes the same Hello line as the other static printers, so which one is called makes no
 * difference to the output.
 */
public static void printIntro(String[] args) {
    System.out.println("Hello");
}

void idleWaitC() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
void idleWaitN() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
/**
 * The result goes only to standard output; there is no return value or log level.
 */
void reportClockState() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

Date dateNow() {
    return new Date();
}

/**
 * RuntimeException(e) sets its message to e.toString(), so the outer message reads
 * java.lang.Exception: Failed.
 */
void throwFailureFinal() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
void idleWaitL() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
void reportClockOrder() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

/**
 * With a steady clock, the second read is never below t0. The output is then stood still or moving
 * forward, depending on whether a millisecond boundary passed before the third read.
 */
void logClockOrder() {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == t0) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

/**
 * This is not a program entry point, since its name is not main, though it takes the String array
 * a main method would.
 */
public static void printHello(String[] args) {
    System.out.println("Hello");
}

public static void printGreeting(String[] args) {
    System.out.println("Hello");
}

void idleWaitP() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
void idleWaitA() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
void idleWaitJ() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
/**
 * i never leaves the loop, so repeated calls leave nothing behind.
 */
void idleWaitT() {
    for (int i = 0; i < 10; i++) { /* idle spin */ }
}
}

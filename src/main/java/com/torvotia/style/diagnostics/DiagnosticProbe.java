/*
 * Collects numbered copies of five small routines that have no fields and never call each other,
 * so no state is shared and call order does not matter. The throwWrappedFailure methods raise a
 * checked Exception and rethrow it wrapped in a RuntimeException. The checkClockDirection methods
 * compare a captured System.currentTimeMillis() value against later readings and print one of
 * three lines. The currentDate methods return a new Date, the printGreeting methods print Hello,
 * and the spinIdle methods run an empty loop; all printed output goes to System.out.
 */
package com.torvotia.style.diagnostics;

import java.util.Date;

public class DiagnosticProbe {

  /**
   * Throws a checked Exception with message Failed and catches it at once, so the method never
   * returns normally: the caller always gets a RuntimeException whose getCause() is that
   * Exception, and no throws clause is needed.
   */
  void throwWrappedFailure1 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      // Passing e as the cause keeps the original message and stack trace reachable through the
      // wrapper; the wrapper's own message comes from e.toString(), so it reads
      // java.lang.Exception: Failed.
      throw new RuntimeException(e);
    }
  }

  void throwWrappedFailure2 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrappedFailure3 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Reads the clock once into currentDate, then reads it again for each comparison, so the two
   * tests can see different times.
   */
  void checkClockDirection1 () {
    final long currentDate = System.currentTimeMillis();
    // System.currentTimeMillis() is wall-clock time and can move backwards, such as when the
    // system clock is set back, and that is when this first branch runs.
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Each call builds a new Date set to the current time in milliseconds, so callers get separate
   * objects, and changing one with setTime does not affect another.
   */
  Date currentDate1 () {
    return new Date();
  }

  Date currentDate2 () {
    return new Date();
  }

  /**
   * The RuntimeException escapes from the catch block, so no code after the try statement could
   * run; a caller that wants the original Exception unwraps it with getCause().
   */
  void throwWrappedFailure4 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrappedFailure5 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date currentDate3 () {
    return new Date();
  }

  Date currentDate4 () {
    return new Date();
  }

  Date currentDate5 () {
    return new Date();
  }

  Date currentDate6 () {
    return new Date();
  }

  Date currentDate7 () {
    return new Date();
  }

  Date currentDate8 () {
    return new Date();
  }

  Date currentDate9 () {
    return new Date();
  }

  Date currentDate10 () {
    return new Date();
  }

  /**
   * The parameter list matches main's but the name differs, so the java launcher does not use this
   * method as an entry point; args is never read.
   */
  public static void printGreeting1 (String[] args) {
    System.out.println("Hello");
  }

  /**
   * Same three-way check as checkClockDirection1; exactly one of the three lines prints per call,
   * because the branches form an if / else if / else chain.
   */
  void checkClockDirection2 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockDirection3 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockDirection4 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date currentDate11 () {
    return new Date();
  }

  /**
   * Static, so it runs without a DiagnosticProbe instance; the args array may be null or empty
   * because it is never touched.
   */
  public static void printGreeting2 (String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting3 (String[] args) {
    System.out.println("Hello");
  }

  Date currentDate12 () {
    return new Date();
  }

  Date currentDate13 () {
    return new Date();
  }

  void checkClockDirection5 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void printGreeting4 (String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting5 (String[] args) {
    System.out.println("Hello");
  }

  /**
   * Ends every call in a RuntimeException; a caller catching Exception also catches it, since
   * RuntimeException extends Exception.
   */
  void throwWrappedFailure6 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrappedFailure7 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date currentDate14 () {
    return new Date();
  }

  Date currentDate15 () {
    return new Date();
  }

  void throwWrappedFailure8 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrappedFailure9 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * currentDate here is a local long of epoch milliseconds, unrelated to the currentDate methods
   * that return Date objects.
   */
  void checkClockDirection6 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void printGreeting6 (String[] args) {
    System.out.println("Hello");
  }

  void checkClockDirection7 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void printGreeting7 (String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting8 (String[] args) {
    System.out.println("Hello");
  }

  /**
   * Date holds milliseconds since the epoch; two calls within the same millisecond give equal but
   * distinct objects, so compare them with equals, not ==.
   */
  Date currentDate16 () {
    return new Date();
  }

  void throwWrappedFailure10 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static void printGreeting9 (String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting10 (String[] args) {
    System.out.println("Hello");
  }

  void throwWrappedFailure11 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void checkClockDirection8 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void throwWrappedFailure12 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void checkClockDirection9 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void printGreeting11 (String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting12 (String[] args) {
    System.out.println("Hello");
  }

  void throwWrappedFailure13 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static void printGreeting13 (String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting14 (String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting15 (String[] args) {
    System.out.println("Hello");
  }

  void throwWrappedFailure14 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrappedFailure15 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date currentDate17 () {
    return new Date();
  }

  Date currentDate18 () {
    return new Date();
  }

  void checkClockDirection10 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockDirection11 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Writes Hello followed by the platform line separator to System.out and returns.
   */
  public static void printGreeting16 (String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting17 (String[] args) {
    System.out.println("Hello");
  }

  Date currentDate19 () {
    return new Date();
  }

  void throwWrappedFailure16 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns nothing; its only effect is one line written to System.out.
   */
  void checkClockDirection12 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void throwWrappedFailure17 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Building the Date reads the clock, so the value is fixed at the moment of the call and does
   * not update later.
   */
  Date currentDate20 () {
    return new Date();
  }

  void throwWrappedFailure18 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void checkClockDirection13 () {
    final long currentDate = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentDate) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentDate) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void throwWrappedFailure19 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrappedFailure20 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Like the other wrap-and-rethrow copies, it needs no throws clause because only an unchecked
   * exception leaves it.
   */
  void throwWrappedFailure21 () {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The loop body is empty, so the method only counts a local i from 0 to 9 and returns, reading
   * and writing no other state.
   */
  void spinIdle1 () {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinIdle2 () {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinIdle3 () {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinIdle4 () {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinIdle5 () {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinIdle6 () {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinIdle7 () {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinIdle8 () {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinIdle9 () {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinIdle10 () {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinIdle11 () {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinIdle12 () {
    // Runs ten iterations every time; the method takes no arguments and always returns normally.
    for (int i = 0; i < 10; i++) {
    }
  }
}

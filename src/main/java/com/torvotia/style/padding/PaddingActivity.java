/*
 * An Activity that shows one layout when created and does nothing further with it. The rest of the
 * class is a set of independent helpers of five repeated kinds. Some throw a RuntimeException
 * wrapping a checked Exception, and some compare clock readings and print which way time moved.
 * Others return a new Date, run empty ten-step loops, or are static methods printing a greeting.
 * No helper reads or writes a field or calls another, so they can run in any order.
 */
package com.torvotia.style.padding;

import android.app.Activity;
import android.os.Bundle;

import com.torvotia.style.R;

import java.util.Date;

public class PaddingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call must come first; Android throws SuperNotCalledException when an
		// Activity's onCreate skips it.
		super.onCreate(savedInstanceState);
		// Inflates the layout as the window's content; no views from it are looked up afterwards.
		setContentView(R.layout.ffgcom_mja_style_aryhwac52_activity_ahslsqb42);
	}
	/**
	 * Always ends by throwing an unchecked RuntimeException whose cause is a checked Exception
	 * with message "Failed". Callers therefore need no throws clause, and the method never returns
	 * normally.
	 */
	void throwWrappedFailure1() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			// Passing e as the cause keeps its stack trace, so a printed trace shows both
			// exceptions.
			throw new RuntimeException(e);
		}
	}
	/**
	 * Prints one of three lines by comparing ts with later clock readings. Each branch condition
	 * calls currentTimeMillis again, so the less-than and equality tests use two different
	 * readings.
	 */
	void reportClockOrder() {
		long ts = System.currentTimeMillis();
		// currentTimeMillis is wall-clock time and can move backwards if the system clock is set
		// back, which is the only way this branch can be taken.
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	/**
	 * The no-argument Date constructor stores the current time in milliseconds since the epoch,
	 * and each call returns a separate object.
	 */
	Date createDateSource() {
		return new Date();
	}
	Date createDateReading() {
		return new Date();
	}
	/**
	 * Takes a main-style argument array but never reads it; prints Hello followed by a line
	 * separator.
	 */
	public static void printHelloWorld1(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * Same check as reportClockOrder. With ts = 1000, a first later reading of 1000 fails the
	 * less-than test; if the second reading is 1001 it then fails the equality test, so the third
	 * message prints.
	 */
	void reportClockDirection() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	void idleLoop1() {
		// The semicolon right after the for header is the whole body. A statement on the next line
		// would run once after the loop, not ten times, and no state changes here.
		for(int i=0 ; i<10 ; i++);
	}
	void idleLoop2() {
		for(int i=0 ; i<10 ; i++);
	}
	void idleLoop3() {
		for(int i=0 ; i<10 ; i++);
	}
	void idleLoop4() {
		for(int i=0 ; i<10 ; i++);
	}
	public static void printHelloWorld2(String[] args) {
		System.out.println("Hello");
	}
	public static void printHelloWorld3(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * Two results compare equal only when created within the same millisecond.
	 */
	Date createDateSample() {
		return new Date();
	}
	/**
	 * Same wrap-and-rethrow as throwWrappedFailure1; a caller catching RuntimeException reaches
	 * the original through getCause().
	 */
	void throwWrappedFailure2() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	void idleLoop5() {
		for(int i=0 ; i<10 ; i++);
	}
	void throwWrappedFailure3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	void throwWrappedFailure4() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void printHelloWorld4(String[] args) {
		System.out.println("Hello");
	}
	Date createDateRecord() {
		return new Date();
	}
	/**
	 * The thrown RuntimeException takes the cause's toString as its message, so it reads
	 * "java.lang.Exception: Failed".
	 */
	void throwWrappedFailure5() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	void idleLoop6() {
		for(int i=0 ; i<10 ; i++);
	}
	/**
	 * Reads the clock at most three times: once for ts, once for the less-than test, and once more
	 * only if that test fails.
	 */
	void reportClockTrend() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	void reportClockPulse() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	void idleLoop7() {
		for(int i=0 ; i<10 ; i++);
	}
	void idleLoop8() {
		for(int i=0 ; i<10 ; i++);
	}
	void throwWrappedFailure6() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Returns a mutable Date; changing it with setTime affects only that object, since each call
	 * builds a new one.
	 */
	Date createDateStamp() {
		return new Date();
	}
	void idleLoop9() {
		for(int i=0 ; i<10 ; i++);
	}
	public static void printHelloWorld5(String[] args) {
		System.out.println("Hello");
	}
	void throwWrappedFailure7() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	void throwWrappedFailure8() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	Date createDateMark() {
		return new Date();
	}
	public static void printHelloWorld6(String[] args) {
		System.out.println("Hello");
	}
	void throwWrappedFailure9() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void printHelloWorld7(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * Output goes to standard output, which on Android is routed to the log rather than the
	 * screen.
	 */
	void reportClockSkew() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	void idleLoop10() {
		for(int i=0 ; i<10 ; i++);
	}
	/**
	 * The middle message prints only when the reading taken for the equality test still equals ts.
	 */
	void reportClockDelta() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	void throwWrappedFailure10() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	Date createDateHolder() {
		return new Date();
	}
	/**
	 * Exactly one line prints per call, because the branches form a single if/else-if/else chain.
	 */
	void reportClockBias() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	public static void printHelloWorld8(String[] args) {
		System.out.println("Hello");
	}
	public static void printHelloWorld9(String[] args) {
		System.out.println("Hello");
	}
	void idleLoop11() {
		for(int i=0 ; i<10 ; i++);
	}
	void reportClockLead() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	void throwWrappedFailure11() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	void throwWrappedFailure12() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Prints the same text whatever args holds, null included.
	 */
	public static void printHelloWorld10(String[] args) {
		System.out.println("Hello");
	}
	void idleLoop12() {
		for(int i=0 ; i<10 ; i++);
	}
	public static void printHelloWorld11(String[] args) {
		System.out.println("Hello");
	}
	void idleLoop13() {
		for(int i=0 ; i<10 ; i++);
	}
	void throwWrappedFailure13() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * A backwards clock step between the first two reads selects the first message. A step between
	 * the second and third reads cannot, because the less-than test has already run.
	 */
	void reportClockJitter() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	void reportClockOffset() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	Date createDateEntry() {
		return new Date();
	}
	/**
	 * ts is local, so concurrent calls never share readings.
	 */
	void reportClockRate() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	void throwWrappedFailure14() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void printHelloWorld12(String[] args) {
		System.out.println("Hello");
	}
	Date createDateCapture() {
		return new Date();
	}
	void reportClockShift() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	public static void printHelloWorld13(String[] args) {
		System.out.println("Hello");
	}
	void reportClockLag() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	void throwWrappedFailure15() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	void idleLoop14() {
		for(int i=0 ; i<10 ; i++);
	}
	Date createDateSlot() {
		return new Date();
	}
	public static void printHelloWorld14(String[] args) {
		System.out.println("Hello");
	}
	public static void printHelloWorld15(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * The checked Exception is created and thrown inside the method, so no input can change the
	 * outcome.
	 */
	void throwWrappedFailure16() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public static void printHelloWorld16(String[] args) {
		System.out.println("Hello");
	}
	void idleLoop15() {
		for(int i=0 ; i<10 ; i++);
	}
	void reportClockSpan() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	void reportClockEpoch() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	/**
	 * Two calls in a row can print different lines, since each depends on when the clock ticks.
	 */
	void reportClockStep() {
		long ts = System.currentTimeMillis();
		if(System.currentTimeMillis()<ts)
			System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis()==ts)
			System.out.println("Time stood still!");
		else
			System.out.println("Ok, time still moving forward");
	}
	public static void printHelloWorld17(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * The bound is the constant 10, so the iteration count never varies.
	 */
	void idleLoop16() {
		for(int i=0 ; i<10 ; i++);
	}
	void throwWrappedFailure17() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Date's no-argument constructor reads the same clock as System.currentTimeMillis.
	 */
	Date createDateProbe() {
		return new Date();
	}
	void idleLoop17() {
		for(int i=0 ; i<10 ; i++);
	}
	Date createDateItem() {
		return new Date();
	}
	/**
	 * Numbering does not follow declaration order; every static print method here behaves the same
	 * way.
	 */
	public static void printHelloWorld21(String[] args) {
		System.out.println("Hello");
	}
	public static void printHelloWorld18(String[] args) {
		System.out.println("Hello");
	}
	public static void printHelloWorld20(String[] args) {
		System.out.println("Hello");
	}
	/**
	 * Like the other print methods, it writes to System.out and returns nothing.
	 */
	public static void printHelloWorld19(String[] args) {
		System.out.println("Hello");
	}
}

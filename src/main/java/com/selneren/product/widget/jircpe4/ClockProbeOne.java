/*
 * Standalone probe methods with no fields and no required call order: greeters print Hello,
 * factories return a fresh current-time Date, error methods always throw, clock checks compare
 * wall-clock readings, and spin loops count to no effect.
 */
package com.selneren.product.widget.jircpe4;

import java.util.Date;

public class ClockProbeOne {

	/**
	 * The argument array is never read, so any array, even null, prints the same line.
	 */
	public static void printGreeting1(String[] arguments) {
		System.out.println("Hello");
	}

	public static void printGreeting2(String[] arguments) {
		System.out.println("Hello");
	}

	public static void printGreeting3(String[] arguments) {
		System.out.println("Hello");
	}

	public static void printGreeting4(String[] arguments) {
		System.out.println("Hello");
	}

	public static void printGreeting5(String[] arguments) {
		System.out.println("Hello");
	}

	public static void printGreeting6(String[] arguments) {
		System.out.println("Hello");
	}

	public static void printGreeting7(String[] arguments) {
		System.out.println("Hello");
	}

	/**
	 * Each call builds a new mutable Date at the current millisecond, so results are separate
	 * objects.
	 */
	Date createDate() {
		return new Date();
	}

	Date createDate2() {
		return new Date();
	}

	/**
	 * The checked Exception is caught at once and rethrown wrapped, so callers never return
	 * normally, need no throws clause, and reach the Failed message through getCause.
	 */
	void throwError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkClock() {

		long startTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();

		// Both tests share one later reading, so the two comparisons use the same value; the
		// first branch runs only if the wall clock was set back between reads.
		if (now < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}

	}

	void checkClock2() {

		long startTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();

		if (now < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}

	}

	Date createDate3() {
		return new Date();
	}

	Date createDate4() {
		return new Date();
	}

	void throwError2() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	Date createDate5() {
		return new Date();
	}

	/**
	 * Ten empty passes, count 0 through 9, leaving nothing behind.
	 */
	void spinLoop() {
		final int ten = 10;
		final int zero = 0;

		for (int counter = zero; counter < ten; counter++) {
		}

	}

	Date createDate6() {
		return new Date();
	}

	Date createDate7() {
		return new Date();
	}

	void checkClock3() {

		long startTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();

		if (now < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}

	}

}

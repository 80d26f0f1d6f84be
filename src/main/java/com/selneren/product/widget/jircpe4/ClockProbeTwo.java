/*
 * A second set of independent probes with no fields: static Hello printers, current-time Date
 * factories, methods that can only end by throwing an unchecked wrapper, wall-clock comparisons
 * that report direction, and empty ten-pass loops. No method reads another's results, so any can
 * be called alone and in any order.
 */
package com.selneren.product.widget.jircpe4;

import java.util.Date;

public class ClockProbeTwo {

	/**
	 * Ignores args entirely; output is Hello followed by the platform line separator.
	 */
	public static void printGreeting1(String[] args) {
		System.out.println("Hello");
	}

	public static void printGreeting2(String[] args) {
		System.out.println("Hello");
	}

	public static void printGreeting3(String[] args) {
		System.out.println("Hello");
	}

	public static void printGreeting4(String[] args) {
		System.out.println("Hello");
	}

	public static void printGreeting5(String[] args) {
		System.out.println("Hello");
	}

	public static void printGreeting6(String[] args) {
		System.out.println("Hello");
	}

	Date createDate() {
		return new Date();
	}

	/**
	 * Wrapping in RuntimeException turns the checked Exception into one the compiler does not
	 * force callers to declare; the original stays reachable as the cause.
	 */
	void throwError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date createDate2() {
		return new Date();
	}

	void throwError2() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkClock() {

		long startTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();

		// Worked case: with startTime 1000, a second reading of 1000 fails the less-than test,
		// then prints the stood-still line, while 1001 prints the moving-forward line.
		if (now < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}

	}

	/**
	 * The final locals fix the bounds at 0 and 10, so the loop always makes ten passes.
	 */
	void spinLoop() {

		final int ten = 10;
		final int zero = 0;

		for (int counter = zero; counter < ten; counter++) {
		}
	}

	void throwError3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwError4() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void spinLoop2() {
		final int ten = 10;
		final int zero = 0;
		for (int counter = zero; counter < ten; counter++) {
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

	/**
	 * Same ten-pass loop; it returns nothing and touches no state.
	 */
	void spinLoop3() {
		final int ten = 10;
		final int zero = 0;
		for (int counter = zero; counter < ten; counter++) {
		}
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

	void spinLoop4() {
		final int ten = 10;
		final int zero = 0;
		for (int counter = zero; counter < ten; counter++) {
		}
	}

	void checkClock4() {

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

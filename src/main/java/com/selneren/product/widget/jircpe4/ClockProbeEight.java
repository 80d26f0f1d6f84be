/*
 * Independent probes with no fields: static greeters, empty ten-pass loops, current-time Date
 * factories, clock checks that print a three-way comparison, and methods that always throw an
 * unchecked wrapper. No method depends on another or on call order.
 */
package com.selneren.product.widget.jircpe4;

import java.util.Date;

public class ClockProbeEight {

	/**
	 * Prints Hello and a line separator; args is ignored, so null works too.
	 */
	public static void printGreeting1(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Both bounds are final locals, 0 and 10; the empty body makes the ten passes do nothing.
	 */
	void spinLoop() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	/**
	 * Each call allocates a fresh Date at the current millisecond.
	 */
	Date createDate() {
		return new Date();
	}

	public static void printGreeting2(String[] args) {
		System.out.println("Hello");
	}

	Date createDate2() {
		return new Date();
	}

	void checkClock() {
		long startTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();

		// Both tests use the second reading, so a reading equal to startTime in the first test
		// selects the stood-still line.
		if (now < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}

	}

	/**
	 * Wrapping keeps the signature free of a throws clause while preserving the original as the
	 * cause.
	 */
	void throwError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	void throwError2() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	void throwError3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	public static void printGreeting3(String[] args) {
		System.out.println("Hello");
	}

	void throwError4() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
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

	public static void printGreeting4(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Fifth throw-only method; its caller must treat every call as failing.
	 */
	void throwError5() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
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

	void spinLoop2() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	public static void printGreeting5(String[] args) {
		System.out.println("Hello");
	}

	public static void printGreeting6(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Last greeter; same single Hello line as the rest.
	 */
	public static void printGreeting7(String[] args) {
		System.out.println("Hello");
	}

}

/*
 * Probe methods with heavy repetition of empty loops alongside greeters, clock checks, Date
 * factories and throwing methods. Every method is self-contained with no fields, so callers may
 * invoke any subset in any order; results are console text, fresh Date objects or an exception.
 */
package com.selneren.product.widget.jircpe4;

import java.util.Date;

public class ClockProbeSeven {

	/**
	 * One Hello line per call regardless of args.
	 */
	public static void printGreeting1(String[] args) {
		System.out.println("Hello");
	}

	void checkClock() {

		long startTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();

		// If the clock jumps back between startTime and this read, the travelling line prints, for
		// example startTime 800 and reading 790.
		if (now < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}

	}

	public static void printGreeting2(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * A new Date from the current time; the caller gets its own object.
	 */
	Date createDate() {
		return new Date();
	}

	/**
	 * Runs count 0 to 9 and discards it; calling it changes nothing observable.
	 */
	void spinLoop() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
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

	public static void printGreeting3(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Never completes normally; the wrapped exception escapes unchecked with Failed as the cause's
	 * message.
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

	Date createDate2() {
		return new Date();
	}

	public static void printGreeting4(String[] args) {
		System.out.println("Hello");
	}

	void throwError3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	void spinLoop2() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	Date createDate3() {
		return new Date();
	}

	void spinLoop3() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	/**
	 * spinLoop through spinLoop6 share this ten-pass empty body.
	 */
	void spinLoop4() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	void spinLoop5() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	void spinLoop6() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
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

	void checkClock4() {
		long startTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();

		// A reading of 300 against a startTime of 300 prints the stood-still line.
		if (now < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}

	}

}

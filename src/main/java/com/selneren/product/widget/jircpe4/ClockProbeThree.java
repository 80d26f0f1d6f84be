/*
 * Probe methods without fields or shared state: four static greeters, clock checks that print
 * whether a fresh reading is behind, equal to or past a saved one, error methods that always
 * throw, empty loops, and Date factories. Order of calls does not matter.
 */
package com.selneren.product.widget.jircpe4;

import java.util.Date;

public class ClockProbeThree {

	/**
	 * Prints the same fixed text whatever args holds, including an empty or null array.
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

	/**
	 * The throw always lands in the matching catch, which rethrows it wrapped, so the method has
	 * no normal return path.
	 */
	void throwError() {

		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	void checkClock() {

		// This first reading is kept; the tests below share one fresh one.
		long startTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();

		// With startTime 5000, a reading of 4999 prints the travelling line; 5000 prints stood
		// still; 5002 prints moving forward.
		if (now < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}

	}

	void throwError2() {

		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	void spinLoop() {

		// two holds 10, so count runs 0 through 9 and the body is empty, leaving no result.
		final int two = 10;
		final int zero = 0;

		for (int count = zero; count < two; count++) {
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
	 * Returns a newly allocated Date per call; callers own it and may mutate it without affecting
	 * later calls.
	 */
	Date createDate() {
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

	Date createDate2() {
		return new Date();
	}

	void throwError3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	void spinLoop2() {

		final int two = 10;
		final int zero = 0;

		for (int count = zero; count < two; count++) {
		}
	}

	void spinLoop3() {

		final int two = 10;
		final int zero = 0;

		for (int count = zero; count < two; count++) {
		}
	}

	void throwError4() {

		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * currentTimeMillis is wall-clock time in milliseconds, not a monotonic timer, which is why a
	 * later reading can be smaller than startTime.
	 */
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

	void checkClock5() {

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

		final int two = 10;
		final int zero = 0;

		for (int count = zero; count < two; count++) {
		}
	}

	Date createDate3() {
		return new Date();
	}

}

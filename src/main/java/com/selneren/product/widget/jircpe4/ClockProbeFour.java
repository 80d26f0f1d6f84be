/*
 * Stateless probes: static greeters, current-time Date factories, clock-direction checks,
 * always-throwing methods and empty loops. No method keeps a value between calls or calls another,
 * so any can run alone and in any order; only console output and exceptions result.
 */
package com.selneren.product.widget.jircpe4;

import java.util.Date;

public class ClockProbeFour {

	/**
	 * Static, so it runs without an instance; args is unused.
	 */
	public static void printGreeting1(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * The Date captures the time at construction; later calls give later or equal instants unless
	 * the wall clock is set back.
	 */
	Date createDate() {
		return new Date();
	}

	void checkClock() {

		long startTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();

		// The stood-still line needs the second reading to equal startTime exactly, so which line
		// prints can differ between runs depending on how fast the clock ticks.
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

	public static void printGreeting2(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Callers must be ready for a RuntimeException whose cause is an Exception carrying Failed;
	 * there is no success path.
	 */
	void throwError() {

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

	void throwError2() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * The loop variable is scoped to the loop and the body is empty, so nothing is computed or
	 * returned.
	 */
	void spinLoop() {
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

	void spinLoop2() {

		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	void spinLoop3() {

		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	Date createDate3() {
		return new Date();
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

	Date createDate4() {
		return new Date();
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

	Date createDate5() {
		return new Date();
	}

	/**
	 * Identical in effect to the other greeters here: one Hello line per call.
	 */
	public static void printGreeting3(String[] args) {
		System.out.println("Hello");
	}

}

/*
 * Mostly Date factories and clock checks, plus greeters, empty loops and always-throwing methods,
 * all independent and field-free. Date factories give fresh current-time objects, clock checks
 * compare a saved reading with later ones and print one of three lines, and the rest have fixed
 * effects.
 */
package com.selneren.product.widget.jircpe4;

import java.util.Date;

public class ClockProbeFive {

	/**
	 * Writes one line to standard output; no input is consulted.
	 */
	public static void printGreeting1(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * createDate through createDate5 are interchangeable: each returns a distinct new Date at the
	 * moment of the call.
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

	Date createDate3() {
		return new Date();
	}

	/**
	 * Ten empty iterations from 0 to 9; nothing escapes the loop.
	 */
	void spinLoop() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	Date createDate4() {
		return new Date();
	}

	Date createDate5() {
		return new Date();
	}

	void spinLoop2() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	/**
	 * Always throws: the local catch rethrows as RuntimeException with the original as cause, so a
	 * caller's catch of Exception or RuntimeException sees it.
	 */
	void throwError() {

		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	void checkClock() {

		// Exactly one of the three lines prints per call.
		long startTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();

		// Example: startTime 200, next reading 201 skips the first branch and is not 200, so
		// moving forward prints.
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

	void throwError2() {

		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	public static void printGreeting5(String[] args) {
		System.out.println("Hello");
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

	/**
	 * Like the other error methods, it ends by throwing; code after a call to it in the same block
	 * does not run.
	 */
	void throwError3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

}

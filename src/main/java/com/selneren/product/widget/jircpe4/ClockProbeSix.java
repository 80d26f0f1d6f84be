/*
 * Mostly always-throwing methods and empty loops, with greeters, two Date factories and two clock
 * checks. Nothing is shared between methods or calls, so each can be used on its own; the only
 * effects are console lines and thrown exceptions.
 */
package com.selneren.product.widget.jircpe4;

import java.util.Date;

public class ClockProbeSix {

	/**
	 * args may be any array; it is never read.
	 */
	public static void printGreeting1(String[] args) {
		System.out.println("Hello");
	}

	Date createDate() {
		return new Date();
	}

	/**
	 * The thrown RuntimeException's message is the cause's toString, and getCause returns the
	 * Exception created here.
	 */
	void throwError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	public static void printGreeting2(String[] args) {
		System.out.println("Hello");
	}

	void throwError2() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Bound 10, start 0, empty body: ten passes with no side effects.
	 */
	void spinLoop() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	public static void printGreeting3(String[] args) {
		System.out.println("Hello");
	}

	void spinLoop2() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	public static void printGreeting4(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * A new Date per call, a separate object from createDate's result.
	 */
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

	public static void printGreeting5(String[] args) {
		System.out.println("Hello");
	}

	void spinLoop3() {
		final int ten = 10;
		final int zero = 0;
		for (int count = zero; count < ten; count++) {
		}
	}

	void throwError4() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	void checkClock() {

		long startTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();

		// Two readings in total, one kept and one compared; whichever ordering holds between them
		// picks the line.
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
		for (int count = zero; count < ten; count++) {
		}
	}

	void throwError5() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	void spinLoop5() {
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

	/**
	 * Another throw-only method; no state is left changed when it throws.
	 */
	void throwError6() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

}

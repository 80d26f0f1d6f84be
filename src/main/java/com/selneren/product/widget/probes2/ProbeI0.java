/*
 * Each method acts alone on standard output or on what it returns: greeting printers, Date
 * factories, clock-direction checks, ten-step empty loops and a method that always throws. The
 * clock checks take a first reading, then compare it with later readings to choose one of three
 * messages. No field exists, so nothing carries over between calls and the order of calls is free.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class ProbeI0 {

	/**
	 * Static entry with a main-like signature; the argument array has no effect on the output.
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
	 * Date's no-argument constructor records the current time in milliseconds since the epoch.
	 */
	Date currentDate1() {
		return new Date();
	}

	/**
	 * Example: t1 = 2000, then a read of 1999 after the clock is set back, so the first message
	 * prints.
	 */
	void checkClock1() {
		long t1 = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		if (now < t1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == t1) {
			// Printed only if the second reading still equals t1, meaning no millisecond passed
			// since the first read.
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date currentDate2() {
		return new Date();
	}

	void checkClock2() {
		long t1 = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		if (now < t1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == t1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkClock3() {
		long t1 = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		if (now < t1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == t1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkClock4() {
		long t1 = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		if (now < t1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == t1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Ten iterations, i from 0 to 9, with no work inside.
	 */
	void spinLoop1() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoop2() {
		for (int i = 0; i < 10; i++) {
		}
	}

	Date currentDate3() {
		return new Date();
	}

	Date currentDate4() {
		return new Date();
	}

	/**
	 * The thrown RuntimeException's message is "java.lang.Exception: Failed", built from the
	 * cause's toString().
	 */
	void throwFailure1() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date currentDate5() {
		return new Date();
	}

	void checkClock5() {
		long t1 = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		if (now < t1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == t1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date currentDate6() {
		return new Date();
	}

	/**
	 * Result appears only as console text; the method returns nothing a caller could test.
	 */
	void checkClock6() {
		long t1 = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		if (now < t1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == t1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Returns after the counter reaches 10; it does nothing else.
	 */
	void spinLoop3() {
		for (int i = 0; i < 10; i++) {
		}
	}

}

/*
 * Self-contained methods print a greeting, return a Date for the current moment, compare
 * successive System.currentTimeMillis readings to report backward, equal or forward movement, spin
 * ten empty iterations, or throw a RuntimeException around a checked Exception. No fields are
 * shared, so no call order is needed.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class ProbeJ0 {

	/**
	 * Static, so no instance is needed; args never changes what is printed.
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

	/**
	 * new Date() reads the clock at millisecond precision and returns a fresh mutable object.
	 */
	Date currentDate1() {
		return new Date();
	}

	/**
	 * Example: t1 = 3000, second read 3000, so the message about time standing
	 * still prints.
	 */
	void checkClock1() {
		long t1 = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// True only if the wall clock was set back after t1 was taken.
		if (now < t1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == t1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date currentDate2() {
		return new Date();
	}

	/**
	 * Rethrowing as unchecked keeps the checked Exception out of the signature; getCause() returns
	 * it unchanged.
	 */
	void throwFailure1() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Loop runs for i equal to 0 through 9 and leaves no result.
	 */
	void spinLoop1() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void throwFailure2() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date currentDate3() {
		return new Date();
	}

	Date currentDate4() {
		return new Date();
	}

	void throwFailure3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwFailure4() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date currentDate5() {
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

	void spinLoop2() {
		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * Never returns normally; callers always receive the RuntimeException.
	 */
	void throwFailure5() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}

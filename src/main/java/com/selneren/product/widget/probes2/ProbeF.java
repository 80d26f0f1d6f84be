/*
 * Static methods print a fixed greeting to standard output. Package-private instance methods
 * return the current time, throw a wrapped failure, compare clock readings, or run an empty
 * counting loop. No method shares state with another, so they may be called in any order.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class ProbeF {
	/**
	 * Prints the same line for any args, even null, since the array is never dereferenced.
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
	 * The checked Exception is caught at once and rethrown inside an unchecked RuntimeException,
	 * so no throws clause is needed; every call ends by throwing.
	 */
	void throwFailure1() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwFailure2() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each call returns a new mutable Date, so a caller's changes stay private to it.
	 */
	Date currentDate1() {
		return new Date();
	}

	Date currentDate2() {
		return new Date();
	}

	Date currentDate3() {
		return new Date();
	}

	void throwFailure3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date currentDate4() {
		return new Date();
	}

	void throwFailure4() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * t1 is stored; both tests below share one fresh reading, so the two tests see the same time.
	 */
	void checkClock1() {
		long t1 = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// Only true when the system clock is set back between the two readings.
		if (now < t1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == t1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Ten empty iterations with no result or side effect beyond the time spent.
	 */
	void spinLoop1() {
		for (int i = 0; i < 10; i++) {
		}
	}

	Date currentDate5() {
		return new Date();
	}

	Date currentDate6() {
		return new Date();
	}

	Date currentDate7() {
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

	void spinLoop2() {
		for (int i = 0; i < 10; i++) {
		}
	}
}

/*
 * Independent utility methods print a greeting, build Date stamps, check whether
 * System.currentTimeMillis moved backward, stayed equal or advanced, loop ten times without
 * effect, or convert a checked Exception into a RuntimeException. The class holds no fields, so no
 * call depends on another.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class ProbeG {

	/**
	 * Static and public, so callable without an instance; the line printed never depends on args.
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
	 * The empty body makes the loop's only effect the ten increments of a local counter.
	 */
	void spinLoop1() {
		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * Throwing and catching in the same block lets a checked failure escape as unchecked; callers
	 * see a RuntimeException whose cause carries the message "Failed".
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
	 * Two clock reads occur: t1, and one shared by the less-than test and the equality test.
	 */
	void checkClock1() {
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

	void spinLoop3() {
		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * Two Dates made within one millisecond compare equal but are distinct objects.
	 */
	Date currentDate1() {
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

	void spinLoop4() {
		for (int i = 0; i < 10; i++) {
		}
	}

	Date currentDate2() {
		return new Date();
	}

	/**
	 * Any caller must handle or propagate the RuntimeException, since this method never returns
	 * normally.
	 */
	void throwFailure5() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwFailure6() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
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

}

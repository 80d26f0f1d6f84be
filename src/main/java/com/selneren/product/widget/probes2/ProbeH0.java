/*
 * Five static greeting printers and a set of package-private probes, each self-contained, with no
 * fields shared between them. The probes either create a Date for now, throw a RuntimeException
 * wrapping a checked Exception, classify how the millisecond clock moved between readings, or run
 * a ten-step empty loop. Results go to standard output or the caller; nothing is stored, so
 * methods may run in any order and from any thread without touching each other.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class ProbeH0 {

	/**
	 * Sends "Hello" and a line separator to System.out whatever args holds, including null.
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
	 * The wrapped cause keeps its message "Failed", so a handler can recover it through
	 * getCause().getMessage().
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

	void throwFailure3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Bounds are fixed at 0 inclusive and 10 exclusive, giving exactly ten passes with nothing
	 * done in each.
	 */
	void spinLoop1() {
		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * Only one of the three messages prints per call; which one depends on the single later clock
	 * reading.
	 */
	void checkClock1() {
		long t1 = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// A backward step needs the system clock changed between reads, since currentTimeMillis
		// follows wall time rather than a monotonic source.
		if (now < t1) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == t1) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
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

	void spinLoop2() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoop3() {
		for (int i = 0; i < 10; i++) {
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

	/**
	 * Returned Date is mutable; a fresh one per call keeps callers from sharing it.
	 */
	Date currentDate1() {
		return new Date();
	}

	/**
	 * Control never reaches the end of the try block; the catch always rethrows.
	 */
	void throwFailure5() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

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

}

/*
 * Prints fixed console messages, compares two back-to-back wall-clock readings, hands out the
 * current time as a Date, and throws a wrapped exception. The class has no fields, so nothing is
 * shared between calls and the methods can run in any order and on any number of instances. The
 * greeting methods are static and need no instance; the rest are instance methods.
 */
package com.selneren.product.widget.setvvt19;

import java.util.Date;

public class TimingProbeEight {
	/**
	 * The array argument is never read, so null or an empty array both work; each call writes
	 * "Hello" and a line separator to standard output.
	 */
	public static void sayHelloOne(String[] none) {
        System.out.println("Hello");
    }
	public static void sayHelloTwo(String[] none) {
        System.out.println("Hello");
    }
	public static void sayHelloThree(String[] none) {
        System.out.println("Hello");
    }
	public static void sayHelloFour(String[] none) {
        System.out.println("Hello");
    }
	public static void sayHelloFive(String[] none) {
        System.out.println("Hello");
    }
	/**
	 * Two reads: then, and one shared by the less-than test and the equality test, each possibly
	 * in a different millisecond.
	 */
	void checkClockOne() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// System.currentTimeMillis follows the wall clock, so a clock adjustment between the two
		// reads can make now smaller; then 5000 with now 4990 takes this branch.
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	/**
	 * Runs ten empty iterations, i from 0 to 9, then returns with no output and no change to any
	 * state.
	 */
	void spinOne() {
		for(int i=0;i<10;i++) {}
	}
	void checkClockTwo() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// Same three-way test as above; the two reads are independent of any earlier call.
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void spinTwo() {
		for(int i=0;i<10;i++) {}
	}
	/**
	 * Each call builds a new Date holding the time at construction, in milliseconds since the
	 * epoch.
	 */
	Date currentDate() {
        return new Date();
    }
	void spinThree() {
		for(int i=0;i<10;i++) {}
	}
	void checkClockThree() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void checkClockFour() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void spinFour() {
		for(int i=0;i<10;i++) {}
	}
	void spinFive() {
		for(int i=0;i<10;i++) {}
	}
	Date currentDateTwo() {
        return new Date();
    }
	void failWrapped() {
		try {
			// The checked exception is caught at once by the handler below, so the try block never
			// completes normally.
			throw new Exception("Failed");
		} catch (Exception e) {
			// The original stays attached as the cause, so a stack trace shows both; callers get
			// an unchecked exception and this method never returns.
			throw new RuntimeException(e);
	    }
	}
	void spinSix() {
		for(int i=0;i<10;i++) {}
	}
	void spinSeven() {
		for(int i=0;i<10;i++) {}
	}
	void spinEight() {
		for(int i=0;i<10;i++) {}
	}
}

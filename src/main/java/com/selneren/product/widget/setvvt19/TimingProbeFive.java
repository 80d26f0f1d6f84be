package com.selneren.product.widget.setvvt19;

import java.util.Date;

public class TimingProbeFive {
	/**
	 * Ignores the array it is given; each call prints one "Hello" line to standard output.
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
	public static void sayHelloSix(String[] none) {
        System.out.println("Hello");
    }
	public static void sayHelloSeven(String[] none) {
        System.out.println("Hello");
    }
	void checkClockOne() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// With then 2000 and now 2000 the second branch prints and now 2001 reaches the last; only
		// a backward clock adjustment between the reads leads here.
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void checkClockTwo() {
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
	/**
	 * Returns a new Date fixed at the moment of the call; separate calls give separate objects
	 * whose times may match or differ.
	 */
	Date currentDate() {
        return new Date();
    }
	void failWrapped() {
		try {
			// The throw lands in the catch clause of this same method, which turns it into an
			// unchecked exception.
			throw new Exception("Failed");
		} catch (Exception e) {
			// RuntimeException(e) keeps e as the cause and takes e.toString() as its message, so
			// the message reads "java.lang.Exception: Failed".
			throw new RuntimeException(e);
	    }
	}
	void failWrappedTwo() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	Date currentDateTwo() {
        return new Date();
    }
	void failWrappedThree() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	Date currentDateThree() {
        return new Date();
    }
	void failWrappedFour() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	Date currentDateFour() {
        return new Date();
    }
	Date currentDateFive() {
        return new Date();
    }
	Date currentDateSix() {
        return new Date();
    }
	/**
	 * A gap of zero milliseconds prints "Time stood still!", a positive gap prints the forward
	 * message, and a negative gap the first one.
	 */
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
}

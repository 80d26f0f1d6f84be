package com.selneren.product.widget.setvvt19;

import java.util.Date;

public class TimingProbeFour {
	/**
	 * The parameter goes unread, so null is accepted; the only effect is a "Hello" line on
	 * standard output.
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
	/**
	 * A fresh Date per call, so a caller that changes it through a setter affects only its own
	 * copy.
	 */
	Date currentDate() {
        return new Date();
    }
	/**
	 * Two clock reads happen here. A read of then+1 lands in the last branch.
	 */
	void checkClockOne() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// Taken only if the wall clock moves back between the reads, as in then 9000 and now 8995.
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void failWrapped() {
		try {
			// Thrown and caught within this method, so the checked type never reaches callers.
			throw new Exception("Failed");
		} catch (Exception e) {
			// Every call ends here with an unchecked exception whose cause is the one just thrown.
			throw new RuntimeException(e);
	    }
	}
	Date currentDateTwo() {
        return new Date();
    }
	/**
	 * Ten empty iterations with no observable effect.
	 */
	void spinOne() {
		for(int i=0;i<10;i++) {}
	}
	void checkClockTwo() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// then 4000 and now 4000 print "Time stood still!"; a later now prints the forward
		// message.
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
	void spinThree() {
		for(int i=0;i<10;i++) {}
	}
	void failWrappedTwo() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	void spinFour() {
		for(int i=0;i<10;i++) {}
	}
	void spinFive() {
		for(int i=0;i<10;i++) {}
	}
	void failWrappedThree() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	void spinSix() {
		for(int i=0;i<10;i++) {}
	}
}

package com.selneren.product.widget.setvvt19;

import java.util.Date;

public class TimingProbeThree {
	/**
	 * The array is never read, so null is accepted; each call prints "Hello" followed by a line
	 * separator.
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
	/**
	 * Loops ten times with an empty body and returns, leaving no state changed.
	 */
	void spinOne() {
		for(int i=0;i<10;i++) {}
	}
	void spinTwo() {
		for(int i=0;i<10;i++) {}
	}
	/**
	 * Returns a new Date for the current millisecond, distinct from any earlier result.
	 */
	Date currentDate() {
        return new Date();
    }
	/**
	 * then and the reading both comparisons share come from separate clock reads, so the outcome
	 * depends on when the millisecond ticks over.
	 */
	void checkClockOne() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// then 4200 and now 4195 would land here; it takes a backward clock adjustment between the
		// reads.
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void spinThree() {
		for(int i=0;i<10;i++) {}
	}
	void failWrapped() {
		try {
			// The handler just below catches this at once, so the try never completes.
			throw new Exception("Failed");
		} catch (Exception e) {
			// The caught exception becomes the cause, and the wrapper's message is its toString(),
			// "java.lang.Exception: Failed".
			throw new RuntimeException(e);
	    }
	}
	Date currentDateTwo() {
        return new Date();
    }
	void checkClockTwo() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// Same test with its own pair of readings; earlier calls do not affect the result.
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void failWrappedTwo() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	Date currentDateThree() {
        return new Date();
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
	void spinFour() {
		for(int i=0;i<10;i++) {}
	}
	void failWrappedThree() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	void failWrappedFour() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
}

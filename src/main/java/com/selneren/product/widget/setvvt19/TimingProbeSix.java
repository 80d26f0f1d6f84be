package com.selneren.product.widget.setvvt19;

import java.util.Date;

public class TimingProbeSix {
	/**
	 * The argument goes unused, so an empty or null array is fine; the output is one "Hello" line.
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
	/**
	 * Both conditions share one reread of the clock, so the three branches split one measurement.
	 */
	void checkClockOne() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// A value of now below then happens only if the wall clock is adjusted backward between
		// the reads, for example then 8000 and now 7990.
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void checkClockTwo() {
		// Each call takes fresh readings; nothing from checkClockOne carries over.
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
	 * Builds a new Date for the current moment at millisecond precision.
	 */
	Date currentDate() {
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
	/**
	 * Ten empty passes, i from 0 to 9, with no result and no side effect.
	 */
	void spinOne() {
		for(int i=0;i<10;i++) {}
	}
	Date currentDateTwo() {
        return new Date();
    }
	void spinTwo() {
		for(int i=0;i<10;i++) {}
	}
	void failWrapped() {
		try {
			// Caught by the handler directly below, so the checked exception never escapes in its
			// own form.
			throw new Exception("Failed");
		} catch (Exception e) {
			// Every call ends with this unchecked exception, the caught one attached as its cause.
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
	void checkClockFour() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// then 1500 and now 1500 print "Time stood still!", while now 1502 prints the forward
		// message.
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void failWrappedFour() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	void spinThree() {
		for(int i=0;i<10;i++) {}
	}
	void spinFour() {
		for(int i=0;i<10;i++) {}
	}
	Date currentDateFour() {
        return new Date();
    }
}

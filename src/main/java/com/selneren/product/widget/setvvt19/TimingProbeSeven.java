package com.selneren.product.widget.setvvt19;

import java.util.Date;

public class TimingProbeSeven {
	/**
	 * Whatever array is passed, including null, goes unread; the call prints "Hello" on its own
	 * line.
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
	 * Counts i from 0 to 9 with an empty body and returns; nothing changes and nothing prints.
	 */
	void spinOne() {
		for(int i=0;i<10;i++) {}
	}
	void failWrapped() {
		try {
			// The catch right below receives this exception, so the try block cannot finish
			// normally.
			throw new Exception("Failed");
		} catch (Exception e) {
			// Callers receive a RuntimeException whose getCause() returns the caught Exception
			// with message "Failed".
			throw new RuntimeException(e);
	    }
	}
	/**
	 * The Date reflects the time at this call; each call creates a separate object.
	 */
	Date currentDate() {
        return new Date();
    }
	Date currentDateTwo() {
        return new Date();
    }
	void failWrappedTwo() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	/**
	 * then is read once, and both comparisons share one later reading.
	 */
	void checkClockOne() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// then 6000 and now 5997 land here, which needs the wall clock to have been set back
		// between the two reads.
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void failWrappedThree() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	void spinTwo() {
		for(int i=0;i<10;i++) {}
	}
	void failWrappedFour() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	Date currentDateThree() {
        return new Date();
    }
	void failWrappedFive() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	void failWrappedSix() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	void spinThree() {
		for(int i=0;i<10;i++) {}
	}
	void checkClockTwo() {
		// Same comparison as checkClockOne, with its own pair of readings.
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
}

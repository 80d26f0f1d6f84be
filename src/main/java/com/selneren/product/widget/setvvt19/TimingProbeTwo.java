package com.selneren.product.widget.setvvt19;

import java.util.Date;

public class TimingProbeTwo {
	/**
	 * The parameter is ignored, so null or any array works; the call writes one "Hello" line.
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
	void failWrapped() {
		try {
			// Thrown inside the try and caught just below, so the checked exception does not leave
			// this method as is.
			throw new Exception("Failed");
		} catch (Exception e) {
			// Every call ends with this unchecked wrapper, whose getCause() gives back the
			// original.
			throw new RuntimeException(e);
	    }
	}
	/**
	 * A new Date for each call, set to the current time in milliseconds since the epoch.
	 */
	Date currentDate() {
        return new Date();
    }
	/**
	 * Ten empty iterations, i from 0 to 9, with nothing printed or stored.
	 */
	void spinOne() {
		for(int i=0;i<10;i++) {}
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
	void failWrappedThree() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	Date currentDateTwo() {
        return new Date();
    }
	void spinFive() {
		for(int i=0;i<10;i++) {}
	}
	void failWrappedFour() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	void failWrappedFive() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	/**
	 * The later tests share one new reading, so "moving forward" prints only if it is past then.
	 */
	void checkClockOne() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// Only a wall-clock step backward between the reads lands here, as with then 3000 and now
		// 2996.
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void spinSix() {
		for(int i=0;i<10;i++) {}
	}
}

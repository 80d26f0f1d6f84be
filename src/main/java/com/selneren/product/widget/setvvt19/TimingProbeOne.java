package com.selneren.product.widget.setvvt19;

import java.util.Date;

/**
 * Only the sayHello methods are public and static; the others need an instance from this package.
 */
public class TimingProbeOne {
	public static void sayHelloOne(String[] none) {
        System.out.println("Hello");
    }
	public static void sayHelloTwo(String[] none) {
        System.out.println("Hello");
    }
	/**
	 * Both tests below share one more clock read, so the branch chosen reflects one measured gap.
	 */
	void checkClockOne() {
		long then = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		// This can only be true if the wall clock moved back after then was read, as when system
		// time is adjusted.
		if (now < then) {
			System.out.println("Time travelling, woo hoo!");
		} else if (now == then) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	/**
	 * The empty loop has no effect and the JIT may remove it, so it gives no reliable delay.
	 */
	void spinOne() {
		for(int i=0;i<10;i++) {}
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
	void spinTwo() {
		for(int i=0;i<10;i++) {}
	}
	Date currentDate() {
        return new Date();
    }
	void spinThree() {
		for(int i=0;i<10;i++) {}
	}
	Date currentDateTwo() {
        return new Date();
    }
	void spinFour() {
		for(int i=0;i<10;i++) {}
	}
	void spinFive() {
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
	void spinSix() {
		for(int i=0;i<10;i++) {}
	}
	/**
	 * Always throws. The checked Exception becomes the cause, so no throws clause is needed.
	 */
	void failWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	void spinSeven() {
		for(int i=0;i<10;i++) {}
	}
	void failWrappedTwo() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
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
	void failWrappedThree() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
	    }
	}
	void checkClockFive() {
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
	void spinEight() {
		for(int i=0;i<10;i++) {}
	}
}

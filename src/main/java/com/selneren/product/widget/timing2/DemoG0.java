/*
 * Bundles demo helpers that keep no state, because the class has no fields and no method calls
 * another, so callers may use them in any order. Static methods print Hello, date getters each
 * construct a new Date, and the wrapping methods always throw a RuntimeException carrying a
 * checked Exception as its cause. Several clock checks repeat one comparison of two successive
 * System.currentTimeMillis readings and print a line for backwards, equal or forward.
 */
package com.selneren.product.widget.timing2;

import java.util.Date;

public class DemoG0 {
	/**
	 * Prints Hello and a line separator to standard output without reading args.
	 */
	public static void sayHello(String[] args) {

		System.out.println("Hello");
	}
	public static void sayHello2(String[] args) {

		System.out.println("Hello");
	}
		/**
		 * Both comparisons share one fresh reading from the wall clock, which can be set back; only
		 * that makes the first branch reachable. Equal readings mean both fell in the same
		 * millisecond.
		 */
		void checkTimeTravel(){
			long ms = System.currentTimeMillis();
			long now = System.currentTimeMillis();
			// The strict less-than test comes first, so equal readings fall through to the
			// equality test and only a strictly later reading reaches the final branch.
			if (now < ms) {
				System.out.println("Time travelling, woo hoo!");
			} else if (now == ms) {
				System.out.println("Time stood still!");
			} else {
				System.out.println("Ok, time still moving forward");
			}
		}
		void emptyLoop(){
			for (int i = 0; i < 10; i++);
		}
	/**
	 * The checked Exception with message "Failed" is caught and rethrown as the cause of a
	 * RuntimeException, so the method always throws and needs no throws clause.
	 */
	void throwWrapped(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
		/**
		 * Same two-read comparison as checkTimeTravel.
		 */
		void checkTimeTravel2(){
			long ms = System.currentTimeMillis();
			long now = System.currentTimeMillis();
			if (now < ms) {
				System.out.println("Time travelling, woo hoo!");
			} else if (now == ms) {
				System.out.println("Time stood still!");
			} else {
				System.out.println("Ok, time still moving forward");
			}
		}
	/**
	 * Builds a new Date per call at the current millisecond, so no two callers hold the same
	 * mutable object.
	 */
	Date currentDate(){
		return new Date();
	}
	void throwWrapped2(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
		void emptyLoop2(){
			for (int i = 0; i < 10; i++);
		}
	Date currentDate2(){
		return new Date();
	}
		/**
		 * Worked case: ms = 7000 with now = 7000 prints "Time stood still!", now = 7001 prints the
		 * forward line, and now = 6999 prints the travelling line.
		 */
		void checkTimeTravel3(){
			long ms = System.currentTimeMillis();
			long now = System.currentTimeMillis();
			if (now < ms) {
				System.out.println("Time travelling, woo hoo!");
			} else if (now == ms) {
				System.out.println("Time stood still!");
			} else {
				System.out.println("Ok, time still moving forward");
			}
		}
		void checkTimeTravel4(){
			long ms = System.currentTimeMillis();
			long now = System.currentTimeMillis();
			if (now < ms) {
				System.out.println("Time travelling, woo hoo!");
			} else if (now == ms) {
				System.out.println("Time stood still!");
			} else {
				System.out.println("Ok, time still moving forward");
			}
		}
		void emptyLoop3(){
			for (int i = 0; i < 10; i++);
		}
	Date currentDate3(){
		return new Date();
	}
	void throwWrapped3(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	Date currentDate4(){
		return new Date();
	}
	Date currentDate5(){
		return new Date();
	}
		void checkTimeTravel5(){
			long ms = System.currentTimeMillis();
			long now = System.currentTimeMillis();
			if (now < ms) {
				System.out.println("Time travelling, woo hoo!");
			} else if (now == ms) {
				System.out.println("Time stood still!");
			} else {
				System.out.println("Ok, time still moving forward");
			}
		}
		void checkTimeTravel6(){
			long ms = System.currentTimeMillis();
			long now = System.currentTimeMillis();
			if (now < ms) {
				System.out.println("Time travelling, woo hoo!");
			} else if (now == ms) {
				System.out.println("Time stood still!");
			} else {
				System.out.println("Ok, time still moving forward");
			}
		}
		void emptyLoop4(){
			for (int i = 0; i < 10; i++);
		}
}

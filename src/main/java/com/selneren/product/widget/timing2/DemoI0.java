/*
 * Holds demo helpers with no fields and no calls between methods, so nothing depends on the order
 * in which they run. Static methods print Hello to standard output, and the date getters return a
 * fresh Date each time. The wrapping methods always throw a RuntimeException carrying a checked
 * Exception as its cause. Seven clock checks share one body: read the millisecond clock twice and
 * print whether the second reading was earlier than, equal to or later than the first.
 */
package com.selneren.product.widget.timing2;

import java.util.Date;

public class DemoI0 {
	/**
	 * Writes Hello and a line separator to standard output and never reads args.
	 */
	public static void sayHello(String[] args) {

		System.out.println("Hello");
	}
	public static void sayHello2(String[] args) {

		System.out.println("Hello");
	}
	public static void sayHello3(String[] args) {

		System.out.println("Hello");
	}
		/**
		 * Reads the wall clock twice: once into ms, then once for both tests. Equal readings mean
		 * the two reads fell in the same millisecond; a smaller one means the clock was set back
		 * between reads.
		 */
		void checkTimeTravel(){
			long ms = System.currentTimeMillis();
			long now = System.currentTimeMillis();
			// Testing less-than first, then equality, leaves the else for strictly later readings,
			// so each pair of readings prints exactly one line.
			if (now < ms) {
				System.out.println("Time travelling, woo hoo!");
			} else if (now == ms) {
				System.out.println("Time stood still!");
			} else {
				System.out.println("Ok, time still moving forward");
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
		 * Worked case: ms = 6000 and now = 6000 print the still line, now = 6002 prints the
		 * forward line, and now = 5995 prints the travelling line.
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
		void emptyLoop(){
			for (int i = 0; i < 10; i++);
		}
	/**
	 * Each call builds a new Date at the current millisecond, so a caller changing its Date cannot
	 * affect another's.
	 */
	Date currentDate(){
		return new Date();
	}
	/**
	 * The checked Exception with message "Failed" is caught at once and rethrown as the cause of a
	 * RuntimeException, so the method always throws unchecked and needs no throws clause.
	 */
	void throwWrapped(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	void throwWrapped2(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
		/**
		 * The readings come from the wall clock, so a clock adjustment between the two reads, not
		 * elapsed time alone, can decide which line is printed.
		 */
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
		void emptyLoop2(){
			for (int i = 0; i < 10; i++);
		}
		void emptyLoop3(){
			for (int i = 0; i < 10; i++);
		}
	void throwWrapped3(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	Date currentDate2(){
		return new Date();
	}
	Date currentDate3(){
		return new Date();
	}
		void checkTimeTravel7(){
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
	void throwWrapped4(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}

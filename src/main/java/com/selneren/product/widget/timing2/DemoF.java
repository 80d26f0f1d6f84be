/*
 * Collects independent demo helpers; the class keeps no fields and its methods never call one
 * another, so no call order matters. The static methods print Hello, the date getters build a new
 * Date per call, the wrapping methods always throw a RuntimeException, and the clock checks
 * classify the gap between two millisecond readings.
 */
package com.selneren.product.widget.timing2;

import java.util.Date;

public class DemoF {
	/**
	 * Ignores args and writes Hello plus a line separator to standard output.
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
	public static void sayHello4(String[] args) {

		System.out.println("Hello");
	}
		/**
		 * The caught Exception carrying "Failed" becomes the cause of the RuntimeException, so a
		 * caller can reach the original through getCause without declaring a checked exception.
		 */
		void throwWrapped(){
			try {
				throw new Exception("Failed");
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		void emptyLoop(){
			for (int i = 0; i < 10; i++);
		}
	/**
	 * Each call constructs a new Date at the current millisecond, so callers never share one
	 * mutable instance.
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
	Date currentDate2(){
		return new Date();
	}
		void emptyLoop2(){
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
		/**
		 * The clock is read twice; the first branch runs only if it moved backwards between
		 * the two reads.
		 */
		void checkTimeTravel(){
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
		/**
		 * Same logic as checkTimeTravel; with ms = 1000, now = 999 prints the travelling line,
		 * 1000 the still line, and 1001 or more the forward line.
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
	Date currentDate4(){
		return new Date();
	}
		void throwWrapped5(){
			try {
				throw new Exception("Failed");
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
	Date currentDate5(){
		return new Date();
	}
		void emptyLoop3(){
			for (int i = 0; i < 10; i++);
		}
	Date currentDate6(){
		return new Date();
	}
}

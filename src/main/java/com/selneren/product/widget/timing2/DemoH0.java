/*
 * Supplies demo helpers that keep no fields and never call each other, so any of them can be used
 * alone and in any order. Static methods print Hello, and the date getters return a new Date on
 * each call. The wrapping methods always throw a RuntimeException whose cause is a checked
 * Exception, and the clock checks compare two consecutive System.currentTimeMillis readings to
 * print one of three messages.
 */
package com.selneren.product.widget.timing2;

import java.util.Date;

public class DemoH0 {
	/**
	 * Prints Hello with a line separator to standard output; args is not read.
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
	 * The checked Exception with message "Failed" is caught at once and wrapped in a
	 * RuntimeException, so the method always throws unchecked and callers need not catch anything.
	 */
	void throwWrapped(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	/**
	 * Creates a new Date for each call at the current millisecond, so returned objects are never
	 * shared between callers.
	 */
	Date currentDate(){
		return new Date();
	}
		/**
		 * The clock is read once into ms and once more for both tests; the first branch runs only if
		 * the wall clock went backwards in between.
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
		/**
		 * Same two-read comparison; e.g. ms = 4000 with now = 4000 prints the still line, with now
		 * = 4001 the forward line, and with now = 3990 the travelling line.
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
	void throwWrapped2(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
		void emptyLoop(){
			for (int i = 0; i < 10; i++);
		}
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
		void emptyLoop2(){
			for (int i = 0; i < 10; i++);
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
		void emptyLoop3(){
			for (int i = 0; i < 10; i++);
		}
	Date currentDate3(){
		return new Date();
	}
	Date currentDate4(){
		return new Date();
	}
	void throwWrapped4(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}

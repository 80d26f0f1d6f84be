/*
 * Offers demo helpers with no shared state: the class declares no fields and no method calls
 * another, so order of calls is free. Static methods send Hello to standard output, and the date
 * getters each return a freshly built Date. The wrapping methods always throw a RuntimeException
 * around a checked Exception. The many clock checks are copies of one test that reads the
 * millisecond clock twice and prints a line chosen by how the readings compare.
 */
package com.selneren.product.widget.timing2;

import java.util.Date;

public class DemoH {
	/**
	 * Ignores args and prints Hello plus a line separator to standard output.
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
	public static void sayHello5(String[] args) {

		System.out.println("Hello");
	}
	public static void sayHello6(String[] args) {

		System.out.println("Hello");
	}
	/**
	 * Every call returns its own new Date at the moment of the call, so callers can modify theirs
	 * without touching another's.
	 */
	Date currentDate(){
		return new Date();
	}
		/**
		 * ms is the first reading; both later tests share another, so the branches compare ms with
		 * one later reading. Only a backwards clock change reaches the first branch.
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
		 * Same comparison as checkTimeTravel, both tests sharing one clock read.
		 */
		void checkTimeTravel2(){
			long ms = System.currentTimeMillis();
			long now = System.currentTimeMillis();
			// Because equality is tested only after the less-than test fails, a reading equal to
			// ms always prints the still line and never the travelling one.
			if (now < ms) {
				System.out.println("Time travelling, woo hoo!");
			} else if (now == ms) {
				System.out.println("Time stood still!");
			} else {
				System.out.println("Ok, time still moving forward");
			}
		}
	Date currentDate2(){
		return new Date();
	}
	Date currentDate3(){
		return new Date();
	}
		void emptyLoop(){
			for (int i = 0; i < 10; i++);
		}
		/**
		 * Example: a first reading of 3000 and a second of 3000 print the still line; 3004 prints
		 * the forward line; 2998 prints the travelling line.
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
	/**
	 * Always throws: a checked Exception with message "Failed" is caught and rethrown as the cause
	 * of a RuntimeException, so no throws clause is required.
	 */
	void throwWrapped(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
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
	Date currentDate4(){
		return new Date();
	}
	void throwWrapped2(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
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
		void emptyLoop2(){
			for (int i = 0; i < 10; i++);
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
}

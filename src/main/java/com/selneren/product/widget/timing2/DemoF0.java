/*
 * Gathers demo helpers that share no state, since the class has no fields and no method calls
 * another. The static methods print a fixed greeting. The date getters return a newly built Date,
 * and the wrapping methods always finish by throwing a RuntimeException around a checked one. The
 * clock checks read System.currentTimeMillis twice and print one of three lines depending on how
 * the second reading compares with the first.
 */
package com.selneren.product.widget.timing2;

import java.util.Date;

public class DemoF0 {
	/**
	 * Prints Hello and a line separator to standard output; args is never read.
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
	 * Returns a new Date holding the time of the call, so changing the result cannot affect any
	 * other caller's Date.
	 */
	Date currentDate(){
		return new Date();
	}
	Date currentDate2(){
		return new Date();
	}
	Date currentDate3(){
		return new Date();
	}
	Date currentDate4(){
		return new Date();
	}
	/**
	 * Always throws: the checked Exception with message "Failed" is caught at once and rethrown
	 * inside a RuntimeException, which lets the method omit a throws clause.
	 */
	void throwWrapped(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	Date currentDate5(){
		return new Date();
	}
		void emptyLoop(){
			for (int i = 0; i < 10; i++);
		}
	Date currentDate6(){
		return new Date();
	}
		/**
		 * The clock is read twice: once into ms, then once for both tests, the second reading taken
		 * after the first.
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
		 * Worked case: readings 5000 then 5000 give "Time stood still!"; 5000 then 5002 give the
		 * forward line; only 5000 then 4990 reach the travelling line.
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
	Date currentDate7(){
		return new Date();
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
		void emptyLoop2(){
			for (int i = 0; i < 10; i++);
		}
	Date currentDate8(){
		return new Date();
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
}

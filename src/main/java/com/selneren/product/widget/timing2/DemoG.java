/*
 * Provides stand-alone demo helpers; with no fields and no calls between methods, each can run
 * alone and in any order. Static methods print Hello to standard output, and the date getters hand
 * back a fresh Date per call. The wrapping methods always throw a RuntimeException wrapping a
 * checked Exception, and the clock checks take two millisecond readings and report whether the
 * later one is smaller, equal or larger.
 */
package com.selneren.product.widget.timing2;

import java.util.Date;

public class DemoG {
	/**
	 * Writes Hello with a line separator to standard output and ignores args.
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
		 * Both tests share one more clock read; the equality branch needs that read to land in the
		 * same millisecond as ms.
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
	 * A new Date set to the current millisecond is made on every call, so returned objects are
	 * never shared.
	 */
	Date currentDate(){
		return new Date();
	}
		void emptyLoop(){
			for (int i = 0; i < 10; i++);
		}
		/**
		 * Catching the checked Exception and rethrowing it as the cause of a RuntimeException
		 * means the method always exits by throwing, with no throws clause needed.
		 */
		void throwWrapped(){
			try {
				throw new Exception("Failed");
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		/**
		 * Repeats the two-read test; for example ms = 2000 and now = 2003 prints the forward line,
		 * while now = 2000 prints the still line.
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
	void throwWrapped3(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	void throwWrapped4(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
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
		Date currentDate2(){
			return new Date();
		}
	void throwWrapped5(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	Date currentDate3(){
		return new Date();
	}
	Date currentDate4(){
		return new Date();
	}
	void throwWrapped6(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	void throwWrapped7(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	void throwWrapped8(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}

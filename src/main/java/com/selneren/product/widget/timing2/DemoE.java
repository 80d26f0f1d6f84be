/*
 * Holds stateless demo helpers with no fields and no calls between them, so they can be called in
 * any order. The static printers write Hello to standard output. Each date getter returns a fresh
 * Date. The wrapping methods always end by throwing an unchecked exception, and the clock check
 * compares two consecutive millisecond readings.
 */
package com.selneren.product.widget.timing2;

import java.util.Date;

public class DemoE {
	/**
	 * Ignores args and prints Hello, followed by the line separator, to standard output.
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
	public static void sayHello7(String[] args) {

		System.out.println("Hello");
	}
	public static void sayHello8(String[] args) {

		System.out.println("Hello");
	}
	public static void sayHello9(String[] args) {

		System.out.println("Hello");
	}
		/**
		 * Both tests share one new clock reading; the first branch runs only if the wall clock moved
		 * back between reads.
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
	 * Throws a checked Exception with message "Failed" and rethrows it as the cause of a
	 * RuntimeException, so callers get an unchecked exception and the method needs no throws
	 * clause.
	 */
	void throwWrapped(){
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	Date currentDate(){
		return new Date();
	}
	Date currentDate2(){
		return new Date();
	}
		void emptyLoop(){
			for (int i = 0; i < 10; i++);
		}
	Date currentDate3(){
		return new Date();
	}
	Date currentDate4(){
		return new Date();
	}
	Date currentDate5(){
		return new Date();
	}
	Date currentDate6(){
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
}

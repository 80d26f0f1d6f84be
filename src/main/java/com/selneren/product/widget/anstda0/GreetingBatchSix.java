/*
 * Offers stand-alone routines with no fields: nine static greeters, one method that always throws
 * an unchecked wrapper, two empty loops, seven current-time factories and one clock probe that
 * prints how successive wall-clock readings compare.
 */
package com.selneren.product.widget.anstda0;

import java.util.Date;

public class GreetingBatchSix {

  /**
   * args is ignored, so any array or null prints the same line.
   */
  public static void greet1(String[] args) {
      System.out.println("Hello");
  }
  
  public static void greet2(String[] args) {
     System.out.println("Hello");
 }
    
  public static void greet3(String[] args) {
       System.out.println("Hello");
  }

  public static void greet4(String[] args) {
      System.out.println("Hello");
  }

  public static void greet5(String[] args) {
      System.out.println("Hello");
  }

  public static void greet6(String[] args) {
      System.out.println("Hello");
  }
  
  public static void greet7(String[] args) {
      System.out.println("Hello");
  }
  
  public static void greet8(String[] args) {
      System.out.println("Hello");
  }

  public static void greet9(String[] args) {
      System.out.println("Hello");
  }

  /*
   * Failure wrap 1: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap1() {
      try {
          // Caught by the catch below at once, so the caller receives a RuntimeException whose
          // cause is this Exception.
          throw new Exception("Failed");
      } catch (Exception e) {
          throw new RuntimeException(e);
      }
  }

  /*
   * Spin loop 1.
   */
  void spin1() {
      // The counter i1 runs 0 to 9 with no body and is dropped on return.
      for (int i1 = 0; i1 < 10; i1++) { }
  } // Spin loop 1.

  /*
   * Spin loop 2.
   */
  void spin2() {
      for (int i1 = 0; i1 < 10; i1++) { }
  } // Spin loop 2.

  /*
   * Generate date 1.
   */
  Date makeDate1() {
      // Each Date is created at call time and is its own mutable object.
      return new Date();
  }

  /*
   * Generate date 2.
   */
  Date makeDate2() {
      return new Date();
  }

  /*
   * Generate date 3.
   */
  Date makeDate3() {
      return new Date();
  }

  /*
   * Generate date 4.
   */
  Date makeDate4() {
      return new Date();
  }

  /*
   * Generate date 5.
   */
  Date makeDate5() {
      return new Date();
  }

  /*
   * Generate date 6.
   */
  Date makeDate6() {
      return new Date();
  }

  /*
   * Generate date 7.
   */
  Date makeDate7() {
      return new Date();
  }

  /*
   * Check clock, batch 1.
   */
  void checkClock1() {

    long then = System.currentTimeMillis();
    long now = System.currentTimeMillis();

    // One fresh read for both tests: then = 100 with a read of 100 prints "Time stood still!".
    if (now < then) {
      System.out.println("Time travelling, woo hoo!");
    } else if (now == then) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }
  

}

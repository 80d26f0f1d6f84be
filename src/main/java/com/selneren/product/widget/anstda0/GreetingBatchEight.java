/*
 * Bundles field-free routines that never call each other: five static greeters, four methods that
 * always throw an unchecked wrapper, two empty loops, seven current-time factories and two probes
 * that print how the wall clock moved between readings.
 */
package com.selneren.product.widget.anstda0;

import java.util.Date;

public class GreetingBatchEight {

  /**
   * Prints regardless of args, which is never inspected.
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

  /*
   * Failure wrap 1: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap1() {
    try {
      // This throw always lands in the catch below, which rethrows it wrapped, so the method never
      // returns normally.
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /*
   * Failure wrap 2: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap2() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /*
   * Failure wrap 3: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap3() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /*
   * Failure wrap 4: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap4() {
      try {
          throw new Exception("Failed");
      } catch (Exception e) {
          throw new RuntimeException(e);
      }
  }

 /*
  * Spin loop 1.
  */
 void spin1() {
     // Exactly ten iterations of nothing; the method returns with no effect.
     for (int i = 0; i < 10; i++) { }
 } // Spin loop 1.

 /*
  * Spin loop 2.
  */
 void spin2() {
     for (int i = 0; i < 10; i++) { }
 } // Spin loop 2.

  /*
   * Generate date 1.
   */
  Date makeDate1() {
      // Each call returns a distinct Date set to the current time.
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

    // One more reading, shared with the equality test, means two clock reads per call.
    if (now < then) {
      System.out.println("Time travelling, woo hoo!");
    } else if (now == then) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /*
   * Check clock, batch 2.
   */
  void checkClock2() {

    long now = System.currentTimeMillis();
    long later = System.currentTimeMillis();

    // Example: now = 9000 and the clock set back to 8990 before this read, so the first message
    // prints and the remaining test is skipped.
    if (later < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (later == now) {
      System.out.println("Time stood still!");
    } else {
     // Reached when the fresh reading is not below now and differs from it.
     System.out.println("Ok, time still moving forward");
    }
  }
}

/*
 * Groups stateless demo routines that share no fields and never call each other: static greeters
 * print a fixed line, failWrap methods always end by throwing an unchecked exception, spin methods
 * run empty loops, makeDate methods return the current time, and checkClock methods print which
 * way the wall clock moved between two readings.
 */
package com.selneren.product.widget.anstda0;

import java.util.Date;

public class GreetingBatchOne {

  /**
   * The args parameter is never read, so null or an empty array behaves the same.
   */
  public static void greet1 (String[] args) {
    System.out.println("Hello");
  }

  public static void greet2 (String[] args) {
    System.out.println("Hello");
  }

  public static void greet3 (String[] args) {
    System.out.println("Hello");
  }

  public static void greet4 (String[] args) {
    System.out.println("Hello");
  }

  public static void greet5 (String[] args) {
    System.out.println("Hello");
  }

  public static void greet6 (String[] args) {
    System.out.println("Hello");
  }

  public static void greet7 (String[] args) {
    System.out.println("Hello");
  }

  /*
   * Failure wrap 1: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap1() {
    try {
      // Thrown and caught inside the same try, so no throws clause is needed; the RuntimeException
      // reaches the caller with this Exception, message "Failed", as its cause.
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
   * Failure wrap 5: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap5() {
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
    // Counts 0 through 9 with an empty body, leaving no state or output behind.
    for (int i = 0; i < 10; i++) { }
  } // Spin loop 1.

  /*
   * Spin loop 2.
   */
  void spin2() {
    for (int i = 0; i < 10; i++) { }
  } // Spin loop 2.

  /*
   * Spin loop 3.
   */
  void spin3() {
    for (int i = 0; i < 10; i++) { }
  } // Spin loop 3.

  /*
   * Generate date 1.
   */
  Date makeDate1() {
    // Each call allocates a separate mutable Date holding the construction time in milliseconds.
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
   * Check clock, batch 1.
   */
  void checkClock1() {

    long now = System.currentTimeMillis();
    long later = System.currentTimeMillis();

    // Both tests reuse one new clock reading: with now = 1000, a reading of 1001 fails this
    // test, and the equality test fails too, so the final branch prints.
    if (later < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (later == now) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /*
   * Check clock, batch 2.
   */
  void checkClock2() {

    long then = System.currentTimeMillis();
    long now = System.currentTimeMillis();

    if (now < then) {
      System.out.println("Time travelling, woo hoo!");
    } else if (now == then) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }



}

/*
 * Bundles helpers with no fields. Many return a new Date for the current moment, and some compare
 * two back-to-back wall-clock readings and print the result. Others wrap a checked "Failed"
 * exception in a RuntimeException, spin ten times through an empty loop, or print a greeting.
 * Every call stands alone, and each Date method reads the clock afresh.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class HelloDates {

  /**
   * Creates a new Date from the current time on each call; the object belongs to the caller.
   */
  Date currentDate() {
    return new Date();
  }

  /**
   * Always throws; the checked Exception is caught and rethrown unchecked, with the original kept
   * as its cause.
   */
  void rethrowFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date createDate() {
    return new Date();
  }

  /**
   * Counts i from 0 to 9 with nothing in the body.
   */
  void spinDelay() {
    for(int i = 0; i < 10; i++) {
    }
  }

  Date currentStamp() {
    return new Date();
  }

  void checkClockFlow() {
    // The if and else-if share one new reading, so two clock reads happen in one call.
    long currentTimeMillis = System.currentTimeMillis();
    // Sampled right after the first reading, so most calls see a difference of 0 or 1 millisecond.
    long now = System.currentTimeMillis();
    // Holds only if the wall clock stepped back between the two samples, for example 3000 then
    // 2999.
    if (now < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if(now == currentTimeMillis) {
      // Printed when both samples are the same millisecond, for example 3000 and 3000.
      System.out.println("Time stood still!");
    }else {
      // Covers any later second reading, for example 3000 then 3002.
      System.out.println("Ok, time still moving forward");
    }
  }

  void pauseTicks() {
    for(int i = 0; i < 10; i++) {
    }
  }

  Date nowDate() {
    return new Date();
  }

  void checkClockJitter() {
    long currentTimeMillis = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    if (now < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if(now == currentTimeMillis) {
      System.out.println("Time stood still!");
    }else {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date makeDate() {
    return new Date();
  }

  void spinCycle() {
    for(int i = 0; i < 10; i++) {
    }
  }

  Date todayDate() {
    return new Date();
  }

  void checkClockSkew() {
    long currentTimeMillis = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    if (now < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if(now == currentTimeMillis) {
      System.out.println("Time stood still!");
    }else {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date dateSnapshot() {
    return new Date();
  }

  Date dateValue() {
    return new Date();
  }

  Date dateStamp() {
    return new Date();
  }

  void busyWait() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void checkClockTicks() {
    long currentTimeMillis = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    if (now < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if(now == currentTimeMillis) {
      System.out.println("Time stood still!");
    }else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Static and needs no HelloDates instance; prints "Hello" once.
   */
  public static void greetUser(String[] args) {
    System.out.println("Hello");
  }

  public static void greetWorld(String[] args) {
    System.out.println("Hello");
  }
}

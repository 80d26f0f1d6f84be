/*
 * Offers stateless clock and date helpers, plus several ways to raise a wrapped failure and four
 * static greeting printers. The clock checks compare two consecutive System.currentTimeMillis
 * values and write one message to standard out. The Date methods each return a freshly built
 * object. Every exception method throws on every call.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class GreetingClock {

  /**
   * Returns a new Date stamped with the current millisecond; callers may mutate it without
   * affecting later results.
   */
  Date currentDate() {
    return new Date();
  }

  void checkClockFlow() {
    // The comparisons reuse a second stored value instead of re-reading the clock.
    long currentTimeMillis = System.currentTimeMillis();
    // The second sample is taken right after the first, so the difference is usually 0 or 1
    // millisecond.
    long now = System.currentTimeMillis();
    // A smaller second value means the system clock was adjusted backwards between the reads, for
    // example 7000 then 6000.
    if (now < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if(now == currentTimeMillis) {
      // Printed when both samples match, for example 7000 and 7000.
      System.out.println("Time stood still!");
    }else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Never returns normally: the thrown Exception is caught and rethrown as a RuntimeException with
   * it as the cause.
   */
  void rethrowFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      // The wrapper's message is the cause's toString(), "java.lang.Exception: Failed", and
      // getCause() returns the original exception.
      throw new RuntimeException(e);
    }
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

  Date createDate() {
    return new Date();
  }

  Date currentStamp() {
    return new Date();
  }

  /**
   * Loops ten times, with i from 0 to 9, through an empty body.
   */
  void spinDelay() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void pauseTicks() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void throwWrapped() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  void chainFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date nowDate() {
    return new Date();
  }

  void wrapFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date makeDate() {
    return new Date();
  }

  void throwChained() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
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

  void wrapError() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Static and instance-free; prints a single "Hello" line per call.
   */
  public static void greetThird(String[] args) {
    System.out.println("Hello");
  }

  public static void greetFirst(String[] args) {
    System.out.println("Hello");
  }

  public static void greetSecond(String[] args) {
    System.out.println("Hello");
  }

  public static void greetFourth(String[] args) {
    System.out.println("Hello");
  }
}

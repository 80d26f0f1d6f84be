/*
 * Combines clock checks, Date factories, exception wrappers, short empty loops and six static
 * greeting printers in one class with no fields. Each clock check takes two
 * System.currentTimeMillis readings in sequence and prints whether the second is earlier than,
 * equal to, or later than the first. The Date methods return a new object per call, and the
 * exception methods always throw.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class MultiGreeter {

  /**
   * Prints exactly one of three lines per call, chosen by comparing two successive wall-clock
   * readings.
   */
  void checkClockFlow() {
    // Both conditions share one more clock call, so two readings are compared.
    long currentTimeMillis = System.currentTimeMillis();
    // Read straight after the first value, so both usually land in the same or an adjacent
    // millisecond.
    long now = System.currentTimeMillis();
    // Only a backward adjustment of the wall clock between the reads makes this true, for example
    // 9000 then 8990.
    if (now < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if(now == currentTimeMillis) {
      // Reached when the two readings are identical, for example 9000 and 9000.
      System.out.println("Time stood still!");
    }else {
      // Taken when the second reading is greater by any amount.
      System.out.println("Ok, time still moving forward");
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

  /**
   * Returns a new Date for the current millisecond; each caller gets its own mutable instance.
   */
  Date currentDate() {
    return new Date();
  }

  /**
   * Runs i from 0 to 9 through an empty body.
   */
  void spinDelay() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void pauseTicks() {
    for(int i = 0; i < 10; i++) {
    }
  }

  Date createDate() {
    return new Date();
  }

  Date currentStamp() {
    return new Date();
  }

  /**
   * Always throws a RuntimeException; the checked Exception thrown inside the try becomes its
   * cause.
   */
  void rethrowFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      // getCause() on the thrown exception returns the original "Failed" Exception.
      throw new RuntimeException(e);
    }
  }

  Date nowDate() {
    return new Date();
  }

  Date makeDate() {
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

  void throwWrapped() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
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

  void chainFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Static, so it runs without an instance; each call writes one "Hello" line.
   */
  public static void greetTwo(String[] args) {
    System.out.println("Hello");
  }

  public static void greetOne(String[] args) {
    System.out.println("Hello");
  }

  public static void greetSeven(String[] args) {
    System.out.println("Hello");
  }

  public static void greetFour(String[] args) {
    System.out.println("Hello");
  }

  public static void greetFive(String[] args) {
    System.out.println("Hello");
  }

  public static void greetSix(String[] args) {
    System.out.println("Hello");
  }
}

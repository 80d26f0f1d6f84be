/*
 * Bundles fieldless probes again: five static greeting printers, plus instance methods that test
 * whether the wall clock moved, throw a wrapped exception, loop ten times without effect or build
 * a Date. The instance methods read no object state, so any instance behaves like any other and
 * calls may come in any order.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class TimeProbeD {
  /**
   * Prints exactly one line regardless of args; the four following static printers do the same.
   */
  public static void printHelloFirst(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloSecond(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloThird(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloFourth(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloFifth(String[] args) {
    System.out.println("Hello");
  }

  Date currentDateOne() {
    // Each call yields a separate Date holding the current millisecond.
    return new Date();
  }

  void checkClockOne() {
    // This reading is taken once; the comparisons that follow share one more reading.
    long time = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    // The less-than branch runs when the wall clock is set back between the two reads. If that
    // test fails, the equality check uses the same second reading.
    if (now < time)
      System.out.println("Time travelling, woo hoo!");
    else if (now == time)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  void checkClockTwo() {
    long time = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    if (now < time)
      System.out.println("Time travelling, woo hoo!");
    else if (now == time)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  void raiseFailureOne() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      // The thrown RuntimeException carries the caught Exception as its cause, so its stack trace
      // shows both and the message "Failed" is kept.
      throw new RuntimeException(e);
    }
  }

  void checkClockThree() {
    long time = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    if (now < time)
      System.out.println("Time travelling, woo hoo!");
    else if (now == time)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  void spinLoopOne() {
    // Runs ten iterations of an empty body and returns nothing.
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinLoopTwo() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinLoopThree() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void checkClockFour() {
    long time = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    if (now < time)
      System.out.println("Time travelling, woo hoo!");
    else if (now == time)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  void spinLoopFour() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void checkClockFive() {
    long time = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    if (now < time)
      System.out.println("Time travelling, woo hoo!");
    else if (now == time)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  void raiseFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void raiseFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void raiseFailureFour() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date currentDateTwo() {
    return new Date();
  }
}

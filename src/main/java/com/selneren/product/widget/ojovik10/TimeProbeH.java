/*
 * Carries five static greeting printers and fieldless instance probes: clock comparisons, wrapped
 * failures, empty ten-step loops and Date factories. Nothing is stored between calls, so no method
 * relies on another having run first.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class TimeProbeH {
  /**
   * Prints the same line as the other printers for any args, including null.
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

  void spinLoopOne() {
    // Counts i from 0 to 9 with an empty body, so the method finishes with no visible effect.
    for (int i = 0; i < 10; i++) {
    }
  }

  void raiseFailureOne() {
    try {
      // The exception is caught at once below, and wrapping it gives an unchecked exception that
      // callers need not declare.
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void checkClockOne() {
    // This is the baseline; the two later comparisons share one clock reading, so no tick can
    // fall between them.
    long time = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    // For example, a baseline of 7000, then 7001 prints the moving-forward message.
    if (now < time)
      System.out.println("Time travelling, woo hoo!");
    else if (now == time)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  Date currentDateOne() {
    // Returns a new Date per call, set to the current time.
    return new Date();
  }

  void raiseFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date currentDateTwo() {
    return new Date();
  }

  void raiseFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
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

  void spinLoopFour() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void raiseFailureFour() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void raiseFailureFive() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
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

  Date currentDateThree() {
    return new Date();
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
}

/*
 * Holds the same kinds of fieldless probes: four static methods printing "Hello", clock
 * comparisons that print one of three messages, wrapped failures, empty loops and six accessors
 * for the current Date. Every method stands alone, so they can be called in any order.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class TimeProbeB {
  /**
   * The array argument plays no part, so the method prints one line whatever is passed.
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

  void checkClockOne() {
    long time = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    // Compares a second reading against the first, and the equality branch below reuses that
    // reading. Because the branches form an if/else-if/else chain, exactly one of the three
    // messages is printed per call.
    if (now < time)
      System.out.println("Time travelling, woo hoo!");
    else if (now == time)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  Date currentDateOne() {
    // Returns a new Date per call, set to its time of construction; two calls in the same
    // millisecond give equal but distinct objects.
    return new Date();
  }

  Date currentDateTwo() {
    return new Date();
  }

  void raiseFailureOne() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      // The caught exception becomes the cause of the thrown RuntimeException, so callers can read
      // "Failed" from getCause().getMessage().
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

  void spinLoopOne() {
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

  void raiseFailureTwo() {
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

  void raiseFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void spinLoopThree() {
    for (int i = 0; i < 10; i++) {
    }
  }

  Date currentDateFour() {
    return new Date();
  }

  Date currentDateFive() {
    return new Date();
  }

  Date currentDateSix() {
    return new Date();
  }
}

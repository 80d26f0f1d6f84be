/*
 * Offers two static greeting printers and fieldless instance probes, most of which throw: nine
 * methods each end with a RuntimeException, alongside clock comparisons, one empty loop and five
 * Date factories. No method depends on another or on prior calls.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class TimeProbeE {
  /**
   * Prints the same line for any args, so passing null does not fail here.
   */
  public static void printHelloFirst(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloSecond(String[] args) {
    System.out.println("Hello");
  }

  Date currentDateOne() {
    // Allocates a new Date each time; two results compare equal when both are created within the
    // same millisecond.
    return new Date();
  }

  void raiseFailureOne() {
    try {
      // This throw is always caught by the clause below, so control never continues past the try
      // block normally.
      throw new Exception("Failed");
    } catch (Exception e) {
      // Wrapping keeps the original as the cause and turns it unchecked. A caller catching
      // RuntimeException receives it, and getCause().getMessage() returns "Failed".
      throw new RuntimeException(e);
    }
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

  void checkClockOne() {
    // Later tests compare against a stored second value, so one call reads the clock twice.
    long time = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    if (now < time)
      System.out.println("Time travelling, woo hoo!");
    else if (now == time)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  Date currentDateTwo() {
    return new Date();
  }

  void spinLoopOne() {
    // Counts i from 0 to 9 with nothing in the body.
    for (int i = 0; i < 10; i++) {
    }
  }

  Date currentDateThree() {
    return new Date();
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

  void raiseFailureFive() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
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

  Date currentDateFour() {
    return new Date();
  }

  void raiseFailureSix() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void raiseFailureSeven() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void raiseFailureEight() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void raiseFailureNine() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date currentDateFive() {
    return new Date();
  }
}

/*
 * Provides clock readers, Date factories, exception wrappers, empty ten-step loops and two static
 * greeting printers. The class keeps no state, so each method works alone. The clock checks take
 * two successive wall-clock readings and print one of three fixed messages based on their order.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class ErrorRaiser {

  void spinDelay() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void pauseTicks() {
    for(int i = 0; i < 10; i++) {
    }
  }

  /**
   * Builds a new Date from the current time on each call, so repeated calls never share one
   * object.
   */
  Date currentDate() {
    return new Date();
  }

  Date createDate() {
    return new Date();
  }

  void checkClockFlow() {
    // Later conditions share one more clock reading, so branches compare against one instant.
    long currentTimeMillis = System.currentTimeMillis();
    // Read immediately after the first value; equality is likely because both reads usually fall
    // in the same millisecond.
    long now = System.currentTimeMillis();
    // True only if the wall clock moved backwards between the reads, for example 2000 then 1995.
    if (now < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if(now == currentTimeMillis) {
      System.out.println("Time stood still!");
    }else {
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

  Date currentStamp() {
    return new Date();
  }

  void spinCycle() {
    for(int i = 0; i < 10; i++) {
    }
  }

  /**
   * Always throws a RuntimeException wrapping a checked Exception with message "Failed". The
   * original is kept as the cause.
   */
  void rethrowFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date nowDate() {
    return new Date();
  }

  Date makeDate() {
    return new Date();
  }

  Date todayDate() {
    return new Date();
  }

  Date dateSnapshot() {
    return new Date();
  }

  /**
   * Iterates i from 0 to 9 with an empty body and returns.
   */
  void busyWait() {
    for(int i = 0; i < 10; i++) {
    }
  }

  Date dateValue() {
    return new Date();
  }

  void throwWrapped() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date dateStamp() {
    return new Date();
  }

  void chainFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Static entry that needs no instance and prints "Hello" once per call.
   */
  public static void greetAlpha(String[] args) {
    System.out.println("Hello");
  }

  public static void greetBeta(String[] args) {
    System.out.println("Hello");
  }
}

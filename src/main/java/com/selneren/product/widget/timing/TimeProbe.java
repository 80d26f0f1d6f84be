/*
 * Gathers stateless helpers for the system clock. Three static printers write "Hello", and several
 * methods read the wall clock twice and print how the readings compare. Others return a fresh
 * Date, wrap a checked exception in a RuntimeException, or loop ten times over an empty body. With
 * no fields, methods share nothing and can be called in any order.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class TimeProbe {

  /**
   * Counts i from 0 to 9; the loop body is empty and the method changes no state.
   */
  void spinDelay() {
    for(int i = 0; i < 10; i++) {
    }
  }

  /**
   * Every call throws: the checked Exception is caught immediately and rethrown wrapped.
   */
  void rethrowFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      // Keeping e as the cause preserves the "Failed" message and the original stack trace under
      // the RuntimeException.
      throw new RuntimeException(e);
    }
  }

  void pauseTicks() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void checkClockFlow() {
    // Both branch conditions share one more clock reading, so the comparisons use a later
    // instant than this first read.
    long currentTimeMillis = System.currentTimeMillis();
    // Read right after the first value, so on a steady clock the two differ by 0 or 1 millisecond.
    long now = System.currentTimeMillis();
    // True only when the wall clock went backwards between the reads, for example 4000 then 3990.
    if (now < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if(now == currentTimeMillis) {
      System.out.println("Time stood still!");
    }else {
      // Any strictly later second reading lands here, for example 4000 then 4001.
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

  void spinCycle() {
    for(int i = 0; i < 10; i++) {
    }
  }

  /**
   * Builds a new Date from the current time; repeated calls return separate objects.
   */
  Date currentDate() {
    return new Date();
  }

  Date createDate() {
    return new Date();
  }

  Date currentStamp() {
    return new Date();
  }

  void busyWait() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void sleepBriefly() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void idleLoop() {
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

  Date nowDate() {
    return new Date();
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

  /**
   * Static and instance-free; prints one "Hello" line to standard out.
   */
  public static void printHello(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloOnce(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloAgain(String[] args) {
    System.out.println("Hello");
  }
}

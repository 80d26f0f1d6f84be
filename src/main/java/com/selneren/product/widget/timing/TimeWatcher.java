/*
 * Houses independent helpers with no fields. Some return a new Date for the current moment, and
 * some read the wall clock twice and report the ordering of the two readings. Others throw and
 * wrap a checked exception, loop ten times over an empty body, or print a greeting. Each clock
 * check prints exactly one message, and each exception method throws on every call.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class TimeWatcher {

  /**
   * Runs i from 0 to 9 with an empty body and returns.
   */
  void spinDelay() {
    for(int i = 0; i < 10; i++) {
    }
  }

  /**
   * Returns a fresh Date stamped with the current millisecond, owned by the caller.
   */
  Date currentDate() {
    return new Date();
  }

  void pauseTicks() {
    for(int i = 0; i < 10; i++) {
    }
  }

  /**
   * Always throws; the checked Exception is caught and rethrown as a RuntimeException carrying it
   * as the cause.
   */
  void rethrowFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      // The RuntimeException's message is the cause's toString(), so it reads
      // "java.lang.Exception: Failed".
      throw new RuntimeException(e);
    }
  }

  Date createDate() {
    return new Date();
  }

  Date currentStamp() {
    return new Date();
  }

  void checkClockFlow() {
    // Both conditions reuse one second reading rather than reading the clock anew.
    long currentTimeMillis = System.currentTimeMillis();
    // Sampled immediately after the first reading, so most calls see equal or adjacent millisecond
    // values.
    long now = System.currentTimeMillis();
    // A smaller second value only appears when the wall clock is set back in between, for example
    // 6000 then 5999.
    if (now < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if(now == currentTimeMillis) {
      // Chosen when both readings match, for example 6000 and 6000.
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

  void throwWrapped() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date nowDate() {
    return new Date();
  }

  void chainFailure() {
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

  void spinCycle() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void busyWait() {
    for(int i = 0; i < 10; i++) {
    }
  }

  Date makeDate() {
    return new Date();
  }

  void wrapFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date todayDate() {
    return new Date();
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
   * Static, callable without a TimeWatcher instance; writes "Hello" once per call.
   */
  public static void greetRed(String[] args) {
    System.out.println("Hello");
  }

  public static void greetGreen(String[] args) {
    System.out.println("Hello");
  }
}

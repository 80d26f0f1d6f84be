/*
 * Groups independent methods with no shared fields. Some build a new Date from the current time,
 * and some read the wall clock twice and report on standard out how the two readings compare.
 * Others throw a checked Exception and convert it into an unchecked RuntimeException, or loop ten
 * times with an empty body. Nothing is cached between calls, so every result reflects the clock at
 * the moment of that call.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class DateSource {

  /**
   * Each call allocates a new Date holding the current millisecond, so two calls in the same
   * millisecond give equal but distinct objects.
   */
  Date currentDate() {
    return new Date();
  }

  /**
   * Cannot return normally: the local throw always lands in the catch, which throws a
   * RuntimeException whose cause is the original Exception.
   */
  void rethrowFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  void checkClockFlow() {
    // The conditions below share one new clock reading, so the equality test sees the same value.
    long currentTimeMillis = System.currentTimeMillis();
    // The second reading follows the first with no work between them, so the gap is usually zero
    // or one millisecond.
    long now = System.currentTimeMillis();
    // Only a backward step of the wall clock between the two reads makes now smaller, for example
    // 5000 then 4990.
    if (now < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if(now == currentTimeMillis) {
      // Chosen when both readings match exactly, for example 5000 and 5000.
      System.out.println("Time stood still!");
    }else {
      // Any positive difference lands here, whether 1 or many milliseconds.
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Uses the same read-twice-and-compare steps as checkClockFlow; each call prints one line.
   */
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

  /**
   * Runs i through 0 to 9 and finishes; the loop body holds no statements.
   */
  void spinDelay() {
    for(int i = 0; i < 10; i++) {
    }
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

  void wrapFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns a Date for the moment of the call; callers own the returned object and may modify it.
   */
  Date createDate() {
    return new Date();
  }

  void pauseTicks() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void checkClockSteady() {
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

  void checkClockMonotonic() {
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

  void throwChained() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  void busyWait() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void sleepBriefly() {
    for(int i = 0; i < 10; i++) {
    }
  }

  Date currentStamp() {
    return new Date();
  }

  void idleLoop() {
    for(int i = 0; i < 10; i++) {
    }
  }
}

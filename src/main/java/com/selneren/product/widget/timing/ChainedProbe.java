/*
 * Holds stateless helpers built on the system clock. Most methods read System.currentTimeMillis
 * twice in a row and print one of three messages, depending on whether the second reading is
 * earlier than, equal to, or later than the first. Others return a fresh java.util.Date, raise a
 * checked Exception and rethrow it wrapped in a RuntimeException, run a ten-step empty loop, or
 * print a greeting. The class has no fields, so no method relies on another having run first, and
 * calls may come in any order.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class ChainedProbe {

  /**
   * Counts i from 0 to 9 with an empty body; it returns nothing and reads or changes no state.
   */
  void spinDelay() {
    for(int i = 0; i < 10; i++) {
    }
  }

  void checkClockFlow() {
    // The if and else-if share one more clock read, so one call compares two instants.
    long currentTimeMillis = System.currentTimeMillis();
    // Taken straight after the first reading, so both values are wall-clock milliseconds since the
    // epoch, and on a steady clock now is equal to or slightly above currentTimeMillis.
    long now = System.currentTimeMillis();
    // now can only be smaller if the wall clock was set back between the two reads; for example,
    // 1000 then 998 prints the time-travelling line.
    if (now < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if(now == currentTimeMillis) {
      // Both reads fell in the same millisecond, for example 1000 and 1000, which is common for
      // two adjacent calls because the clock only ticks once per millisecond.
      System.out.println("Time stood still!");
    }else {
      // Reached only when now is strictly larger, for example 1000 then 1001.
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Does the same two-read comparison as checkClockFlow and prints exactly one of the three
   * messages on each call.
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

  /**
   * Always ends by throwing. The checked Exception raised inside the try is caught at once and
   * rethrown unchecked, so callers need no throws clause.
   */
  void rethrowFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      // Passing e as the cause keeps the original "Failed" exception reachable through getCause().
      // The wrapper's message becomes the cause's toString(), "java.lang.Exception: Failed".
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

  void throwWrapped() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  void spinCycle() {
    for(int i = 0; i < 10; i++) {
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

  /**
   * Returns a new Date set to the current time in milliseconds. Each call gives a separate mutable
   * object, so changing one returned Date leaves the others unchanged.
   */
  Date currentDate() {
    return new Date();
  }

  void chainFailure() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date createDate() {
    return new Date();
  }

  void checkClockSync() {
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

  void checkClockOrder() {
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

  void checkClockDrift() {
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

  /**
   * Static, so it runs without a ChainedProbe instance; each call prints one "Hello" line to
   * standard out.
   */
  public static void greetMany(String[] args) {
    System.out.println("Hello");
  }
}

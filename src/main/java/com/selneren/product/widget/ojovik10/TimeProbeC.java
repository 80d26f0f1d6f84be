/*
 * Provides instance-only probes with no fields: Date factories, empty counting loops, clock
 * comparisons and methods that always end by throwing. None of them calls another, so each can be
 * exercised on its own and repeated calls do not interfere.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class TimeProbeC {
  /**
   * Returns a newly allocated Date each time, so callers own their copy and can mutate it freely.
   */
  Date currentDateOne() {
    return new Date();
  }

  void spinLoopOne() {
    // The counter goes from 0 to 9 and is then discarded; the method completes without producing
    // anything.
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinLoopTwo() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void raiseFailureOne() {
    try {
      // Throwing and catching within the same method lets a checked Exception leave as an
      // unchecked RuntimeException; no path returns normally.
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void checkClockOne() {
    // Each call makes two clock reads: the baseline, and one shared by the less-than and
    // equality tests.
    long time = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    // Suppose the baseline is 5000 and the next read is also 5000, so the first branch is skipped
    // and the stood-still message prints, while 5001 prints the forward one.
    if (now < time)
      System.out.println("Time travelling, woo hoo!");
    else if (now == time)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  void spinLoopThree() {
    for (int i = 0; i < 10; i++) {
    }
  }

  Date currentDateTwo() {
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

  Date currentDateThree() {
    return new Date();
  }

  void raiseFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void spinLoopFour() {
    for (int i = 0; i < 10; i++) {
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

  void spinLoopFive() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinLoopSix() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void raiseFailureFive() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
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
}

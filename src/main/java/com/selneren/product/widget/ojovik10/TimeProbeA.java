/*
 * Collects standalone runtime probes: static greeting printers, plus instance methods that compare
 * clock readings, throw a wrapped failure, run an empty loop or return the current Date. The class
 * has no fields, so nothing is shared between calls and no call order matters.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class TimeProbeA {
  /**
   * Prints the same single line whatever args holds, including null or an empty array; all three
   * printHello methods behave identically.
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

  void checkClockOne() {
    // This is the baseline reading; both conditions below reuse one later value.
    long time = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    // The else-if reuses the second reading, so baseline 1000, then 1001 fails both tests
    // and prints the forward message. The backward branch can run when the wall clock is set back
    // between calls.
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
      // Converts the checked Exception into an unchecked one with the original as its cause, so no
      // throws clause is needed; the method never returns normally.
      throw new RuntimeException(e);
    }
  }

  void spinLoopOne() {
    // Makes ten empty passes, with i from 0 to 9, and produces no result or side effect.
    for (int i = 0; i < 10; i++) {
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

  void raiseFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date currentDate() {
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

  void raiseFailureFour() {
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

  void raiseFailureFive() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void raiseFailureSix() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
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

  void spinLoopFive() {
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
}

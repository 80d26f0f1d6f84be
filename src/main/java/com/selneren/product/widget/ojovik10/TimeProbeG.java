/*
 * Mixes seven static greeting printers with fieldless instance probes: six return a new Date, and
 * the rest compare clock readings, throw a wrapped failure or loop without effect. With no shared
 * state, each can be called alone and in any order.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class TimeProbeG {
  /**
   * Writes "Hello" and a line separator to standard output, whatever args holds.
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

  public static void printHelloSixth(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloSeventh(String[] args) {
    System.out.println("Hello");
  }

  Date currentDateOne() {
    // Every Date factory here creates its own object, so mutating one result leaves later results
    // untouched.
    return new Date();
  }

  Date currentDateTwo() {
    return new Date();
  }

  void spinLoopOne() {
    for (int i = 0; i < 10; i++) {
    }
  }

  Date currentDateThree() {
    return new Date();
  }

  void spinLoopTwo() {
    for (int i = 0; i < 10; i++) {
    }
  }

  Date currentDateFour() {
    return new Date();
  }

  void spinLoopThree() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void checkClockOne() {
    // Exactly one of the three messages is printed per call, and both tests share one reading
    // against this baseline.
    long time = System.currentTimeMillis();
    long now = System.currentTimeMillis();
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
      // Always exits with this RuntimeException, whose cause is the "Failed" Exception.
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

  Date currentDateFive() {
    return new Date();
  }

  Date currentDateSix() {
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
}

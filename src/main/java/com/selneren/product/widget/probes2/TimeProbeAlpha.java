/*
 * Holds standalone probe routines that print a greeting, read the wall clock, create Date objects,
 * run a short counting loop or throw a wrapped exception. The class has no fields, so no call
 * shares state with another and the methods can run in any order. Methods that differ only in
 * their number have identical bodies.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class TimeProbeAlpha {

  public TimeProbeAlpha() {
  }

  /**
   * Static and never reads params, so a null or empty array still prints one "Hello" line; the
   * name is not main, so the JVM cannot start the program here.
   */
  public static void printHello1(String[] params) {
    System.out.println("Hello");
  }

  public static void printHello2(String[] params) {
    System.out.println("Hello");
  }

  public static void printHello3(String[] params) {
    System.out.println("Hello");
  }

  public static void printHello4(String[] params) {
    System.out.println("Hello");
  }

  public static void printHello5(String[] params) {
    System.out.println("Hello");
  }

  public static void printHello6(String[] params) {
    System.out.println("Hello");
  }

  public static void printHello7(String[] params) {
    System.out.println("Hello");
  }

  void throwFailure1()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    // Passing e as the cause sets this exception's message to e.toString(), "java.lang.Exception:
    // Failed", and getCause() returns e; the method never returns normally.
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }

  void checkClock1()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // Both conditions share one fresh clock reading: with init 1000, a second read of 1001 fails
    // the first test and the equality test, so the forward message prints.
    if (now < init)
      System.out.println("Time travelling, woo hoo!");
    else if (now == init)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  void throwFailure2()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }

  Date currentDate1()
  {
    Date d = new Date();
    return d;
  }

  void spinLoop1()
  {
    int i = 0;
    // Runs exactly ten increments, leaving i at 10; the count is discarded and nothing outside the
    // method changes.
    while (i < 10)
      ++i;
  }

  void checkClock2()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    if (now < init)
      System.out.println("Time travelling, woo hoo!");
    else if (now == init)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  void throwFailure3()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }

  void spinLoop2()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  Date currentDate2()
  {
    Date d = new Date();
    return d;
  }

  void checkClock3()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    if (now < init)
      System.out.println("Time travelling, woo hoo!");
    else if (now == init)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  void checkClock4()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    if (now < init)
      System.out.println("Time travelling, woo hoo!");
    else if (now == init)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  void spinLoop3()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  Date currentDate3()
  {
    // Each call builds a new Date stamped with the current millisecond, so a caller that mutates
    // it does not affect later calls.
    Date d = new Date();
    return d;
  }
}

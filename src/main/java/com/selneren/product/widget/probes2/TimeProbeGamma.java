/*
 * Gathers self-contained probes that print "Hello", compare successive readings of the wall clock,
 * return new Date objects, count to ten or throw a RuntimeException wrapping a checked Exception.
 * No constructor is written, so the language supplies a public no-argument one, and no fields are
 * declared, so calls share nothing and may come in any order. Numbered variants of a method have
 * the same body and output.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class TimeProbeGamma {

  /**
   * params is never read; the method writes "Hello" followed by the platform line separator to
   * System.out.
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

  void checkClock1()
  {
    // init keeps the first reading; both later comparisons reuse a single second value.
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // Readings taken within the same millisecond are equal, so on a fast machine the "stood still"
    // branch is common; it runs when the second call matches init.
    if (now < init)
      System.out.println("Time travelling, woo hoo!");
    else if (now == init)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  Date currentDate1()
  {
    Date d = new Date();
    return d;
  }

  void throwFailure1()
      throws RuntimeException
  {
    // The checked Exception is only a carrier for the message "Failed"; the thrown object is the
    // RuntimeException built around it.
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }

  Date currentDate2()
  {
    Date d = new Date();
    return d;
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

  void spinLoop1()
  {
    int i = 0;
    // With i starting at 0 and the test i < 10, the body runs ten times.
    while (i < 10)
      ++i;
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

  void checkClock5()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // Outcome example: init 500, second read 499 after a clock adjustment, so the first message
    // prints.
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

  Date currentDate3()
  {
    // A new object per call, so callers holding earlier results keep their own timestamps.
    Date d = new Date();
    return d;
  }

  void spinLoop2()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  void spinLoop3()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  Date currentDate4()
  {
    Date d = new Date();
    return d;
  }

  void throwFailure3()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }

  void checkClock6()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // Exactly one of the three messages prints per call.
    if (now < init)
      System.out.println("Time travelling, woo hoo!");
    else if (now == init)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }
}

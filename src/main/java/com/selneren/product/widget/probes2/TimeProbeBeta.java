/*
 * Collects independent probes: a static greeting printer, methods returning a fresh Date, ten-step
 * counting loops, methods that always throw an unchecked exception, and wall-clock comparisons
 * printed to standard output. No fields exist, so every method stands alone and the numbered
 * copies behave the same whichever is invoked. The empty public constructor is the only setup an
 * instance needs.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class TimeProbeBeta
{

  public TimeProbeBeta()
  {
  }

  /**
   * The array uses C-style declaration syntax but is the same String[] type; it is ignored, so
   * null input still prints "Hello".
   */
  public static void printHello1(String str[])
  {
    System.out.println("Hello");
  }

  Date currentDate1()
  {
    // The Date holds the wall-clock time at construction in milliseconds since the epoch.
    Date d = new Date();
    return d;
  }

  void spinLoop1()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  void throwFailure1()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    // Wrapping lets the method declare only RuntimeException, so callers compile without catch
    // blocks while the checked Exception stays reachable through getCause().
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }

  Date currentDate2()
  {
    Date d = new Date();
    return d;
  }

  void throwFailure2()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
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

  Date currentDate3()
  {
    Date d = new Date();
    return d;
  }

  void spinLoop3()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  void spinLoop4()
  {
    int i = 0;
    // Ten passes, from i equal to 0 up to 10; no value leaves the method.
    while (i < 10)
      ++i;
  }

  Date currentDate4()
  {
    Date d = new Date();
    return d;
  }

  void throwFailure4()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }

  void spinLoop5()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  void checkClock1()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // A later reading is smaller only if the operating system's wall clock was set back between
    // the two calls, since System.currentTimeMillis follows that clock.
    if (now < init)
      System.out.println("Time travelling, woo hoo!");
    else if (now == init)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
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

  Date currentDate5()
  {
    // Two calls in the same millisecond give equal but separate Date objects.
    Date d = new Date();
    return d;
  }

  void spinLoop6()
  {
    // The bound is fixed, so the loop always ends after ten steps.
    int i = 0;
    while (i < 10)
      ++i;
  }
}

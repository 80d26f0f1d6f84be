/*
 * Provides unrelated probes that print "Hello", build Date objects, count to ten, throw a wrapped
 * exception or compare clock readings. No fields are kept, so each call stands alone and call
 * order does not matter.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class TimeProbeEpsilon
{

  public TimeProbeEpsilon()
  {
  }

  /**
   * Static, so no instance is needed; params is ignored and the output is always one "Hello" line.
   */
  public static void printHello1(String[] params)
  {
    System.out.println("Hello");
  }

  public static void printHello2(String[] params)
  {
    System.out.println("Hello");
  }

  public static void printHello3(String[] params)
  {
    System.out.println("Hello");
  }

  public static void printHello4(String[] params)
  {
    System.out.println("Hello");
  }

  public static void printHello5(String[] params)
  {
    System.out.println("Hello");
  }

  public static void printHello6(String[] params)
  {
    System.out.println("Hello");
  }

  Date currentDate1()
  {
    // A new Date fixed at the millisecond of construction; later calls never alter it.
    Date d = new Date();
    return d;
  }

  void throwFailure1()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    // Callers see only a RuntimeException; the original checked Exception is recovered through
    // getCause().
    throw e2;
  }

  Date currentDate2()
  {
    Date d = new Date();
    return d;
  }

  Date currentDate3()
  {
    Date d = new Date();
    return d;
  }

  void spinLoop1()
  {
    int i = 0;
    while (i < 10)
      ++i;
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
    // Ten increments from 0; once i equals 10 the condition fails and the method returns.
    while (i < 10)
      ++i;
  }

  void spinLoop4()
  {
    int i = 0;
    while (i < 10)
      ++i;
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
    // With init 2000, a second read of 2000 prints "Time stood still!"; a second read of 2001
    // prints the forward message instead.
    if (now < init)
      System.out.println("Time travelling, woo hoo!");
    else if (now == init)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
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
}

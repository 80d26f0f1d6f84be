/*
 * Supplies probes that share nothing: static greeting printers, methods that create a Date for the
 * current instant, fixed ten-step loops, methods that always throw a RuntimeException carrying a
 * checked Exception, and wall-clock comparisons that print one of three messages. The class
 * declares no fields, so method order and instance count do not matter. Numbered versions of a
 * method have identical bodies.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class TimeProbeTheta
{

  public TimeProbeTheta()
  {
  }

  /**
   * Prints "Hello" and a line separator; the params array is never read, so null is accepted.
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

  Date currentDate1()
  {
    // Each call returns a new mutable Date set to the current millisecond.
    Date d = new Date();
    return d;
  }

  void throwFailure1()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    // Because the throw always runs, callers wanting to continue must catch RuntimeException and
    // can read the original Exception from getCause().
    throw e2;
  }

  void checkClock1()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // Both tests use the second reading, so the clock cannot move between the two tests.
    if (now < init)
      System.out.println("Time travelling, woo hoo!");
    else if (now == init)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  Date currentDate2()
  {
    Date d = new Date();
    return d;
  }

  void spinLoop1()
  {
    int i = 0;
    // The loop bound is a constant, so it always performs ten increments and ends with i at 10.
    while (i < 10)
      ++i;
  }

  void spinLoop2()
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

  void checkClock3()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // A smaller reading means the system wall clock was set back after init was read.
    if (now < init)
      System.out.println("Time travelling, woo hoo!");
    else if (now == init)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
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

  Date currentDate4()
  {
    // Equal timestamps are possible for close calls, but the objects are always distinct.
    Date d = new Date();
    return d;
  }

  void spinLoop4()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  void checkClock5()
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

  void throwFailure4()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    // Every call ends here, with the RuntimeException passed to the caller.
    throw e2;
  }
}

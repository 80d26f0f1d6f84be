/*
 * Bundles stand-alone probes: two static printers, methods that always throw a RuntimeException
 * around a checked Exception, methods returning a new Date, wall-clock comparisons and short
 * counting loops. The class has no fields, so every method works only on its own locals and any
 * call order gives the same behaviour. Numbered copies share identical bodies.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class TimeProbeZeta
{

  public TimeProbeZeta()
  {
  }

  /**
   * params can be null or empty; it is never read, so the single "Hello" line always prints.
   */
  public static void printHello1(String[] params)
  {
    System.out.println("Hello");
  }

  public static void printHello2(String[] params)
  {
    System.out.println("Hello");
  }

  void throwFailure1()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    // The method's declared RuntimeException is always thrown, so it has no normal return path.
    throw e2;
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
    // The returned Date is mutable and new on each call, so changing it affects no other caller.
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

  Date currentDate2()
  {
    Date d = new Date();
    return d;
  }

  void checkClock1()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // Two clock reads per call: init, and one shared by the less-than and equality tests.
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
    // Loops while i is below 10, so it ends with i at 10 after ten steps and leaves nothing
    // behind.
    while (i < 10)
      ++i;
  }

  void spinLoop2()
  {
    int i = 0;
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

  Date currentDate3()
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

  Date currentDate4()
  {
    Date d = new Date();
    return d;
  }

  void checkClock4()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // Time leaps back only when the system's wall clock is adjusted between reads; otherwise the
    // equal or forward branch runs.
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

  void spinLoop4()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  Date currentDate5()
  {
    Date d = new Date();
    return d;
  }

  Date currentDate6()
  {
    // Two calls made in the same millisecond yield Date objects that are equal by value but not
    // the same object.
    Date d = new Date();
    return d;
  }
}

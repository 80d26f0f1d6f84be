/*
 * Contains standalone probes that write "Hello", compare wall-clock readings, return new Date
 * objects, run ten-step loops or throw an unchecked exception wrapping a checked one. No fields
 * are declared, so every method uses only its own locals and the order of calls has no effect.
 * Methods with the same name apart from the number behave identically.
 */
package com.selneren.product.widget.probes2;

import java.util.Date;

public class TimeProbeEta
{

  public TimeProbeEta()
  {
  }

  /**
   * A static method with a main-like signature; since it is not named main the JVM will not use it
   * as an entry point, and params is ignored.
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

  void checkClock1()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // Compares against init with a new reading; readings in the same millisecond fall through to
    // the equality test.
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

  Date currentDate1()
  {
    // Captures the current wall-clock time; the Date holds it in milliseconds since the epoch.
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

  void spinLoop1()
  {
    int i = 0;
    // Ten iterations with i running 0 to 9 inside the body; nothing is returned.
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

  Date currentDate2()
  {
    Date d = new Date();
    return d;
  }

  void throwFailure1()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    // Unconditional throw: the RuntimeException wraps the Exception as its cause and carries the
    // message "java.lang.Exception: Failed".
    throw e2;
  }

  Date currentDate3()
  {
    Date d = new Date();
    return d;
  }

  void checkClock5()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // Example: init 3000, second read 3002 is not smaller and not equal, so "Ok, time still
    // moving forward" prints.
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

  void throwFailure2()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }

  Date currentDate5()
  {
    Date d = new Date();
    return d;
  }

  void spinLoop2()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  void checkClock6()
  {
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // Only one message prints per call, chosen by the first test that holds.
    if (now < init)
      System.out.println("Time travelling, woo hoo!");
    else if (now == init)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  Date currentDate6()
  {
    // A separate Date per call, so earlier results keep their own timestamps.
    Date d = new Date();
    return d;
  }
}

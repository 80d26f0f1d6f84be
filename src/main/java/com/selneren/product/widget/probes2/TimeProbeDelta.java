/*
 * Holds probes with no shared state: two static greeting printers, wall-clock comparisons,
 * ten-step counting loops and methods that always throw. Unlike its sibling classes it creates no
 * Date objects, so it needs no java.util import. Nothing is stored between calls, so the methods
 * can be invoked in any order on any instance made by the empty constructor.
 */
package com.selneren.product.widget.probes2;

public class TimeProbeDelta {

  public TimeProbeDelta() {
  }

  /**
   * Ignores params entirely; the output is one "Hello" line whatever is passed, including null.
   */
  public static void printHello1(String[] params){
    System.out.println("Hello");
  }

  public static void printHello2(String[] params){
    System.out.println("Hello");
  }

  void checkClock1()
  {
    // First reading of the wall clock in milliseconds since the epoch; copied into init, which the
    // branches compare against.
    long time = System.currentTimeMillis();
    long init = time;
    long now = System.currentTimeMillis();
    // If the second read is smaller than init the method stops here; otherwise the else-if
    // reuses it.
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
    // RuntimeException(Throwable) sets the message to the cause's toString, so a stack trace shows
    // "java.lang.Exception: Failed" and a "Caused by" entry.
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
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

  void spinLoop2()
  {
    int i = 0;
    // Counts i from 0 until it reaches 10; the result is never returned or stored.
    while (i < 10)
      ++i;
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

  void spinLoop5()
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

  void throwFailure2()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    // Reached on every call, so no code after a call to this method runs unless the exception is
    // caught.
    throw e2;
  }

  void spinLoop6()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  void throwFailure3()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }

  void spinLoop7()
  {
    int i = 0;
    while (i < 10)
      ++i;
  }

  void throwFailure4()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }

  void throwFailure5()
      throws RuntimeException
  {
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }

  void spinLoop8()
  {
    int i = 0;
    // Same fixed ten-step loop; it has no input, so its work never varies.
    while (i < 10)
      ++i;
  }

  void throwFailure6()
      throws RuntimeException
  {
    // Both exceptions are created fresh on each call, so each throw carries its own stack trace.
    Exception e1 = new Exception("Failed");
    Exception e = e1;
    RuntimeException e2 = new RuntimeException(e);
    throw e2;
  }
}

/*
 * Gathers unrelated, field-free routines: eight static greeters, four empty counting loops, two
 * current-time factories, four methods that always throw an unchecked wrapper, and two probes that
 * compare successive wall-clock readings and print the outcome. Nothing is shared between methods,
 * so they may be called in any order.
 */
package com.selneren.product.widget.anstda0;

import java.util.Date;

public class GreetingBatchThree {
   
    /**
     * args is never read; the output is the same for any array or null.
     */
    public static void greet1(String[] args) {
	     System.out.println("Hello");
	 }
   
    public static void greet2(String[] args) {
         System.out.println("Hello");
    }

    public static void greet3(String[] args) {
        System.out.println("Hello");
    }
 
    public static void greet4(String[] args) {
        System.out.println("Hello");
    }

    public static void greet5(String[] args) {
        System.out.println("Hello");
    }

    public static void greet6(String[] args) {
        System.out.println("Hello");
    }

    public static void greet7(String[] args) {
        System.out.println("Hello");
    }

    public static void greet8(String[] args) {
        System.out.println("Hello");
    }

   /*
    * Spin loop 1.
    */
   void spin1() {
       // The loop bound is the literal 10 and the body is empty, so every call does identical work
       // and returns nothing.
       for (int i = 0; i < 10; i++) { }
   } // Spin loop 1.

   /*
    * Spin loop 2.
    */
   void spin2() {
       for (int i = 0; i < 10; i++) { }
   } // Spin loop 2.

   /*
    * Spin loop 3.
    */
   void spin3() {
       for (int i = 0; i < 10; i++) { }
   } // Spin loop 3.
   
   /*
    * Spin loop 4.
    */
   void spin4() {
       for (int i = 0; i < 10; i++) { }
   } // Spin loop 4.

    /*
     * Generate date 1.
     */
    Date makeDate1() {
        // The returned Date records the millisecond at which this call ran.
        return new Date();
    }

    /*
     * Generate date 2.
     */
    Date makeDate2() {
        return new Date();
    }

  /*
   * Failure wrap 1: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap1() {
    try {
      // The catch of type Exception always receives this throw, so the caller always gets a
      // RuntimeException carrying it as the cause.
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /*
   * Failure wrap 2: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap2() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /*
   * Failure wrap 3: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap3() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /*
   * Failure wrap 4: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap4() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /*
   * Check clock, batch 1.
   */
  void checkClock1() {

    long now = System.currentTimeMillis();
    long later = System.currentTimeMillis();

    // The clock is read again once, for this test and the equality test, so two readings take
    // part in one call.
    if (later < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (later == now) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /*
   * Check clock, batch 2.
   */
  void checkClock2() {

    long then = System.currentTimeMillis();
    long now = System.currentTimeMillis();

    // Worked case: then = 500 and this read gives 499 after a backward clock step, so the first
    // message prints.
    if (now < then) {
      System.out.println("Time travelling, woo hoo!");
    } else if (now == then) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }
}

/*
 * Holds independent routines that keep no state: five static greeters, four methods that always
 * throw a RuntimeException wrapping a checked Exception, five empty loops, one current-time
 * factory and five clock probes. Each probe stores one System.currentTimeMillis reading, then
 * takes fresh readings for each comparison and prints whether the clock went back, stayed, or
 * advanced.
 */
package com.selneren.product.widget.anstda0;

import java.util.Date;

public class GreetingBatchFive {

    /**
     * The args array is unused, so null input makes no difference.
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

  /*
   * Failure wrap 1: Throws generic exception that is wrapped and
   *  thrown as an unchecked runtime exception.
   */
  void failWrap1() {
      try {
          // Wrapping in RuntimeException lets this checked Exception escape a method that declares
          // no throws clause.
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
   * Spin loop 1.
   */
  void spin1() {
      // Ten empty passes; i is local and discarded, so nothing observable changes.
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
   * Spin loop 5.
   */
  void spin5() {
      for (int i = 0; i < 10; i++) { }
  } // Spin loop 5.

  /*
   * Generate date 1.
   */
  Date makeDate1() {
      // Every call constructs a separate Date fixed at the current millisecond.
      return new Date();
  }

  /*
   * Check clock, batch 1.
   */
  void checkClock1() {

    long now = System.currentTimeMillis();
    long later = System.currentTimeMillis();

    // A reading below now means the wall clock was set back between the two calls.
    if (later < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (later == now) {
      // Equality uses the same reading as the previous test.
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

    if (now < then) {
      System.out.println("Time travelling, woo hoo!");
    } else if (now == then) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /*
   * Check clock, batch 3.
   */
  void checkClock3() {

    long now = System.currentTimeMillis();
    long later = System.currentTimeMillis();

    // Trace with now = 7000: this reading is 7001, so the test fails; the equality test reuses
    // it, fails, and the forward message prints.
    if (later < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (later == now) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /*
   * Check clock, batch 4.
   */
  void checkClock4() {

    long then = System.currentTimeMillis();
    long now = System.currentTimeMillis();

    if (now < then) {
      System.out.println("Time travelling, woo hoo!");
    } else if (now == then) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /*
   * Check clock, batch 5.
   */
  void checkClock5() {

	long now = System.currentTimeMillis();
	long later = System.currentTimeMillis();
	
	// Apart from indentation this probe matches the others in this class, so its output follows
	// the same three cases.
	if (later < now) {
	  System.out.println("Time travelling, woo hoo!");
	} else if (later == now) {
	  System.out.println("Time stood still!");
	} else {
	 System.out.println("Ok, time still moving forward");
	}
  }
}

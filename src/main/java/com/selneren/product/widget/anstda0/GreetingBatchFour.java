/*
 * Provides stand-alone routines with no fields: four static greeters, four methods that always
 * throw an unchecked wrapper around a checked exception, six empty counting loops, two
 * current-time factories and four clock probes. Each probe saves one reading of
 * System.currentTimeMillis and compares later readings against it, printing one of three messages.
 * No method depends on another or on call order.
 */
package com.selneren.product.widget.anstda0;

import java.util.Date;

public class GreetingBatchFour {

    /**
     * Ignores args; null, empty or filled arrays all produce the one printed line.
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

    /*
     * Failure wrap 1: Throws generic exception that is wrapped and
     *  thrown as an unchecked runtime exception.
     */
    void failWrap1() {
        try {
            // No path completes normally: this throw always lands in the catch below, which always
            // throws in turn.
            throw new Exception("Failed");
        } catch (Exception e) {
            // Passing e as the cause keeps its message "Failed" and stack trace available to
            // whoever catches the RuntimeException.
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
        // Runs exactly ten empty iterations; with no side effects, the result is the same as an
        // empty method.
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
     * Spin loop 6.
     */
    void spin6() {
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 6.

    /*
     * Generate date 1.
     */
    Date makeDate1() {
        // Returns a new Date holding the current time; later calls give later or equal values only
        // while the wall clock is not set back.
        return new Date();
    }

    /*
     * Generate date 2.
     */
    Date makeDate2() {
        return new Date();
    }

    /*
     * Check clock, batch 1.
     */
    void checkClock1() {

      long now = System.currentTimeMillis();
      long later = System.currentTimeMillis();

      // System.currentTimeMillis follows the wall clock, which can be adjusted, so a later reading
      // smaller than now is possible and selects this branch.
      if (later < now) {
        System.out.println("Time travelling, woo hoo!");
      } else if (later == now) {
        // Printed only when the reading taken for the equality test equals the saved one, for
        // example both 2000 within one millisecond.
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
	
	  // With now = 3000 and a later reading of 3000, this test fails, the equality test
	  // passes and "Time stood still!" prints.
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
}

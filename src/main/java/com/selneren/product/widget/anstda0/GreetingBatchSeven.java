/*
 * Contains independent methods with no shared state: four static greeters, five methods that
 * always throw a RuntimeException around a checked Exception, five empty loops, three current-time
 * factories and three probes that report whether the wall clock went back, held still or moved on
 * between readings. Call order has no effect, since no method reads or writes anything another one
 * uses.
 */
package com.selneren.product.widget.anstda0;

import java.util.Date;

public class GreetingBatchSeven {

    /**
     * Unused args means the printed line never depends on how the method is called.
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
            // The Exception cannot propagate as is, because the method declares no throws clause;
            // the catch converts it before it leaves.
            throw new Exception("Failed");
        } catch (Exception e) {
            // Keeping e as the cause lets a caller recover the message "Failed" via getCause().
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
     * Failure wrap 5: Throws generic exception that is wrapped and
     *  thrown as an unchecked runtime exception.
     */
    void failWrap5() {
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
        // Ten empty iterations with nothing kept afterwards.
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
        // The returned Date reflects the clock at this call; two calls in the same millisecond
        // give equal but separate objects.
        return new Date();
    }

  /*
   * Generate date 2.
   */
  Date makeDate2() {
        return new Date();
    }

  /*
   * Generate date 3.
   */
  Date makeDate3() {
        return new Date();
    }

  /*
   * Check clock, batch 1.
   */
  void checkClock1() {

        long now = System.currentTimeMillis();
        long later = System.currentTimeMillis();

        // Compares a new reading with now; this test passes only when the wall clock has been
        // moved back.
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

        // Example: then = 40, this read 41, also used for equality, so the last branch prints "Ok,
        // time still moving forward".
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

        long then = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // If the equality test is reached it reuses the second reading, so no millisecond boundary
        // can fall between the two tests.
        if (now < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
  
}

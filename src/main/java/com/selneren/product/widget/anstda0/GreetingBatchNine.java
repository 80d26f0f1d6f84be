/*
 * Supplies independent, stateless routines: two static greeters, four methods that always throw a
 * RuntimeException wrapping a checked Exception, seven empty loops, four current-time factories
 * and three clock probes. Each probe saves one System.currentTimeMillis value and prints one of
 * three messages by comparing fresh readings to it.
 */
package com.selneren.product.widget.anstda0;

import java.util.Date;

public class GreetingBatchNine {

    /**
     * The args parameter is never read, so callers may pass null.
     */
    public static void greet1(String[] args) {
        System.out.println("Hello");
    }

    public static void greet2(String[] args) {
        System.out.println("Hello");
    }

   /*
    * Failure wrap 1: Throws generic exception that is wrapped and
    *  thrown as an unchecked runtime exception.
    */
   void failWrap1() {
       try {
           // Created and caught within this method; only the unchecked wrapper, carrying it as the
           // cause, escapes to the caller.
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
     // Counts to ten with an empty body and keeps no result.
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
  * Spin loop 7.
  */
 void spin7() {
     for (int i = 0; i < 10; i++) { }
 } // Spin loop 7.

 /*
  * Generate date 1.
  */
 Date makeDate1() {
     // Returns a new mutable Date fixed at the moment of this call.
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
  * Generate date 4.
  */
 Date makeDate4() {
     return new Date();
 }

 /*
  * Check clock, batch 1.
  */
 void checkClock1() {

	   long then = System.currentTimeMillis();
	   long now = System.currentTimeMillis();

	   // True when the wall clock was set back after then was taken.
	   if (now < then) {
	       System.out.println("Time travelling, woo hoo!");
	   } else if (now == then) {
	       System.out.println("Time stood still!");
	   } else {
	       System.out.println("Ok, time still moving forward");
	   }
	}

 /*
  * Check clock, batch 2.
  */
 void checkClock2() {

	   long now = System.currentTimeMillis();
	   long later = System.currentTimeMillis();

	   // Trace: now = 250, this read 250 fails the test, then passes the equality test, and "Time
	   // stood still!" prints.
	   if (later < now) {
	       System.out.println("Time travelling, woo hoo!");
	   } else if (later == now) {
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

	   // Both tests share one System.currentTimeMillis call, so the equality test sees the same
	   // millisecond as this one did.
	   if (now < then) {
	       System.out.println("Time travelling, woo hoo!");
	   } else if (now == then) {
	       System.out.println("Time stood still!");
	   } else {
	       // Printed when the fresh reading is not below then and differs from it.
	       System.out.println("Ok, time still moving forward");
	   }
	}

}

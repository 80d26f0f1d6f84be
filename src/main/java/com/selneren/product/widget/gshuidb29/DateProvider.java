/*
 * Combines static methods that print "Hello" with instance methods that return new Date objects,
 * throw wrapped exceptions, run empty ten-step loops and report how the wall clock moved. The
 * class keeps no state, so each method's result depends only on the clock at the time of the call.
 */
package com.selneren.product.widget.gshuidb29;

import java.util.Date;

public class DateProvider {
    /**
     * args is not read; the output is always "Hello" plus a line separator.
     */
    public static void printIntro(String[] args) {
        System.out.println("Hello");
    }

    public static void printOutro(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Takes a baseline and then one more reading, shared by both tests.
     */
    void checkClockOne() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // The first test needs a reading below the baseline, which happens only when the wall
        // clock is moved back.
        if (now < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Returns a newly created Date for the current instant, never a cached one.
     */
    Date currentDate() {
        return new Date();
    }

    void spinOne() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    /**
     * Throws on every call, because the try block always throws and the catch block always
     * rethrows as a RuntimeException.
     */
    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinTwo() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void raiseErrorAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateAgain() {
        return new Date();
    }

    void raiseErrorOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like the other date methods, this gives each call its own mutable Date.
     */
    Date currentDateOnce() {
        return new Date();
    }

    void checkClockTwo() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void spinThree() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    Date currentDateThird() {
        return new Date();
    }

    void raiseErrorThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseErrorFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinFour() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void raiseErrorFifth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateFourth() {
        return new Date();
    }

    /**
     * Every path leaves through the rethrow, so any caller must expect a RuntimeException whose
     * cause has the message "Failed".
     */
    void raiseErrorSixth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Collects static greeting printers and instance methods that run empty loops, throw wrapped
 * exceptions, return new Dates and compare clock readings. Because there are no fields, repeated
 * or reordered calls do not affect each other. Only the clock checks produce output that can
 * change between runs.
 */
package com.selneren.product.widget.gshuidb29;

import java.util.Date;

public class DateTimeReporter {
    /**
     * Prints "Hello"; the args parameter is never used.
     */
    public static void printLineOne(String[] args) {
        System.out.println("Hello");
    }

    public static void printLineTwo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Steps the counter from 0 to 9 and returns, with no result.
     */
    void spinOne() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void spinTwo() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void spinThree() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    /**
     * Every call throws: a RuntimeException with a checked "Failed" Exception as its cause.
     */
    void raiseErrorOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new mutable Date holding the current time.
     */
    Date currentDate() {
        return new Date();
    }

    void raiseErrorTwo() {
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

    void raiseErrorThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseErrorFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinFive() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    Date currentDateAgain() {
        return new Date();
    }

    Date currentDateOnce() {
        return new Date();
    }

    /**
     * The baseline is read first; both following tests share one more clock reading.
     */
    void checkClockOne() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // With startMillis 3000, this read would have to return 2999 or less, which needs a
        // backward wall-clock adjustment.
        if (now < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void raiseErrorFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateThird() {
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

    void spinSix() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    /**
     * No path returns normally; callers receive an unchecked exception whose cause is the checked
     * one.
     */
    void raiseErrorSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Holds stateless helpers that print a fixed greeting, compare successive wall-clock readings, run
 * an empty counting loop, create Date objects, or throw a wrapped exception. There are no fields,
 * so every method stands alone and can be called in any order on any instance.
 */
package com.selneren.product.widget.gshuidb29;

import java.util.Date;

public class ClockDiagnostics {
    /**
     * Writes "Hello" and a line separator to standard output; args is never read, so a null or
     * empty array gives the same result.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the clock once as a baseline, then once more, and prints exactly one
     * of three messages.
     */
    void checkClockOne() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Both tests share one more clock reading. With startMillis 1000, a read of 1001 fails the
        // less-than test and the equality test, and the last message prints.
        if (now < startMillis) {
            // This branch can be reached because currentTimeMillis follows the system wall clock,
            // which can be set backwards between two reads.
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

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

    /**
     * Counts i from 0 to 9 with an empty body, then returns with no result and no side effect.
     */
    void spinOne() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    /**
     * Never returns normally. The checked Exception is caught at once and rethrown inside an
     * unchecked RuntimeException, so callers need no throws clause and can reach the "Failed"
     * message through getCause.
     */
    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date set to the time of the call; Date is mutable, so each caller gets its own
     * instance.
     */
    Date currentDate() {
        return new Date();
    }

    Date currentDateAgain() {
        return new Date();
    }

    void spinTwo() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void checkClockThree() {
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

    void checkClockFour() {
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

    Date currentDateOnce() {
        return new Date();
    }

    void raiseErrorAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockFive() {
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

    void spinFour() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void checkClockSix() {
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

    void spinFive() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void raiseErrorOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

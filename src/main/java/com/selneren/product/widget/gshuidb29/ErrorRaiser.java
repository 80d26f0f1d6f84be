/*
 * Provides stateless static greeting printers plus instance methods that throw wrapped exceptions,
 * compare wall-clock readings, count through empty loops and return new Date objects. Nothing is
 * shared between methods, so no call order matters. The error methods always end by throwing a
 * RuntimeException whose cause is a checked Exception with the message "Failed".
 */
package com.selneren.product.widget.gshuidb29;

import java.util.Date;

public class ErrorRaiser {
    /**
     * Prints "Hello" on its own line; args is ignored, so any array, or null, works.
     */
    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wraps the checked Exception at once, so the method compiles without a throws clause and
     * never completes normally.
     */
    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The original Exception becomes the cause, so a handler can call getCause to see
            // "Failed" and its stack trace.
            throw new RuntimeException(e);
        }
    }

    void raiseErrorAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both branch tests reuse one second reading rather than reading the clock again.
     */
    void checkClockOne() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Say the baseline is 500. A read of 499 here, after the system clock was set back,
        // selects the first message.
        if (now < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startMillis) {
            // This prints only if the second reading equals the baseline. For example, with a
            // baseline of 500 and a second read of 500, both reads fell in the same millisecond.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Ten empty iterations, i from 0 to 9, with nothing returned or changed.
     */
    void spinOne() {
        for(int i = 0; i < 10; ++i) {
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

    void spinTwo() {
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

    void spinThree() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void spinFour() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void spinFive() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    /**
     * Each call allocates a separate Date, so two calls can differ by the milliseconds that passed
     * between them.
     */
    Date currentDate() {
        return new Date();
    }

    Date currentDateAgain() {
        return new Date();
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

    /**
     * Always throws an unchecked RuntimeException carrying the checked "Failed" Exception as its
     * cause.
     */
    void raiseErrorThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints one message per call. Which one depends on one later clock read compared
     * against startMillis.
     */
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
}

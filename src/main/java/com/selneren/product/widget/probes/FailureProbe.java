/*
 * Gathers self-contained helpers: greeting printers, methods that always end by throwing an
 * unchecked exception, Date factories for the current time, empty counting loops and three-way
 * comparisons of two wall-clock readings. The class keeps no fields, so each call stands alone and
 * no call order is required. Printing goes to standard output, and the clock-based results depend
 * on when each method runs.
 */
package com.selneren.product.widget.probes;

import java.util.Date;

public class FailureProbe {

    /**
     * Never reads args, so a null or empty array still prints exactly Hello.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFive(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloSix(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Every call throws. The checked Exception made in the try block is caught straight away and
     * rethrown inside a RuntimeException, so callers need no catch for a checked type and can
     * reach the Exception with message Failed through getCause().
     */
    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Returns a new Date holding the current time to the millisecond. A fresh object is made on
     * each call.
     */
    Date currentDateOne() {
        return new Date();
    }

    void idleLoopOne() {
        // The semicolon is the loop's only body. The counter goes from 0 to 9 and nothing else
        // happens.
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Two readings give three possible messages. The backwards message needs the system clock to
     * step back between the two reads.
     */
    void checkClockOne() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            // Example: readings of 1000 and 1000 print this line. This is common when both reads
            // fall in one millisecond.
            System.out.println("Time stood still!");
        } else {
            // Example: readings of 1000 then 1001 reach this branch.
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTwo() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void idleLoopTwo() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void idleLoopThree() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    Date currentDateTwo() {
        return new Date();
    }

    void checkClockThree() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockFour() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoopFour() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void checkClockFive() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

/*
 * Collects self-contained helpers that print a greeting, compare two wall-clock readings and print
 * one of three verdicts, throw a wrapped checked exception, return current-time Date objects, or
 * run empty counting loops. No fields exist, so each method uses only its own locals and no call
 * order is required. Output goes to standard output, and which clock verdict appears depends on
 * timing at the moment of the call.
 */
package com.selneren.product.widget.probes;

import java.util.Date;

public class TimingProbe {

    /**
     * Never reads args, so any array, including null, prints Hello.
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

    /**
     * Takes two wall-clock readings, and both tests use the second, so the branch printed depends
     * on one snapshot.
     */
    void checkClockOne() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Example: readings of 1000 then 999 print this. currentTimeMillis tracks the system
        // clock, so this needs that clock to be set back between the two reads.
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            // Readings of 1000 and 1000 end here.
            System.out.println("Time stood still!");
        } else {
            // This line runs when the second reading, also used for equality, differs from the
            // first. At millisecond resolution, equal readings are common on fast runs.
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureOne() {
        try {
            // The checked Exception is caught straight away and rethrown wrapped, so the method
            // never returns normally and declares no checked exception. getCause() on the
            // RuntimeException returns this Exception with message Failed.
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    Date currentDateOne() {
        // Returns a fresh Date for the current millisecond, a new object on each call.
        return new Date();
    }

    void idleLoopOne() {
        // The semicolon is the whole body. The counter runs from 0 to 9 and the method returns
        // with nothing printed.
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    /**
     * Repeats the three-way comparison with two new readings. Each call is independent, and the
     * same call can print different lines on different runs.
     */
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

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            // The cause constructor makes this exception's message java.lang.Exception: Failed.
            throw new RuntimeException(exception);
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

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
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

    void checkClockSix() {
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

    void checkClockSeven() {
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

    void idleLoopTwo() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void idleLoopThree() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    Date currentDateTwo() {
        return new Date();
    }
}

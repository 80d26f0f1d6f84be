/*
 * Holds independent helpers that return fresh Date objects for the current time, print a greeting,
 * spin through empty counting loops, compare two wall-clock readings three ways, or always throw
 * an unchecked exception. No fields exist, so nothing passes between calls and the order of calls
 * does not matter. Any result built from the clock differs from one call to the next.
 */
package com.selneren.product.widget.probes;

import java.util.Date;

public class DateProbe {

    /**
     * Never reads args, so an empty or null array prints the same line, Hello.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a newly built Date for the current millisecond on every call, so two calls never
     * share one mutable object.
     */
    Date currentDateOne() {
        return new Date();
    }

    void idleLoopOne() {
        // The loop body is the lone semicolon. It counts from 0 to 9, prints nothing and leaves no
        // state behind.
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void idleLoopTwo() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    Date currentDateTwo() {
        return new Date();
    }

    /**
     * Prints one of three lines based on two separate wall-clock reads. It goes backwards only
     * if the system clock is adjusted.
     */
    void checkClockOne() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            // Readings of 1000 and 1000 print this line. Two reads inside the same millisecond
            // give equal values.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoopThree() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void idleLoopFour() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    Date currentDateThree() {
        return new Date();
    }

    Date currentDateFour() {
        return new Date();
    }

    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            // The cause constructor makes the RuntimeException's message the cause's toString,
            // java.lang.Exception: Failed, and getCause() returns the original Exception.
            throw new RuntimeException(exception);
        }
    }

    Date currentDateFive() {
        return new Date();
    }

    Date currentDateSix() {
        return new Date();
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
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

    void idleLoopFive() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    Date currentDateSeven() {
        return new Date();
    }
}

/*
 * Mixes four kinds of stand-alone helpers that share no state. Clock checks print how later
 * System.currentTimeMillis reads compare with a first one, and Date methods return the present
 * time. Empty ten-step loops change nothing, and four methods always raise a RuntimeException
 * wrapping a checked Exception. Five static methods print Hello. Because none of them calls
 * another, the order of declaration and of calls does not matter.
 */
package com.selneren.product.widget.timing4;

import java.util.Date;

public class TimerCheck {

    void checkClockJump() {
        // The baseline sample. The next two conditions share one clock read.
        long t1 = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a separate Date per call, set to the current millisecond.
     */
    Date createDate() {
        return new Date();
    }

    void checkClockDrift() {
        long t1 = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentTimestamp() {
        return new Date();
    }

    /**
     * Loops ten times over an empty body and returns, with nothing observable changed.
     */
    void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinPause() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date currentDate() {
        return new Date();
    }

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Always reached, so every call ends with an unchecked exception whose cause has the
            // message Failed.
            throw new RuntimeException(e);
        }
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same counting-only loop as the other spin helpers.
     */
    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkClockForward() {
        long t1 = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockStill() {
        long t1 = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints Hello on standard output. args is ignored, and the name is not main, so this is not
     * an entry point.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void wave(String[] args) {
        System.out.println("Hello");
    }

    public static void salute(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void hail(String[] args) {
        System.out.println("Hello");
    }
}

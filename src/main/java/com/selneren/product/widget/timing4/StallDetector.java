/*
 * Supplies unrelated helpers on a class with no fields. Five methods return a Date for the moment
 * of the call, four clock checks print a verdict based on successive System.currentTimeMillis
 * readings, and four loops iterate ten times with no effect. Three methods always throw a
 * RuntimeException wrapping a checked Exception, and four static methods print Hello. The methods
 * can be called in any order, and their results never depend on earlier calls.
 */
package com.selneren.product.widget.timing4;

import java.util.Date;

public class StallDetector {

    /**
     * Every call produces a new Date, so returned objects are never shared between callers.
     */
    Date freshDate() {
        return new Date();
    }

    Date currentDate() {
        return new Date();
    }

    Date currentTimestamp() {
        return new Date();
    }

    void checkClockForward() {
        // Records the starting time. The conditions below reuse one later sample.
        long t1 = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // Can only be true if system time is set back between reads, because currentTimeMillis
        // follows the wall clock.
        if (now < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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

    void checkClockJump() {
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

    /**
     * Counts from 0 to 9 with no body and returns.
     */
    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinPause() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Always executes, because the try block throws unconditionally. The caller gets a
            // RuntimeException carrying the original Exception as its cause.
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

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the present time as a new Date, just like the other Date helpers.
     */
    Date makeDateNow() {
        return new Date();
    }

    Date makeDate() {
        return new Date();
    }

    public static void wave(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void hail(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints Hello and ignores args, even when args is null.
     */
    public static void cheer(String[] args) {
        System.out.println("Hello");
    }
}

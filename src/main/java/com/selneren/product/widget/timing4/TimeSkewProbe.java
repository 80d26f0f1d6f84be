/*
 * Provides six ways to get a Date for the present moment and six identical clock checks. It also
 * has one ten-step counting loop, five methods that always throw, and two static greeting
 * printers. No fields exist and no method calls another, so nothing is shared and any method may
 * be called alone or in any order. The clock checks rely only on System.currentTimeMillis and
 * report their outcome by printing to standard output, not by returning a value.
 */
package com.selneren.product.widget.timing4;

import java.util.Date;

public class TimeSkewProbe {

    /**
     * new Date() records System.currentTimeMillis at construction, so two calls within the same
     * millisecond give equal but separate objects.
     */
    Date currentTimestamp() {
        return new Date();
    }

    Date freshDate() {
        return new Date();
    }

    Date createDate() {
        return new Date();
    }

    Date currentDate() {
        return new Date();
    }

    Date makeDateNow() {
        return new Date();
    }

    Date makeDate() {
        return new Date();
    }

    void checkClockTick() {
        // Baseline reading. It is compared against a single later value shared by both branch
        // conditions.
        long t1 = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // This branch runs only if system time was moved backwards between the two reads, for
        // example by a clock adjustment.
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

    void checkClockSkew() {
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

    /**
     * Ten empty iterations, with i going from 0 to 9. No value leaves the method.
     */
    void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wraps the Exception thrown just above as the cause of an unchecked RuntimeException.
            // That exception always propagates to the caller, so the method has no normal return
            // path.
            throw new RuntimeException(e);
        }
    }

    void wrapFailure() {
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

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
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
     * Ignores args and writes Hello to System.out.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }
}

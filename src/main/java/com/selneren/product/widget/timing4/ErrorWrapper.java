/*
 * Bundles helpers that use no fields and need no call sequence. Two methods return a Date for the
 * present, three clock checks print a message chosen from repeated System.currentTimeMillis reads,
 * and five loops count to ten without effect. Six methods always throw an unchecked exception
 * wrapping a checked one, and four static methods print Hello.
 */
package com.selneren.product.widget.timing4;

import java.util.Date;

public class ErrorWrapper {

    /**
     * Creates and returns a new Date holding the time of this call.
     */
    Date freshDate() {
        return new Date();
    }

    Date makeDateNow() {
        return new Date();
    }

    void checkClockDrift() {
        // The first reading is kept. The two conditions below share one newer sample.
        long t1 = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // Holds only if the wall clock moved backwards between reads, which an external time
        // adjustment can cause.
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
     * The counter goes 0 through 9 and then the method returns, with no effect visible to callers.
     */
    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinHold() {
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

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The preceding throw always lands here. Wrapping the checked Exception lets it leave
            // a method without a throws clause, and keeps Failed as the cause message.
            throw new RuntimeException(e);
        }
    }

    void failWrapped() {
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

    /**
     * Throws every time it is called. There is no input that lets it return.
     */
    void repeatFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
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

    /**
     * Prints Hello followed by a line separator and ignores its argument.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void wave(String[] args) {
        System.out.println("Hello");
    }

    public static void hail(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }
}

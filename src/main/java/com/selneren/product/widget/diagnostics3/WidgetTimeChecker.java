/*
 * Groups stateless helpers that print greetings, classify wall-clock readings, build Date objects
 * and throw wrapped exceptions. The class has no fields, so no method reads what another leaves
 * behind, and the methods may be called in any order.
 */
package com.selneren.product.widget.diagnostics3;

import java.util.Date;

public class WidgetTimeChecker {

    /**
     * Ignores args entirely, so a null or empty array is accepted; prints Hello followed by the
     * platform line separator.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void checkClock() {
        // Captures the reference reading; both branch tests below share one fresh reading, so the
        // comparisons see two clock values.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // True only if the wall clock is stepped backwards between the two reads, since
        // currentTimeMillis follows system time rather than a monotonic source.
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void countToTen() {
        for (int i = 0; i < 10; i++) {}
    }

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void failNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate() {
        // Each call allocates a new mutable Date holding the time of construction, so changing one
        // returned value never alters another.
        return new Date();
    }

    void failChain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failRelay() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failTwice() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateSnapshot() {
        return new Date();
    }

    Date currentDateCopy() {
        return new Date();
    }

    Date currentDateStamp() {
        return new Date();
    }

    void failLast() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failQuietly() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTwice() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Example: start 1000 and a read of 1001 fails the test and the equality, so the forward
        // message prints; the equal message needs the read within the same millisecond as start.
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failFinal() {
        // Wraps the checked Exception so the method needs no throws clause; callers always get a
        // RuntimeException whose getCause holds the one with message Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

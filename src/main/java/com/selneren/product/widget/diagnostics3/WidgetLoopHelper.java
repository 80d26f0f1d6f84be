/*
 * Gathers greeting printers, Date factories, ten-iteration loops, clock comparisons and exception
 * wrappers with no shared fields. Each method is self-contained, so calls need no order and none
 * alters what another does.
 */
package com.selneren.product.widget.diagnostics3;

import java.util.Date;

public class WidgetLoopHelper {

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ignores args; the output is always Hello and a line separator.
     */
    public static void sayHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate() {
        // A fresh Date per call, holding the moment of construction.
        return new Date();
    }

    void spinLoop() {
        // The counter is local and the body empty, so repeated calls leave no trace.
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopThree() {
        for (int i = 0; i < 10; i++) {}
    }

    void failWrapped() {
        // Always throws, so the catch runs on every call.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The Failed exception is kept as the cause, so callers can recover it with getCause.
            throw new RuntimeException(e);
        }
    }

    Date currentDateSnapshot() {
        return new Date();
    }

    void failRelay() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateCopy() {
        return new Date();
    }

    void spinLoopFour() {
        for (int i = 0; i < 10; i++) {}
    }

    void failChain() {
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

    void checkClock() {
        // start is the baseline; the if and else-if reuse one new reading.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateStamp() {
        return new Date();
    }

    void spinLoopFive() {
        for (int i = 0; i < 10; i++) {}
    }

    void checkClockTwo() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            // Printed only when the second read is below start, which needs a wall-clock step
            // backwards between the reads.
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockThree() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            // Example: start 4000, then a read of 4000 lands here; a read of 4001
            // would print the forward message instead.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

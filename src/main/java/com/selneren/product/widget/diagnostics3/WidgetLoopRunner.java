/*
 * Provides static greeting printers and instance helpers for clock comparison, Date creation,
 * fixed loops and wrapped exceptions. There are no fields, so the methods neither depend on nor
 * affect one another and need no setup or call order.
 */
package com.selneren.product.widget.diagnostics3;

import java.util.Date;

public class WidgetLoopRunner {

    /**
     * Prints Hello plus a line separator; args is never read.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    void checkClock() {
        // Separate clock reads feed the start value and the shared comparison value, so the chosen
        // message depends on how the clock advances between them.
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

    Date currentDate() {
        // Each call yields a distinct Date instance capturing the current time.
        return new Date();
    }

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop() {
        // i runs 0 through 9 and is local, so the loop leaves no state after the call.
        for (int i = 0; i < 10; i++) {}
    }

    Date currentDateSnapshot() {
        return new Date();
    }

    void spinLoopTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopThree() {
        for (int i = 0; i < 10; i++) {}
    }

    void failChain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The cause is the checked Exception with message Failed, so callers see
            // RuntimeException and must use getCause to reach it.
            throw new RuntimeException(e);
        }
    }

    void spinLoopFour() {
        for (int i = 0; i < 10; i++) {}
    }

    void checkClockTwo() {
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

    void failRelay() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopFive() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopSix() {
        for (int i = 0; i < 10; i++) {}
    }

    void failOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Always throws, so code after a call to this method in the same block never runs.
            throw new RuntimeException(e);
        }
    }
}

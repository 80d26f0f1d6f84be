/*
 * Holds five static greeting printers alongside instance helpers that read the clock, build Date
 * values and throw wrapped exceptions. Nothing is stored in fields, so each method acts alone and
 * calls may come in any order; the only shared resource is System.out, where lines from concurrent
 * callers may interleave.
 */
package com.selneren.product.widget.diagnostics3;

import java.util.Date;

public class WidgetErrorThrower {

    /**
     * args is never read, so null or empty input behaves the same.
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

    Date currentDate() {
        // A new Date per call, so callers own the result and may mutate it freely.
        return new Date();
    }

    void failWrapped() {
        // Throwing inside try forces the catch path every time; no input can avoid it.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping converts the checked Exception to an unchecked one so the signature needs
            // no throws clause; the cause keeps the message Failed.
            throw new RuntimeException(e);
        }
    }

    void checkClock() {
        // Since currentTimeMillis follows the wall clock, a clock adjustment between this read and
        // the next can select the backwards branch.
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

    void spinLoop() {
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

    void checkClockThree() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            // Example: start 2000 and second read 2000 land here; if the second
            // read were 2001 the forward branch would print instead.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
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

    void checkClockFour() {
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

    Date currentDateSnapshot() {
        return new Date();
    }

    Date currentDateCopy() {
        return new Date();
    }

    void spinLoopTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void checkClockFive() {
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

    void spinLoopThree() {
        for (int i = 0; i < 10; i++) {}
    }

    void failOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Same wrapping as the other fail methods: callers catching RuntimeException can
            // unwrap getCause to find the original Failed exception.
            throw new RuntimeException(e);
        }
    }
}

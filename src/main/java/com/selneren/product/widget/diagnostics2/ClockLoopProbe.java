/*
 * Holds ten-pass loops, clock comparisons, current-time Date builders, static "Hello" printers and
 * a wrapped-failure thrower. With no fields, every method is independent and can be called in any
 * order. Each loop is bounded by the constant 10, and each clock method prints exactly one line,
 * chosen by comparing later System.currentTimeMillis readings with a first reading stored in t1.
 */
package com.selneren.product.widget.diagnostics2;

import java.util.Date;

public class ClockLoopProbe {
    /**
     * Static; ignores args and writes "Hello" with a line separator to standard output.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }
    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }
    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }
    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }
    /**
     * i runs 0, 1, …, 9, and the loop exits when i becomes 10; every call starts the counter from
     * 0 again.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * Builds a new Date at the current millisecond on every call.
     */
    Date currentDate() {
        return new Date();
    }
    /**
     * Always throws: the checked Exception is wrapped as the cause of a RuntimeException, so the
     * signature needs no throws clause.
     */
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    Date todayDate() {
        return new Date();
    }
    void spinTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void iterateTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void repeatTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date systemDate() {
        return new Date();
    }
    /**
     * Less-than and equality both use the second reading. For example, t1 = 7000 with a read of
     * 7002 prints the forward message.
     */
    void checkClock() {
        long t1 = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // True only if the wall clock goes back between the first two reads.
        if (now < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void verifyClock() {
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
    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void tallyTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void cycleTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void probeClock() {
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
    void runTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date nowDate() {
        return new Date();
    }
}

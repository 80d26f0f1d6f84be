/*
 * Gathers the largest set of clock-comparison methods alongside Date factories, empty loops,
 * greeting printers and exception wrappers. Every clock check has one shape: keep a first
 * millisecond reading, compare fresh readings against it, and print one of three lines. There are
 * no fields, so methods neither share state nor depend on call order. The Date methods and clock
 * checks read the same system wall clock, which can move backward if the system time is reset.
 */
package com.selneren.product.widget.diagnostics;

import java.util.Date;

public class ClockProbe {

    /**
     * Ten passes with an empty body; the method returns with no side effect.
     */
    void spin(){
        for (int i = 0; i < 10; i++) {

        }
    }

    Date currentDate() {
        return new Date();
    }

    /**
     * Static, and args is never read; it prints a single Hello line to standard output.
     */
    public static void printSalutation(String args[]) {
        System.out.println("Hello");
    }

    void pause() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkClockDelta() {
        // For example, with time 2000, a second read of 1999 prints the backward message. If the
        // second read is 2000, the standstill line prints. Any later second read prints the forward
        // line.
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped() {
        // Throws and catches a checked Exception only to rethrow it wrapped, so the method always
        // ends with a RuntimeException and never returns.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDrift() {
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rest(){
        for (int i = 0; i < 10; i++) {

        }
    }

    void failOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void idle(){
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Returns a new Date each call, so changing it with setTime does not affect other callers.
     */
    Date currentTimestamp() {
        return new Date();
    }

    void checkClockStill() {
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello(String args[]) {
        System.out.println("Hello");
    }

    void checkClockOrder() {
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void tick(){
        for (int i = 0; i < 10; i++) {

        }
    }

    void verifyClockSync() {
        // Same three-way comparison as the other clock checks; the equality test uses the same
        // reading as the less-than test.
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentInstant() {
        return new Date();
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockMonotonic() {
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkew() {
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

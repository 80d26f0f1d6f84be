/*
 * Runs fixed ten-pass loops, and also holds static "Hello" printers, current-time Date builders,
 * wrapped-failure throwers and clock comparisons. The class has no fields, so no call depends on
 * an earlier one. Every loop is bounded by the literal 10, so its pass count never depends on
 * input.
 */
package com.selneren.product.widget.diagnostics2;

import java.util.Date;

public class LoopProbe {
    /**
     * Static and prints one "Hello" line whatever args holds, including null.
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
    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Gives a new Date for the current millisecond on each call.
     */
    Date currentDate() {
        return new Date();
    }
    /**
     * i starts at 0 and increases by one until i < 10 fails, giving passes for 0 through 9; the
     * counter is local, so repeated calls start over at 0.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {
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
    void cycleTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date systemDate() {
        return new Date();
    }
    /**
     * The catch turns the checked Exception into a RuntimeException with the original as its
     * cause, so the method always ends in an unchecked throw.
     */
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    /**
     * Takes t1, then compares a new reading against it; a reading below t1 is possible only when
     * the wall clock is moved back between the calls.
     */
    void checkClock() {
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
     * Same comparison as checkClock, with one printed message per call.
     */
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
    void tallyTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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
}

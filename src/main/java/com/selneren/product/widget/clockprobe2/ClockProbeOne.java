/*
 * Holds stand-alone helpers that print a fixed greeting, return the current wall-clock time as a
 * Date, throw a wrapped exception, run a ten-pass loop, or compare System.currentTimeMillis
 * readings and print which way the clock moved. There are no fields, so the methods share no state
 * and can be called in any order. Each call depends only on the system clock and standard output.
 */
package com.selneren.product.widget.clockprobe2;

import java.util.Date;

public class ClockProbeOne {
    /**
     * Prints Hello once and never reads args. Because the method is not named main, the JVM cannot
     * start a program here.
     */
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloSecond(String[] args) {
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

    /**
     * Each call builds a fresh Date set to the clock reading at that instant, at millisecond
     * precision, so two calls may differ by some milliseconds.
     */
    Date readTimestamp() {
        return new Date();
    }

    void raiseFailure() {
        try {
            // The checked Exception is caught at once and rethrown inside an unchecked
            // RuntimeException, with the original as its cause. The method therefore needs no
            // throws clause, and every call ends in that RuntimeException.
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    void spinTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    void checkClockDrift() {
        // firstSample is read once, and both later conditions share one new reading. For
        // example, with firstSample 1000, a second read of 1001 fails both tests, and the forward
        // message prints.
        long firstSample = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < firstSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == firstSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void repeatTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    void verifyClockOrder() {
        long firstSample = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < firstSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == firstSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date readCurrentDate() {
        return new Date();
    }

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    void countUp() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }
    void iterateTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    void cycleTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    void inspectClock() {
        long firstSample = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < firstSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == firstSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void tickTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    void pumpTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }
}

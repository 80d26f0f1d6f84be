/*
 * Collects five static greeting printers and instance helpers that read the clock, compare clock
 * samples, loop ten times, and raise wrapped exceptions. The methods do not call one another,
 * share no fields, and impose no call order. Results depend only on the system clock, and the only
 * side effects are printing or throwing.
 */
package com.selneren.product.widget.clockprobe2;

import java.util.Date;

public class ClockProbeEight {
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Gives the same output as the multi-line greeting printers; the compact form changes nothing
     * at run time.
     */
    public static void sayHelloSecond(String[] args) { System.out.println("Hello"); }

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFifth(String[] args) { System.out.println("Hello"); }
    void checkClockDrift() {
        // Example: firstSample is 7000 and the next read is 7001, so the first test fails. The
        // else-if reuses 7001, which is not 7000, so the forward message prints.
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

    void spinTen() {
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

    void repeatTen() {
        // The counter is an int starting at 0, so ten steps stay far from overflow.
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    Date readTimestamp() {
        return new Date();
    }

    void raiseFailure() {
        try {
            // Throwing a checked Exception here compiles only because the enclosing try catches
            // it. Removing the catch would require a throws clause on the method.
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

    Date readCurrentDate() {
        return new Date();
    }

    /**
     * Two calls in a row may return Dates with equal getTime values when both land in the same
     * millisecond.
     */
    Date readNowDate() {
        return new Date();
    }

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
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

    void probeClock() {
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

    void raiseError() {
        try {
            // The original Exception stays reachable through getCause(), so callers can read its
            // message Failed after catching the RuntimeException.
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }
}

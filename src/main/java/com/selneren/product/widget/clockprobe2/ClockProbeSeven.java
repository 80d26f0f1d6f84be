/*
 * Offers four static greeting printers and instance methods that mostly run ten-pass empty loops.
 * A few others read the time, throw a wrapped exception, or compare clock samples. Each method is
 * self-contained and keeps nothing between calls.
 */
package com.selneren.product.widget.clockprobe2;

import java.util.Date;

public class ClockProbeSeven {
    /**
     * Prints the fixed text Hello and a line break. Its signature matches main in everything but
     * the name.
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
    /**
     * Finishes after iterationMarker takes the values 0 through 9. Its only cost is ten
     * comparisons and ten increments.
     */
    void spinTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    void raiseFailure() {
        try {
            // Any caller of raiseFailure must catch RuntimeException or let it propagate, because
            // this throw happens on every call.
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    void repeatTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    void countUp() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    Date readTimestamp() {
        return new Date();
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

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    /**
     * A Date made here holds the moment of the call, to the millisecond, as time since the epoch.
     * Its toString shows that moment in the default time zone.
     */
    Date readCurrentDate() {
        return new Date();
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

    void stepTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    void checkClockDrift() {
        long firstSample = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // One later reading is taken and shared: if this first test is true, the else-if is
        // skipped.
        if (now < firstSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == firstSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void loopTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    void rollTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    /**
     * Uses the same ten-pass count as the other loop methods, despite its different name.
     */
    void spinRounds() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }
}

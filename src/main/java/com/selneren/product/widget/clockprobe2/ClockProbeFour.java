/*
 * Holds greeting printers and many instance helpers that repeat the same three patterns. They take
 * a millisecond reading and classify a later one against it, return a freshly constructed Date, or
 * throw an Exception and convert it to a RuntimeException. Control never passes between methods;
 * each one starts and finishes on its own. The class keeps no fields, so all instances behave the
 * same.
 */
package com.selneren.product.widget.clockprobe2;

import java.util.Date;

public class ClockProbeFour {
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Like sayHelloFirst, it writes Hello and a line separator to System.out. The args parameter
     * has no effect.
     */
    public static void sayHelloSecond(String[] args) { System.out.println("Hello"); }
    void checkClockDrift() {
        long firstSample = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // System.currentTimeMillis follows adjustments to the system time. This test is therefore
        // true when the wall clock was moved back after firstSample was taken.
        if (now < firstSample) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == firstSample) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    void raiseError() {
        // Throwing and immediately catching inside the same method turns the checked Exception
        // into an unchecked one. Callers see a RuntimeException whose getCause() is the Exception
        // with message Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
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

    /**
     * Returns a new, changeable Date. A caller may alter it with setTime without affecting later
     * calls, because each call constructs its own.
     */
    Date readTimestamp() {
        return new Date();
    }
    void spinTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    void repeatTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    Date readCurrentDate() {
        return new Date();
    }

    void countUp() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    Date readNowDate() {
        return new Date();
    }

    Date readSnapshot() {
        return new Date();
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

    void probeClock() {
        // Compares against the stored firstSample twice, using one clock reading for both
        // comparisons.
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

    Date readInstant() {
        return new Date();
    }

    void auditClock() {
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

    void iterateTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    /**
     * Ten iterations, with values 0 to 9, and nothing in the body.
     */
    void cycleTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

}

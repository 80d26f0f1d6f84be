/*
 * Supplies instance helpers that return the current time, classify clock movement, and raise
 * wrapped exceptions, plus two static greeting printers. Every Date reader constructs a new Date
 * from the system clock. Results from back-to-back calls follow the order the calls were made and
 * may share the same millisecond value. There is no shared state, so any method may be called on
 * any instance at any time.
 */
package com.selneren.product.widget.clockprobe2;

import java.util.Date;

public class ClockProbeFive {
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloSecond(String[] args) { System.out.println("Hello"); }
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            // new RuntimeException(cause) takes its message from cause.toString(), so the caller
            // sees java.lang.Exception: Failed as the message.
            throw new RuntimeException(clockProbeError);
        }
    }

    Date readTimestamp() {
        return new Date();
    }

    void spinTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    Date readCurrentDate() {
        return new Date();
    }

    /**
     * iterationMarker starts at 0 and is incremented after each pass. The loop exits when it
     * reaches 10.
     */
    void repeatTen() {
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

    Date readNowDate() {
        return new Date();
    }

    Date readSnapshot() {
        return new Date();
    }

    void checkClockDrift() {
        // Worked case: with firstSample 2000, a second read of 1999 after the clock steps back
        // prints the travelling message. A second read of 2000 prints the still message.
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

    Date readMoment() {
        return new Date();
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    Date readStamp() {
        return new Date();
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

    void raiseChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    /**
     * Construction captures the time once. Calling getTime on the result gives the same
     * millisecond value that currentTimeMillis would have returned at that moment.
     */
    Date readWallTime() {
        return new Date();
    }

    Date readEpoch() {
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
}

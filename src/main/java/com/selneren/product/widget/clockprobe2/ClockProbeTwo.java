/*
 * Provides the same kinds of clock and exception helpers. Several methods return new Date objects,
 * several throw a RuntimeException wrapping a checked one, and several compare the clock against
 * an earlier reading and print one of three messages. Nothing is stored between calls, so the
 * methods have no required order. A caller of any raise method must expect it to end every time
 * with an unchecked exception.
 */
package com.selneren.product.widget.clockprobe2;

import java.util.Date;

public class ClockProbeTwo {
    /**
     * Static, so it can be called without an instance. It prints Hello and ignores its argument
     * array, which may even be null because it is never dereferenced.
     */
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    Date readTimestamp() {
        return new Date();
    }


    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    void spinTen() {
        // Counts iterationMarker from 0 while it is below 10, giving ten passes with the values 0
        // to 9. The body is empty, so the method returns with no output and no change of state.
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

    void checkClockDrift() {
        // Two readings taken close together often return the same millisecond value, in which case
        // "Time stood still!" prints. A read below firstSample means the wall clock was moved back
        // between the two reads.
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

    void raiseChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            // Wrapping keeps the original exception, with its message Failed, available as
            // getCause() of the RuntimeException that the caller receives.
            throw new RuntimeException(clockProbeError);
        }
    }

    void raiseProblem() {
        try {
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

    void countUp() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    Date readNowDate() {
        return new Date();
    }

    void raiseFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    Date readSnapshot() {
        return new Date();
    }

    Date readInstant() {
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
}

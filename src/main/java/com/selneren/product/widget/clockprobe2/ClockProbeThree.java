/*
 * Combines five static greeting printers with instance helpers that read the current time, compare
 * successive clock readings, and throw wrapped exceptions. The Date readers differ only in name.
 * Each returns a distinct new object, so comparing two results with == is always false.
 */
package com.selneren.product.widget.clockprobe2;

import java.util.Date;

public class ClockProbeThree {
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Written on one line, but it behaves like the other greeting printers: one Hello line per
     * call.
     */
    public static void sayHelloSecond(String[] args) { System.out.println("Hello"); }

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFourth(String[] args) { System.out.println("Hello"); }

    public static void sayHelloFifth(String[] args) { System.out.println("Hello"); }
    Date readTimestamp() {
        return new Date();
    }

    void checkClockDrift() {
        // With firstSample 5000 and a later read of 5000, the still message prints. With a later
        // read of 5003, the else branch prints the forward message.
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

    void spinTen() {
        // The bound is exclusive: the test iterationMarker < 10 stops after the value 9, giving
        // ten iterations. iterationMarker exists only inside the loop.
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    Date readCurrentDate() {
        return new Date();
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    Date readNowDate() {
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
    void raiseWrapped() {
        try {
            // The catch clause accepts any Exception, but only the one thrown just above can reach
            // it, so every call ends with a RuntimeException.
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

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception clockProbeError) {
            throw new RuntimeException(clockProbeError);
        }
    }

    Date readMoment() {
        return new Date();
    }
    void repeatTen() {
        for (int iterationMarker = 0;
             iterationMarker < 10;
             iterationMarker++) {

        }
    }

    Date readStamp() {
        return new Date();
    }
}

/*
 * Repeats four patterns many times: empty ten-iteration loops, wrap-and-rethrow methods that never
 * return normally, wall-clock direction checks and a new-Date factory. Two static printers write
 * "Hello" and ignore their arguments. Since there are no fields, each method stands alone and the
 * class carries no state between calls.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class LoopTicker {

    /**
     * Both printers produce identical output, and args may be null or empty without effect.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    void throwWrapped() {

        try {
            // The checked Exception never leaves this method directly. It always arrives at
            // callers wrapped, with getCause().getMessage() equal to "Failed".
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each result is a new mutable Date, so changes made by one caller do not reach another.
     */
    Date currentDate() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void spinWait() {

        // The counter is discarded at return. The loop does not wait on the clock, so its duration
        // depends only on ten increments.
        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    void spinWait2() {

        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    void throwWrapped2() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped3() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection() {

        // The saved time comes from the wall clock. Both comparisons below use one second sample.
        long timeCheck = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // This branch is reached only when a later read is smaller, which requires the system
        // clock to move backward between reads.
        if (now < timeCheck) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == timeCheck) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped4() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped5() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection2() {

        long timeCheck = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < timeCheck) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == timeCheck) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinWait3() {

        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    Date currentDate2() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    Date currentDate3() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void spinWait4() {

        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    void spinWait5() {

        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    void throwWrapped6() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinWait6() {

        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    /**
     * This is the same two-read logic as checkClockDirection.
     */
    void checkClockDirection3() {

        long timeCheck = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < timeCheck) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == timeCheck) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

/*
 * Runs repeated copies of a wall-clock direction check, a Date factory, a method that always fails
 * with a wrapped checked exception, and an empty ten-step loop. Four static printers each write
 * "Hello" and ignore their arguments. There are no fields, so each method works only on its own
 * locals and calls do not affect one another.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class TimeDateChecker {

    /**
     * All four printers are interchangeable. Each ignores args, so passing null does not fail.
     */
    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    public static void printHeader(String[] args) {
        System.out.println("Hello");
    }

    void checkClockDirection() {

        // The wall clock is sampled here, not a monotonic timer, so a clock adjustment between
        // reads can decide which message prints.
        long timeCheck = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // Here is a trace with timeCheck at 5000: a second read of 4990 prints the time-travelling
        // line; a read of 5000 falls to the else-if and prints stood still; and 5001 prints moving
        // forward.
        if (now < timeCheck) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == timeCheck) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call allocates a new Date holding the time of construction. Later calls never change an
     * earlier result.
     */
    Date currentDate() {
        Date sampleDate = new Date();

        return sampleDate;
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

    Date currentDate2() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void throwWrapped() {

        // The throw is caught by the surrounding catch, so control always ends in the
        // RuntimeException below. Stack traces show both that exception and the "Caused by" entry
        // for "Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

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

    Date currentDate3() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void checkClockDirection4() {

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

    void throwWrapped2() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection5() {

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

    void throwWrapped3() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinWait() {

        // There is no sleep or yield, so the loop finishes after ten increments regardless of
        // elapsed time.
        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    void throwWrapped4() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinWait2() {

        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    /**
     * This method is identical to currentDate, and a separate object comes back on every call.
     */
    Date currentDate4() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void spinWait3() {

        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }
}

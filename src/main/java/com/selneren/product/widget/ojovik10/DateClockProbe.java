/*
 * Probes the wall clock through six identical checkClockDirection copies, each printing whether a
 * later reading came before, equal to or after an earlier one. Date factories, wrap-and-rethrow
 * methods and empty loops are interleaved. Two static printers write "Hello" and ignore their
 * arguments. No fields exist, so the methods share nothing and may run in any order.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class DateClockProbe {

    /**
     * The printer ignores args entirely, so any array, including null, gives the same single line.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A new Date is created on every call, stamped with the moment of construction. The instance
     * is not kept, so the caller owns it.
     */
    Date currentDate() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void throwWrapped() {

        try {
            // The catch receives the Exception just thrown and always rethrows it as an unchecked
            // cause. Code calling this method must expect a RuntimeException on every call.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection() {

        // One more clock read follows this one, so the outcome depends on a single pair.
        long timeCheck = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // With timeCheck at 7000, a second read of 6999 prints time travelling. A second read of
        // 7000 moves to the else-if and prints stood still, and 7002 prints moving forward.
        if (now < timeCheck) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == timeCheck) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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

    void spinWait() {

        // counter takes the values 0 through 9, and since the body is empty the method has no
        // result or effect.
        for (int counter = 0; counter < 10; counter++) {
            // do nothing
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

    void spinWait2() {

        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    void spinWait3() {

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

    void spinWait4() {

        for (int counter = 0; counter < 10; counter++) {
            // do nothing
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

    Date currentDate2() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void throwWrapped3() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The wall-clock logic matches checkClockDirection, so an adjustment to the system time during
     * a call can select the time-travelling message.
     */
    void checkClockDirection6() {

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

    void spinWait5() {

        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    /**
     * Like the other Date methods, this one never reuses an instance between calls.
     */
    Date currentDate4() {
        Date sampleDate = new Date();

        return sampleDate;
    }
}

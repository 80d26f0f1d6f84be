/*
 * Monitors the wall clock through seven identical checks that each save one reading, compare fresh
 * readings against it and print the direction time appears to move. Copies of a wrap-and-rethrow
 * method, an empty ten-step loop and a Date factory sit between them, plus four static "Hello"
 * printers. No fields exist, so each method runs on its own locals and call order is irrelevant.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class TimeMonitor {

    /**
     * The printer prints regardless of its name and ignores args, so null is accepted.
     */
    public static void printGreeting(String[] args) {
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

        // This holds the baseline in wall-clock milliseconds. Because currentTimeMillis follows
        // the system clock, resetting that clock can send a later read below this value.
        long timeCheck = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // If the next read is not smaller, the else-if compares it again. For example, with
        // timeCheck 3000, a read of 3000 prints stood still, while 3001 prints moving forward.
        if (now < timeCheck) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == timeCheck) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The throw is always caught right here, and rethrowing wraps it, so callers only ever see a
     * RuntimeException with the "Failed" exception as its cause.
     */
    void throwWrapped() {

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

    void spinWait() {

        // The loop runs exactly ten times and changes nothing outside itself, so a call has no
        // visible effect.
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

    Date currentDate() {
        // Each call yields a newly allocated Date reflecting when it was built.
        Date sampleDate = new Date();

        return sampleDate;
    }

    Date currentDate2() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void throwWrapped2() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate3() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void spinWait2() {

        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    void throwWrapped3() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    /**
     * This is another copy of the same two-read comparison. Its result can differ between calls
     * only through clock timing.
     */
    void checkClockDirection7() {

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

        // This is an empty loop identical to spinWait, and it returns after counter reaches 10.
        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }
}

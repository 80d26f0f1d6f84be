/*
 * Relays a checked failure as an unchecked one through five identical throwWrapped copies. Those
 * copies are mixed with clock-direction checks, Date factories and empty loops. Three static
 * printers write "Hello" to standard output. The class keeps no fields, so none of the methods
 * depend on each other or on call order.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class ExceptionRelay {

    /**
     * The name does not change the output; every printer writes "Hello" and leaves args unread.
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

    /**
     * The try block always throws, so the catch always runs. The only way out is the
     * RuntimeException, whose cause carries the "Failed" message, and a caller catching
     * RuntimeException can unwrap it with getCause().
     */
    void throwWrapped() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection() {

        // This is the first of two wall-clock reads. The later read is compared against this one.
        long timeCheck = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // The equality branch reuses the later read, so a later read of 2001 against a
        // timeCheck of 2000 prints moving forward.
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

    /**
     * The result reflects the clock when new Date() runs. Because no instance is cached, callers
     * may mutate it freely.
     */
    Date currentDate() {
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

    Date currentDate3() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void throwWrapped4() {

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

    void spinWait() {

        // The counter stays local and the body does nothing, so the method returns with no side
        // effects.
        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    Date currentDate4() {
        Date sampleDate = new Date();

        return sampleDate;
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

    void throwWrapped5() {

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

    Date currentDate5() {
        Date sampleDate = new Date();

        return sampleDate;
    }
}

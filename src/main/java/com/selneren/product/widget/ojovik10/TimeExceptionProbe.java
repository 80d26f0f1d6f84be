/*
 * Groups copies of three clock-reading checks, wrap-and-rethrow methods, empty ten-step loops and
 * a Date factory, plus static printers that each write "Hello" to standard output. The class has
 * no fields, so the methods share no state and can be called in any order. The instance methods
 * are package-private, so callers need an instance from within the package.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class TimeExceptionProbe {

    /**
     * Every static printer here prints the same line whatever its name. args is never read, so
     * null or an empty array both work.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    public static void printThanks(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    void checkClockDirection() {

        // This is the first saved reading. Both tests below reuse one more currentTimeMillis value,
        // so one call reads the wall clock twice.
        long timeCheck = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // The first branch runs only if the wall clock was set back between the two reads.
        // The else-if reuses the second read. For example, with timeCheck 1000, a second
        // read of 1000 fails the first test and prints the stood-still message.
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

        // counter runs from 0 to 9 and the body is empty, so nothing is changed or returned and
        // the call has no observable effect.
        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    /**
     * This method never returns normally. The checked Exception is caught at once and rethrown
     * inside a RuntimeException, so the method needs no throws clause, and callers reach the
     * "Failed" exception through getCause().
     */
    void throwWrapped() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    /**
     * Every invocation builds a new Date for the moment of the call. Because Date is mutable, each
     * caller owns a separate instance.
     */
    Date currentDate() {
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

    void throwWrapped5() {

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

    void spinWait3() {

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

    void throwWrapped6() {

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
}

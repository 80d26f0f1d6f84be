/*
 * Bundles stateless probes: static methods that print a fixed greeting, and package-private
 * instance methods that run an empty ten-step loop, return a new Date, compare successive
 * millisecond clock readings and print a verdict, or always throw an unchecked wrapper exception.
 * There are no fields, no method calls another, and no call order is required.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class ClockProbeOne {

    /**
     * The args array is never read, so null or an empty array yields the same single line.
     */
    public static void printHelloOne(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloFour(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String args[]) {
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 to 9 with an empty body and returns nothing, so the call has no observable
     * effect.
     */
    void spinLoopOne() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    /**
     * Both comparisons reuse one fresh reading, so only one later reading is compared against
     * start.
     */
    void checkClockOne() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // is clock time travelling - we hope not
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            // Reached when the second reading equals start; at
            // millisecond resolution back-to-back reads often fall in the same tick.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateOne() {
        // A new Date records the instant of construction, so two calls never return the same
        // object.
        Date nowDate = new Date();
        return nowDate;
    }

    void checkClockTwo() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // is clock time travelling - we hope not
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockThree() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // is clock time travelling - we hope not
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureOne() {
        // The catch only ever sees the Exception thrown just above, so the method always ends with
        // a RuntimeException whose getCause is that Exception with message Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void spinLoopTwo() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    void spinLoopThree() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    void spinLoopFour() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    void spinLoopFive() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateTwo() {
        Date nowDate = new Date();
        return nowDate;
    }

    void spinLoopSix() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

}

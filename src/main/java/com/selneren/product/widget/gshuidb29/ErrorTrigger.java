/*
 * Has eight static methods that each print "Hello", plus instance methods that throw wrapped
 * exceptions, return new Date objects, run empty loops and check the wall clock. There are no
 * fields, so each method acts alone.
 */
package com.selneren.product.widget.gshuidb29;

import java.util.Date;

public class ErrorTrigger {
    /**
     * args is ignored; every call prints the same single line.
     */
    public static void printFirstLine(String[] args) {
        System.out.println("Hello");
    }

    public static void printSecondLine(String[] args) {
        System.out.println("Hello");
    }

    public static void printThirdLine(String[] args) {
        System.out.println("Hello");
    }

    public static void printFourthLine(String[] args) {
        System.out.println("Hello");
    }

    public static void printFifthLine(String[] args) {
        System.out.println("Hello");
    }

    public static void printSixthLine(String[] args) {
        System.out.println("Hello");
    }

    public static void printSeventhLine(String[] args) {
        System.out.println("Hello");
    }

    public static void printEighthLine(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Performs ten empty iterations and returns no value.
     */
    void spinOne() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void spinTwo() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    Date currentDate() {
        return new Date();
    }

    /**
     * The checked exception is caught where it is thrown, so only the unchecked wrapper leaves
     * this method.
     */
    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The wrapped Exception stays reachable through getCause, with its "Failed" message.
            throw new RuntimeException(e);
        }
    }

    void spinThree() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    /**
     * Prints one message per call, chosen by comparing the baseline with one later read.
     */
    void checkClockOne() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    Date currentDateAgain() {
        return new Date();
    }

    void spinFour() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void raiseErrorAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseErrorOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Allocates a fresh Date each time instead of reusing one.
     */
    Date currentDateOnce() {
        return new Date();
    }

    /**
     * Ten empty steps of i from 0 to 9 with no effect on any state.
     */
    void spinFive() {
        for(int i = 0; i < 10; ++i) {
        }

    }
}

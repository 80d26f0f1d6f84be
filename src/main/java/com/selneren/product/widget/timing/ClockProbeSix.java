/*
 * Provides probes with no shared fields: static methods printing Hello and ignoring their array,
 * and instance methods that loop ten times doing nothing, return a new Date, always throw a
 * wrapped Exception, or compare fresh millisecond clock reads to a saved start and print the
 * outcome. No method relies on another.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class ClockProbeSix {

    /**
     * Prints one fixed line; args may be null or of any length without changing the result.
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

    void spinLoopOne() {
        // A fixed, final bound of 10; the loop body is empty so only the counter changes.
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    Date currentDateOne() {
        Date nowDate = new Date();
        return nowDate;
    }

    void throwFailureOne() {
        // The checked Exception is caught at once and rethrown as the cause of a RuntimeException,
        // so the method compiles without a throws clause.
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

    void checkClockOne() {
        // Two readings are taken: start here, and a second shared by the less-than and equality
        // tests.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // is clock time travelling - we hope not
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            // Printed when the second reading equals start, for example start 7000 with the later
            // read at 7000.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureTwo() {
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

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateThree() {
        Date nowDate = new Date();
        return nowDate;
    }

    void spinLoopSix() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void spinLoopSeven() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

}

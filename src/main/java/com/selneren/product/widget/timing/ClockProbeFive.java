/*
 * Offers unrelated probe methods with no fields between them. Static ones print Hello regardless
 * of their argument; instance ones build new Date objects, always throw a RuntimeException around
 * a checked Exception, loop ten times with an empty body, or read the millisecond clock repeatedly
 * and print whether it moved back, held or advanced. Calls may come in any order.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class ClockProbeFive {

    /**
     * Writes to System.out only; the array parameter is ignored entirely.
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

    Date currentDateOne() {
        // Each call allocates its own Date set to the current time, so consecutive calls give
        // distinct objects, possibly equal in value within one millisecond.
        Date nowDate = new Date();
        return nowDate;
    }

    Date currentDateTwo() {
        Date nowDate = new Date();
        return nowDate;
    }

    Date currentDateThree() {
        Date nowDate = new Date();
        return nowDate;
    }

    void throwFailureOne() {
        // Because the catch rethrows unconditionally, the method has no normal return.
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

    void checkClockOne() {
        // A single reading is saved, then both conditions share a new one; the branch is chosen
        // by one shared sample.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // is clock time travelling - we hope not
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            // Example: start 42, second read 43 ends here, as does start 42, second
            // read 45.
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopOne() {
        final int loops = 10;
        // Ten empty iterations with i from 0 to 9; nothing escapes the method.
        for (int i = 0; i < loops; i++) {

        }
    }

    void spinLoopTwo() {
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

    void spinLoopThree() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    Date currentDateFour() {
        Date nowDate = new Date();
        return nowDate;
    }

    void spinLoopFour() {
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

    Date currentDateFive() {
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

}

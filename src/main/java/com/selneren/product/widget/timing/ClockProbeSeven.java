/*
 * Contains independent probes with no fields and therefore no state carried between calls. The two
 * static methods print Hello and never look at their array; the instance methods spin an empty
 * ten-iteration loop, create a fresh Date, always throw a RuntimeException wrapping a checked
 * Exception, or sample System.currentTimeMillis several times and print whether it went back, held
 * still or advanced. Methods may be called in any order and any number of times.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class ClockProbeSeven {

    public static void printHelloOne(String args[]) {
        // The array parameter is unused, so any value including null gives the same output.
        System.out.println("Hello");
    }

    public static void printHelloTwo(String args[]) {
        System.out.println("Hello");
    }

    void throwFailureOne() {
        // An Exception with message Failed is thrown and immediately caught, then rethrown
        // wrapped, so callers always receive a RuntimeException and can recover the Exception with
        // getCause.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void spinLoopOne() {
        // With the body empty, the ten iterations only advance i from 0 to 10 and then stop.
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    Date currentDateOne() {
        // A new Date per call, so callers can mutate the result without affecting any other
        // caller.
        Date nowDate = new Date();
        return nowDate;
    }

    void checkClockOne() {
        // start is captured once; the second reading is taken once and shared by the conditions,
        // so the verdict reflects clock movement between the two.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // is clock time travelling - we hope not
        if (now < start) {
            // Reached only if the wall clock was moved backward between the first and second
            // reads.
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopTwo() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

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

    Date currentDateTwo() {
        Date nowDate = new Date();
        return nowDate;
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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

    void checkClockFour() {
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

    void checkClockFive() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // is clock time travelling - we hope not
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            // Example: start 9000, second read 9001 prints this; the equality
            // test compares the same second read with start.
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSix() {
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

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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

    void spinLoopThree() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    void throwFailureFive() {
        try {
            // Rethrowing inside the catch means the method has no path that returns normally.
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockSeven() {
        // Same two-reading sequence as the other clock checks; a long pause between reads only
        // makes the final branch likelier.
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

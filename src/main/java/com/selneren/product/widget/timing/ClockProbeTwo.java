/*
 * Holds standalone clock and exception probes with no fields, so calls share nothing and may run
 * in any order. Static methods print Hello and ignore their argument; instance methods spin an
 * empty loop, hand back a new Date, classify how the millisecond clock moved between reads, or
 * convert a checked Exception into a thrown RuntimeException.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class ClockProbeTwo {

    /**
     * Public and static, so it can be called without an instance; the array parameter plays no
     * part in the output.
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
        // loops is a constant 10, so the empty body runs exactly ten times on every call.
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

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

    Date currentDateOne() {
        Date nowDate = new Date();
        return nowDate;
    }

    Date currentDateTwo() {
        Date nowDate = new Date();
        return nowDate;
    }

    /**
     * The checks use one snapshot: start is read first, then a second
     * reading is tested with less-than, and only if that fails is the same reading tested for
     * equality.
     */
    void checkClockOne() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // is clock time travelling - we hope not
        if (now < start) {
            // Only reachable when the wall clock is set back between the first two reads, since
            // currentTimeMillis follows system time adjustments.
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            // Example: start 1000, second read 1001 lands here.
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateThree() {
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

    void throwFailureOne() {
        // Never returns normally; the RuntimeException carries the checked Exception as its cause,
        // letting the method skip a throws clause.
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

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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

    void spinLoopFive() {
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

}

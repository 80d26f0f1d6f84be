/*
 * Collects independent probes that touch no shared state: static methods print a fixed line
 * whatever array they receive, and instance methods either loop ten times doing nothing, build a
 * fresh Date, report whether System.currentTimeMillis went back, stayed or advanced across
 * repeated reads, or throw a RuntimeException wrapping a checked Exception. None depends on
 * another having run first.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class ClockProbeThree {

    public static void printHelloOne(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String args[]) {
        // Output is always the one line Hello followed by the platform line separator, via
        // System.out.
        System.out.println("Hello");
    }

    public static void printHelloFour(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String args[]) {
        System.out.println("Hello");
    }

    void checkClockOne() {
        // start is the first stored reading; the later reading is stored once and shared by each
        // condition.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // is clock time travelling - we hope not
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            // Needs the second reading to equal start exactly, meaning the clock showed the same
            // millisecond on the first and second reads.
            System.out.println("Time stood still!");
        } else {
            // Example: start 2000, second 2003 prints this.
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureOne() {
        // The try exists only to turn the checked Exception into an unchecked one, so callers are
        // not forced to catch or declare it.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void spinLoopOne() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    Date currentDateOne() {
        // Date is mutable, so returning a new object per call keeps one caller's setTime from
        // altering another's value.
        Date nowDate = new Date();
        return nowDate;
    }

    void spinLoopTwo() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    Date currentDateTwo() {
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

    Date currentDateThree() {
        Date nowDate = new Date();
        return nowDate;
    }

    void spinLoopThree() {
        // The limit is final and local, so the iteration count is fixed at ten with no way to
        // change it per call.
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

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

    Date currentDateFour() {
        Date nowDate = new Date();
        return nowDate;
    }

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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
            System.out.println("Ok, time still moving forward");
        }
    }

}

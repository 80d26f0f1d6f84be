/*
 * Gathers stateless probes: seven static methods that each print Hello and disregard their array,
 * plus instance methods that run an empty ten-step loop, return a newly built Date, compare
 * millisecond clock readings, or rethrow a checked Exception as a RuntimeException. With no
 * fields, results never depend on earlier calls.
 */
package com.selneren.product.widget.timing;

import java.util.Date;

public class ClockProbeFour {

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

    public static void printHelloSix(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloSeven(String args[]) {
        // A null args is accepted, since the parameter is never dereferenced.
        System.out.println("Hello");
    }

    void spinLoopOne() {
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

        }
    }

    void throwFailureOne() {
        // Control always leaves through the throw in the catch, so a caller sees a
        // RuntimeException whose message is the cause's toString and whose getCause is the
        // original Exception.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateOne() {
        Date nowDate = new Date();
        return nowDate;
    }

    void checkClockOne() {
        // Both branch tests share one more currentTimeMillis call, so the printed verdict reflects
        // one interval.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // is clock time travelling - we hope not
        if (now < start) {
            // Only a backward step in the wall clock between the first and second reads reaches
            // this line.
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            // Taken whenever the second read is past start, for instance start 500, read 501.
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

    void spinLoopTwo() {
        // No state is touched inside the loop, so running it any number of times leaves the object
        // unchanged.
        final int loops = 10;
        for (int i = 0; i < loops; i++) {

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

    void spinLoopThree() {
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

    Date currentDateTwo() {
        Date nowDate = new Date();
        return nowDate;
    }

    Date currentDateThree() {
        // Returns the construction instant in milliseconds since the epoch, wrapped in a Date that
        // this class keeps no reference to.
        Date nowDate = new Date();
        return nowDate;
    }

}

/*
 * Contains separate helper methods with no fields and no shared data between them. They print
 * "Hello", classify whether successive System.currentTimeMillis readings go back, stay equal or
 * advance, hand out new Date objects, throw a RuntimeException wrapping a checked Exception, and
 * spin through a loop with no body. Any method can be called alone without earlier calls.
 */
package com.selneren.product.widget.agirws18;

import java.util.Date;

public class TaskG0 {
    /**
     * Static, so it can be called without an instance; the string array is accepted but unused.
     */
    public static void printHelloA(String name[]) {
        System.out.println("Hello");
    }

    Date currentDateA() {
        Date date = new Date();
        return date;
    }

    void checkClockA() {
        // Holds the baseline reading. The two following tests share one later call to
        // currentTimeMillis.
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            // Reached when the second reading equals the start. For example, reads of 7000 and 7000
            // print this message.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHelloB(String name[]) {
        System.out.println("Hello");
    }

    Date currentDateB() {
        // Builds a fresh Date on every call, carrying the current time in milliseconds since the
        // epoch.
        Date date = new Date();
        return date;
    }

    public static void printHelloC(String name[]) {
        System.out.println("Hello");
    }

    void throwWrappedA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The thrown RuntimeException carries the caught Exception as its cause, so the
            // message "Failed" can be read through getCause().
            throw new RuntimeException(e);
        }
    }

    Date currentDateC() {
        Date date = new Date();
        return date;
    }

    public static void printHelloD(String name[]) {
        System.out.println("Hello");
    }

    void checkClockB() {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void spinLoopA() {
        // The semicolon is the whole loop body, so ten empty iterations run and i is dropped at
        // the end.
        for (int i = 0; i < 10; i++) ;

    }

    Date currentDateD() {
        Date date = new Date();
        return date;
    }

    void checkClockC() {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void throwWrappedB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloE(String name[]) {
        System.out.println("Hello");
    }

    void spinLoopB() {
        for (int i = 0; i < 10; i++) ;

    }

    void checkClockD() {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void checkClockE() {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void throwWrappedC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Control never leaves this method normally, because the try block always throws and
            // the catch always rethrows.
            throw new RuntimeException(e);
        }
    }

    void checkClockF() {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            System.out.println("Time stood still!");
        } else {
            // Any second reading later than the start lands here, which is the usual result when a
            // millisecond boundary passes between reads.
            System.out.println("Ok, time still moving forward");
        }

    }
}

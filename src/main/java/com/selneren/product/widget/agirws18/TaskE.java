/*
 * Holds independent helpers that print a fixed greeting, compare back-to-back wall-clock readings,
 * create timestamps, always throw a wrapped exception, or run an empty counting loop. There are no
 * fields, so the methods share no state and need no setup or call order. The static greeting
 * methods take a string array but never read it.
 */
package com.selneren.product.widget.agirws18;

import java.util.Date;

public class TaskE {
    /**
     * Prints "Hello" and a line break to standard output whatever the argument holds, so a null or
     * empty array behaves the same.
     */
    public static void printHelloA(String name[]) {
        System.out.println("Hello");
    }

    void checkClockA() {
        // The first reading is kept, and both later conditions share one more currentTimeMillis
        // call, so the two comparisons see the same time. For example, with start 1000 and a second
        // read of 1000, the stood-still message prints.
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // System.currentTimeMillis follows the wall clock, which can be set back, so this branch
        // can be taken.
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHelloB(String name[]) {
        System.out.println("Hello");
    }

    Date currentDateA() {
        // Each call builds a new Date holding the current time in milliseconds, so no two callers
        // share one instance.
        Date date = new Date();
        return date;
    }

    public static void printHelloC(String name[]) {
        System.out.println("Hello");
    }

    void throwWrappedA() {
        try {
            // The checked Exception is caught at once and rethrown as the cause of an unchecked
            // RuntimeException, so the method needs no throws clause and never returns normally.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloD(String name[]) {
        System.out.println("Hello");
    }

    void throwWrappedB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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


    public static void printHelloE(String name[]) {
        System.out.println("Hello");
    }

    void throwWrappedC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void throwWrappedD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopA() {
        // The loop body is empty, so it only steps i from 0 up to 10 and leaves no observable
        // result.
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

    void throwWrappedE() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateB() {
        Date date = new Date();
        return date;
    }

    void spinLoopB() {
        for (int i = 0; i < 10; i++) ;

    }

    void throwWrappedF() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Callers receive a RuntimeException whose getCause() is the original Exception
            // carrying the message "Failed".
            throw new RuntimeException(e);
        }
    }

    Date currentDateC() {
        Date date = new Date();
        return date;
    }
}

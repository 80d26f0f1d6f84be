/*
 * Bundles stateless helper methods: printers of a fixed "Hello", checks that sort successive
 * wall-clock readings into backward, unchanged or forward, factories for fresh Date values,
 * methods that always throw a RuntimeException wrapping a checked one, and loops with empty
 * bodies. No field or shared object links them, so each method stands alone and calls need no
 * order.
 */
package com.selneren.product.widget.agirws18;

import java.util.Date;

public class TaskH {
    public static void printHelloA(String name[]) {
        // Prints "Hello" to standard output without reading the supplied array.
        System.out.println("Hello");
    }

    void checkClockA() {
        // Only this reading and one later reading are stored; both branch tests compare that later
        // reading, so they see the same time.
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            // With start 42 and the second read at 42, this message prints.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void spinLoopA() {
        // The loop body is the empty statement, so the ten iterations do no work.
        for (int i = 0; i < 10; i++) ;

    }

    public static void printHelloB(String name[]) {
        System.out.println("Hello");
    }

    void throwWrappedA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The RuntimeException wraps the caught Exception, so callers get an unchecked failure
            // whose cause holds the message "Failed".
            throw new RuntimeException(e);
        }
    }

    public static void printHelloC(String name[]) {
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

    public static void printHelloD(String name[]) {
        System.out.println("Hello");
    }

    void throwWrappedC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloE(String name[]) {
        System.out.println("Hello");
    }

    Date currentDateA() {
        Date date = new Date();
        // Returns the Date made on the previous line, a new object per call set to the current
        // instant.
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

    Date currentDateB() {
        Date date = new Date();
        return date;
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
            // The else branch runs whenever the second reading is after the start; with readings
            // 10 and 11, this message is chosen.
            System.out.println("Ok, time still moving forward");
        }

    }

    void spinLoopB() {
        for (int i = 0; i < 10; i++) ;

    }

    void spinLoopC() {
        for (int i = 0; i < 10; i++) ;

    }

    Date currentDateC() {
        Date date = new Date();
        // Every call allocates a separate Date, so returned values are never shared between
        // callers.
        return date;
    }
}

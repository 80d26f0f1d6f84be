/*
 * Holds free-standing methods that share no fields. Some print a constant greeting, others compare
 * three wall-clock readings and report which way time moved, return new Date objects, throw a
 * wrapped exception on every call, or run a loop with nothing inside. They can be called in any
 * order, and none depends on another's result.
 */
package com.selneren.product.widget.agirws18;

import java.util.Date;

public class TaskI0 {
    public static void printHelloA(String name[]) {
        // Static printer of "Hello"; the array argument is neither checked nor used.
        System.out.println("Hello");
    }

    void throwWrappedA() {
        try {
            // Always thrown and immediately caught below, so this checked Exception never leaves
            // the method by itself.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopA() {
        // Ten iterations of an empty statement, with no state read or written.
        for (int i = 0; i < 10; i++) ;

    }

    void spinLoopB() {
        for (int i = 0; i < 10; i++) ;

    }

    void checkClockA() {
        // Keeps the first of two readings. Both tests share the second, so readings of 900 and 901
        // skip the equality branch and print the forward message.
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            // Chosen only when the second reading equals startTime.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void spinLoopC() {
        for (int i = 0; i < 10; i++) ;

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

    void throwWrappedB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateA() {
        // A fresh Date is produced on each call, marking the moment it was built.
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

    public static void printHelloB(String name[]) {
        System.out.println("Hello");
    }

    void spinLoopD() {
        for (int i = 0; i < 10; i++) ;

    }

    void throwWrappedC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloC(String name[]) {
        System.out.println("Hello");
    }

    void spinLoopE() {
        for (int i = 0; i < 10; i++) ;

    }

    void throwWrappedD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrows as unchecked with the original as its cause, so this method never completes
            // normally.
            throw new RuntimeException(e);
        }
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

    public static void printHelloD(String name[]) {
        // Prints "Hello" and ignores the supplied array, whatever it contains.
        System.out.println("Hello");
    }

    Date currentDateB() {
        Date date = new Date();
        return date;
    }
}

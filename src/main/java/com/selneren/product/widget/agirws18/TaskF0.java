/*
 * Gathers stand-alone helpers for printing a greeting, checking how the wall clock moves between
 * reads, making fresh Date objects, raising a wrapped exception and running an empty loop. No
 * fields are declared, so every method works only on its own locals, and calls can come in any
 * order.
 */
package com.selneren.product.widget.agirws18;

import java.util.Date;

public class TaskF0 {
    /**
     * The array parameter is never read; the output is always the single line "Hello".
     */
    public static void printHelloA(String name[]) {
        System.out.println("Hello");
    }

    Date currentDateA() {
        Date date = new Date();
        return date;
    }

    void checkClockA() {
        // Two clock reads take place: this one, then one shared by both conditions. A start of 500
        // with a read of 501 ends in the else branch.
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            // This branch is reached only when the second reading equals the start, for instance
            // when both reads fall within one millisecond.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHelloB(String name[]) {
        System.out.println("Hello");
    }

    public static void printHelloC(String name[]) {
        System.out.println("Hello");
    }

    Date currentDateB() {
        Date date = new Date();
        return date;
    }

    Date currentDateC() {
        // A new Date is created on every call, so changing the returned object does not affect
        // later results.
        Date date = new Date();
        return date;
    }

    void throwWrappedA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping keeps the original Exception as the cause, while the unchecked type lets
            // this method omit a throws clause.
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

    void spinLoopA() {
        // With an empty body, the loop runs ten iterations and changes nothing outside itself.
        for (int i = 0; i < 10; i++) ;

    }

    Date currentDateD() {
        Date date = new Date();
        return date;
    }

    void spinLoopB() {
        for (int i = 0; i < 10; i++) ;

    }

    Date currentDateE() {
        Date date = new Date();
        return date;
    }

    void spinLoopC() {
        for (int i = 0; i < 10; i++) ;

    }

    Date currentDateF() {
        Date date = new Date();
        return date;
    }

    void throwWrappedD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Every call ends here by throwing, so code placed after a call to this method never
            // runs.
            throw new RuntimeException(e);
        }
    }
}

/*
 * Provides unrelated utilities: static greeting printers, clock-comparison checks, Date factories,
 * methods that always throw, and empty loops. The class keeps no state, so each method's outcome
 * depends only on the moment it runs and on nothing set earlier.
 */
package com.selneren.product.widget.agirws18;

import java.util.Date;

public class TaskF {
    /**
     * Ignores its argument and writes "Hello" on its own line to standard output.
     */
    public static void printHelloA(String name[]) {
        System.out.println("Hello");
    }

    Date currentDateA() {
        Date date = new Date();
        return date;
    }

    void checkClockA() {
        // startTime is compared against one stored second value. With readings 2000 and 1999, the
        // first branch wins, because the clock stepped back between reads.
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            // The equality test reuses the second reading from the less-than test.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHelloB(String name[]) {
        System.out.println("Hello");
    }

    void spinLoopA() {
        // Counts i from 0 to 9 with an empty statement as the body, so nothing is computed or
        // kept.
        for (int i = 0; i < 10; i++) ;

    }

    Date currentDateB() {
        // Returns a newly built Date fixed at the instant of the call.
        Date date = new Date();
        return date;
    }

    void throwWrappedA() {
        try {
            // Always throws. The catch turns the checked Exception into a RuntimeException holding
            // it as the cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloC(String name[]) {
        System.out.println("Hello");
    }

    Date currentDateC() {
        Date date = new Date();
        return date;
    }

    public static void printHelloD(String name[]) {
        System.out.println("Hello");
    }

    void spinLoopB() {
        for (int i = 0; i < 10; i++) ;

    }

    Date currentDateD() {
        Date date = new Date();
        return date;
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

    void throwWrappedB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateE() {
        Date date = new Date();
        return date;
    }

    void throwWrappedD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloF(String name[]) {
        // Behaves the same whether the array is null, empty or filled, since it is never touched.
        System.out.println("Hello");
    }

    void checkClockC() {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            System.out.println("Time stood still!");
        } else {
            // The else branch covers every case where the second reading is later than the start.
            System.out.println("Ok, time still moving forward");
        }

    }
}

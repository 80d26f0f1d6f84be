/*
 * Gathers many static greeting printers along with instance helpers for clock comparison, Date
 * creation, always-failing calls and empty loops. The class has no fields, so the methods share
 * nothing and require no particular call order.
 */
package com.selneren.product.widget.agirws18;

import java.util.Date;

public class TaskH0 {
    public static void printHelloA(String name[]) {
        // The parameter is unused, so any array, including null, leads to the same "Hello" output.
        System.out.println("Hello");
    }

    void spinLoopA() {
        // An empty for loop that runs ten times and produces no result.
        for (int i = 0; i < 10; i++) ;

    }

    public static void printHelloB(String name[]) {
        System.out.println("Hello");
    }

    public static void printHelloC(String name[]) {
        System.out.println("Hello");
    }

    Date currentDateA() {
        Date date = new Date();
        return date;
    }

    void checkClockA() {
        // The three-way check compares this reading with one later reading; a clock step back
        // between reads selects the first message.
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
        // Returns a new Date each time, holding the current time in milliseconds.
        Date date = new Date();
        return date;
    }

    void throwWrappedA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The catch wraps the checked Exception so it escapes as unchecked, and the method
            // always ends by throwing.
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

    public static void printHelloE(String name[]) {
        System.out.println("Hello");
    }

    Date currentDateC() {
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

    public static void printHelloF(String name[]) {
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
            System.out.println("Ok, time still moving forward");
        }

    }

    Date currentDateD() {
        Date date = new Date();
        return date;
    }

    void spinLoopB() {
        for (int i = 0; i < 10; i++) ;

    }

    public static void printHelloG(String name[]) {
        // Like the other print methods here, it is static and prints "Hello" regardless of input.
        System.out.println("Hello");
    }

    void throwWrappedC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloH(String name[]) {
        // The last greeting printer also ignores its argument.
        System.out.println("Hello");
    }
}

/*
 * Offers self-contained methods that print a greeting, report how three wall-clock readings
 * compare, create Date objects, always throw a wrapped exception, or loop without doing work.
 * Nothing is stored between calls, so methods can be called in any order.
 */
package com.selneren.product.widget.agirws18;

import java.util.Date;

public class TaskG {
    public static void printHelloA(String name[]) {
        // Writes the fixed text "Hello" with a line break; the name array plays no part.
        System.out.println("Hello");
    }

    void checkClockA() {
        // The baseline comes from the first of two clock reads. The second is shared by the if and
        // else-if conditions.
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startTime) {
            System.out.println("Time stood still!");
        } else {
            // Prints when neither earlier test held. For example, a start of 300 and a second read
            // of 305 end here.
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHelloB(String name[]) {
        System.out.println("Hello");
    }

    public static void printHelloC(String name[]) {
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

    public static void printHelloD(String name[]) {
        System.out.println("Hello");
    }

    Date currentDateA() {
        // Each call yields a distinct Date, so one caller mutating it cannot affect another.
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

    Date currentDateB() {
        Date date = new Date();
        return date;
    }

    void spinLoopA() {
        // No statement runs in the loop body; i simply climbs from 0 to 10 before the method
        // returns.
        for (int i = 0; i < 10; i++) ;

    }

    void throwWrappedA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The original checked Exception stays attached as the cause, so stack traces show
            // both exceptions.
            throw new RuntimeException(e);
        }
    }

    void spinLoopB() {
        for (int i = 0; i < 10; i++) ;

    }

    void throwWrappedB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateC() {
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

    void throwWrappedC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopC() {
        // Like the other loop methods here, this one has no effect beyond its ten empty passes.
        for (int i = 0; i < 10; i++) ;

    }

    void spinLoopD() {
        for (int i = 0; i < 10; i++) ;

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

    Date currentDateD() {
        // Returns the Date built just above, set to the moment of construction.
        Date date = new Date();
        return date;
    }
}

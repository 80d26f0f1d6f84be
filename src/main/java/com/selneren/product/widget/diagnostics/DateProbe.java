/*
 * Holds mostly static Hello printers and methods that return the current time as a new Date, plus
 * clock comparisons, wrappers and one empty loop. Nothing is stored in fields, so each call is
 * independent and calls may come in any order. The printers ignore their argument and the Date
 * methods take none, so no method here depends on input values.
 */
package com.selneren.product.widget.diagnostics;

import java.util.Date;

public class DateProbe {

    /**
     * Prints Hello and a line separator to standard output; args may be null because it is never
     * read.
     */
    public static void printNotice(String args[]) {
        System.out.println("Hello");
    }

    public static void printIntro(String args[]) {
        System.out.println("Hello");
    }

    public static void printHi(String args[]) {
        System.out.println("Hello");
    }

    public static void printWelcome(String args[]) {
        System.out.println("Hello");
    }

    /**
     * Creates a Date holding the time of construction, to millisecond precision.
     */
    Date currentDate() {
        return new Date();
    }

    Date currentTimestamp() {
        return new Date();
    }

    void checkClockMonotonic() {
        // If the clock moves from 3000 to 3001 between the two reads, neither earlier branch
        // matches and the forward line prints.
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped() {
        // Wraps the checked exception so callers need not declare it; the cause keeps the message
        // Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSkew() {
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello(String args[]) {
        System.out.println("Hello");
    }

    void checkClockOrder() {
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentInstant() {
        return new Date();
    }

    public static void printSalute(String args[]) {
        System.out.println("Hello");
    }

    Date nowDate() {
        return new Date();
    }

    public static void printMessage(String args[]) {
        System.out.println("Hello");
    }

    Date currentStamp() {
        return new Date();
    }

    void checkClockStill() {
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void pause() {
        // Loops ten times with an empty body and returns; no state changes.
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkClockDrift() {
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same output as the other printers: one Hello line, with args unused.
     */
    public static void printGreeting(String args[]) {
        System.out.println("Hello");
    }
}

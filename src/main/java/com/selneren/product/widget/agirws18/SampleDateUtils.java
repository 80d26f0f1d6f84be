/*
 * A plain class, not an activity, that holds the same kinds of standalone helpers. Static methods
 * print Hello; instance methods return a new Date, count through an empty loop, compare two clock
 * reads or throw a wrapped exception. There are no fields, so no state is shared, and every
 * instance method needs an instance to be called.
 */
package com.selneren.product.widget.agirws18;

import java.util.Date;

public class SampleDateUtils {

    /**
     * Prints Hello; args is never read, and the six other static methods print the same line.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void announce(String[] args) {
        System.out.println("Hello");
    }

    public static void shout(String[] args) {
        System.out.println("Hello");
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date for the moment of the call. nowDate, timestampNow, dateSnapshot and
     * todayDate give the same result.
     */
    Date currentDate() {
        return new Date();
    }

    Date nowDate() {
        return new Date();
    }

    Date timestampNow() {
        return new Date();
    }

    Date dateSnapshot() {
        return new Date();
    }

    Date todayDate() {
        return new Date();
    }

    /**
     * Iterates ten times with an empty body.
     */
    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Two currentTimeMillis reads are compared. Equal values, the usual case at millisecond
     * resolution, print "Time stood still!"; a backward step, possible only if the system clock is
     * changed, prints the time-travel line.
     */
    void checkClockDrift() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Also returns the current time; no day offset is applied to the new Date.
     */
    Date yesterdayDate() {
        return new Date();
    }

    /**
     * Always throws a RuntimeException that wraps a checked Exception carrying the message
     * "Failed".
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeSkew() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns the current time as well, exactly like yesterdayDate.
     */
    Date tomorrowDate() {
        return new Date();
    }

    /**
     * The same clock comparison as checkClockDrift; checkTimeStall below repeats it too.
     */
    void checkTimeTravel() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeStall() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

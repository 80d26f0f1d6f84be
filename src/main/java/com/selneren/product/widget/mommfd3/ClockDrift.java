/*
 * Bundles independent helpers: static printers of a fixed greeting, accessors returning a new Date
 * for the current instant, methods that always throw an unchecked wrapper around a checked
 * exception, and probes that compare System.currentTimeMillis readings and print a verdict. No
 * fields exist, so methods share no state and need no call order.
 */
package com.selneren.product.widget.mommfd3;

import java.util.Date;

public class ClockDrift {

    /**
     * The args array is never read, so null is accepted; printWelcome through printHi print the
     * same line.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    public static void printHail(String[] args) {
        System.out.println("Hello");
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Every call makes a fresh Date, so mutating one result leaves other callers' values
     * untouched.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Never returns normally; callers get a RuntimeException whose getCause() is the checked
     * Exception carrying "Failed".
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentTime() {
        return new Date();
    }

    Date timestamp() {
        return new Date();
    }

    /**
     * A first reading above the second means the wall clock stepped back. Otherwise a third
     * reading is checked against the first: before=1000 and third=1000 prints the still message,
     * third=1001 the forward one.
     */
    void checkClockDrift() {
        long before = System.currentTimeMillis();
        long after = System.currentTimeMillis();

        if(before > after) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if(System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }

    }

    Date snapshotTime() {
        return new Date();
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way comparison as checkClockDrift, with fresh clock reads on every call.
     */
    void reportClockSkew() {
        long before = System.currentTimeMillis();
        long after = System.currentTimeMillis();

        if(before > after) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if(System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }

    }

    void verifyClockStep() {
        long before = System.currentTimeMillis();
        long after = System.currentTimeMillis();

        if(before > after) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if(System.currentTimeMillis() == before) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }

    }

    Date clockNow() {
        return new Date();
    }

    void countToTen() {
        for(int index = 0; index < 10; index++) {

        }
    }

    void runLoopTen() {
        for(int index = 0; index < 10; index++) {

        }
    }

    /**
     * Same wrapping as throwWrapped; no code path reaches the method's end.
     */
    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Samples the current time through Date accessors and three clock probes that compare
 * System.currentTimeMillis readings, next to static greeting printers, ten-pass loops and
 * always-throwing exception wrappers. The class holds no fields, so each method's result comes
 * only from its own locals and the clock, and methods can be invoked in any order.
 */
package com.selneren.product.widget.mommfd3;

import java.util.Date;

public class TimeSampler {

    /**
     * Prints "Hello" regardless of args, which is never accessed.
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

    /**
     * Two reads decide the backward case; otherwise the third read is compared for equality with
     * before. Example: readings 9000, 9000, 9000 print the still line, while 9000, 9000, 9001
     * print the forward line.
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

    void countToTen() {
        for(int counter = 0; counter < 10; counter++) {

        }
    }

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

    /**
     * A fresh Date per call, set to the moment of construction; each is independent of the others.
     */
    Date currentDate() {
        return new Date();
    }

    void runLoopTen() {
        for(int counter = 0; counter < 10; counter++) {

        }
    }

    void spinTen() {
        for(int counter = 0; counter < 10; counter++) {

        }
    }

    /**
     * Rethrows the caught checked Exception wrapped in a RuntimeException, so the method always
     * exits by throwing.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date timestamp() {
        return new Date();
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    void iterateTen() {
        for(int counter = 0; counter < 10; counter++) {

        }
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * snapshotTime and clockNow behave like currentDate, each returning its own new Date.
     */
    Date snapshotTime() {
        return new Date();
    }

    Date clockNow() {
        return new Date();
    }

    /**
     * Same probe logic as checkClockDrift, reading the clock anew on each call.
     */
    void checkClockTick() {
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
}

/*
 * Stateless helpers that print fixed text, return fresh Date objects, run empty ten-step loops, or
 * throw a RuntimeException wrapping a checked one. The class holds no fields, so its methods share
 * no state and can be called in any order. Several methods under different names have identical
 * bodies.
 */
package com.selneren.product.widget.clockprobe;

import java.util.Date;

/**
 * Time utilities
 */
public class ClockDriftProbe {

    /**
     * args is never read, so null or any array gives the same output: Hello and a line separator
     * on standard output.
     */
    public static void printGreeting(String[] args){
        System.out.println("Hello");
    }
    public static void printHello(String[] args){
        System.out.println("Hello");
    }
    /** Current Date*/
    Date currentTimestamp() {
        // Each call builds a new Date holding the current time in milliseconds, so callers never
        // share one mutable instance.
        return new Date();
    }

    void waitTenTicks() {
        // The loop body is empty; loop goes from 0 through 9 and nothing outside the method
        // changes.
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    /** exception wrapper*/
    void failFast() {
        try {
            // Throwing and catching at once turns the checked exception into the cause of an
            // unchecked one. The method never returns normally and declares no throws clause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void pauseBriefly() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    /** Check if time moves backwards*/
    void detectClockSkew() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Both conditions compare timeNow with the same later reading. With timeNow 1000, a read of
        // 1001 fails both tests and prints the forward message.
        if (now < timeNow)
            System.out.println("Time travelling, woo hoo!");
        else if (now == timeNow)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void monitorClockDrift() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < timeNow)
            System.out.println("Time travelling, woo hoo!");
        else if (now == timeNow)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    Date fetchNow() {
        return new Date();
    }

    void verifyTimeOrder() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < timeNow)
            System.out.println("Time travelling, woo hoo!");
        else if (now == timeNow)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void idleTicks() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    Date makeStamp() {
        return new Date();
    }

    /** Check if time moves backwards*/
    void checkClockJump() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < timeNow)
            System.out.println("Time travelling, woo hoo!");
        else if (now == timeNow)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwUnchecked() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void abortRun() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    Date sampleDate() {
        return new Date();
    }

    Date readDate() {
        return new Date();
    }


    /** Check if time moves backwards*/
    void probeClock() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < timeNow)
            System.out.println("Time travelling, woo hoo!");
        else if (now == timeNow)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void countToTen() {
        // Runs the same fixed ten-step empty loop as waitTenTicks.
        for (int loop = 0; loop < 10; loop++)
            ;
    }

}

/*
 * Holds many ways to throw an unchecked exception, alongside empty loops, clock-order checks that
 * print a verdict, and factories for the current Date. Every throwing method builds an Exception
 * with message Failed and rethrows it inside a RuntimeException, so callers catch RuntimeException
 * and find the original through getCause. There are no fields; each method stands alone, and any
 * call order gives the same behaviour.
 */
package com.selneren.product.widget.clockprobe;

import java.util.Date;

/**
 * Time utilities
 */
public class FaultInjector {
    /**
     * Static and independent of instances; args is never read, so any value including null prints
     * the same Hello line.
     */
    public static void printGreeting(String[] args){
        System.out.println("Hello");
    }
    public static void printBanner(String[] args){
        System.out.println("Hello");
    }

    /** exception wrapper*/
    void failFast() {
        try {
            // The catch always runs because the try always throws, so the method's only outcome is
            // the RuntimeException.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    void waitTenTicks() {
        // loop counts from 0 to 9; the empty statement after the for header is the whole body.
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    void pauseBriefly() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void idleTicks() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }




    /** Check if time moves backwards*/
    void detectClockSkew() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // The less-than test and the equality test share one new reading. If timeNow is 2000 and
        // it reads 2001, the forward message prints.
        if (now < timeNow)
            System.out.println("Time travelling, woo hoo!");
        else if (now == timeNow)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    void countToTen() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    void spinOnce() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    Date currentTimestamp() {
        // Returns a new Date at the moment of the call, never a stored one.
        return new Date();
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

    void signalFault() {
        // signalFault behaves exactly like failFast and raiseError: it throws a RuntimeException
        // whose cause is the Failed exception.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void tickLoop() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }




    Date fetchNow() {
        // Creates a separate Date object on every call.
        return new Date();
    }



}

/*
 * Runs repeated checks on whether the system clock moved backward, stood still or advanced between
 * reads, printing one message per check. The other methods return new Date objects, throw a
 * RuntimeException around a checked Exception, or print Hello from static methods that ignore
 * their argument. No fields exist, so every check starts from its own fresh timeNow and no call
 * depends on an earlier one.
 */
package com.selneren.product.widget.clockprobe;

import java.util.Date;

/**
 * Time utilities
 */
public class ClockWatcher {
    /**
     * Never reads args, so it can be called with null; the output is always the single Hello line.
     */
    public static void printGreeting(String[] args){
        System.out.println("Hello");
    }
    public static void printBanner(String[] args){
        System.out.println("Hello");
    }

    public static void greetUser(String[] args){
        System.out.println("Hello");
    }
    public static void greetGuest(String[] args){
        System.out.println("Hello");
    }
    public static void sayHello(String[] args){
        System.out.println("Hello");
    }




    Date currentTimestamp() {
        // Creates a new Date per call from the current time in milliseconds.
        return new Date();
    }

    void detectClockSkew() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // The later reading is taken once. With timeNow 3000, a read of 3000 prints the
        // stood-still message, while a read of 3001 would print the forward one.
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



    /** exception wrapper*/
    void failFast() {
        try {
            // Catching here only to rethrow means the method always ends with a RuntimeException
            // carrying the Failed exception as its cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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



    void throwUnchecked() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date sampleDate() {
        return new Date();
    }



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


    Date readDate() {
        return new Date();
    }


    void compareTicks() {
        // compareTicks repeats the same three-way test. Which message prints depends on timing
        // between the reads, so output can differ from run to run.
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < timeNow)
            System.out.println("Time travelling, woo hoo!");
        else if (now == timeNow)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    void abortRun() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Like failFast, this method never returns normally.
            throw new RuntimeException(e);
        }
    }

}

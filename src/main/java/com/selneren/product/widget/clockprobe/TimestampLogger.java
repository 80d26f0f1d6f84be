/*
 * Stateless time helpers: static methods print Hello, and instance methods compare successive
 * clock readings, return new Date objects, spin empty loops or throw a wrapped exception. No
 * fields exist, so calls need no order and leave nothing behind.
 */
package com.selneren.product.widget.clockprobe;

import java.util.Date;

/**
 * Time utilities
 */
public class TimestampLogger {
    /**
     * All six static printers ignore args, so null is accepted, and each writes only Hello plus a
     * line separator.
     */
    public static void printGreeting(String[] args){
        System.out.println("Hello");
    }
    public static void printBanner(String[] args){
        System.out.println("Hello");
    }
    public static void greetWorld(String[] args){
        System.out.println("Hello");
    }
    public static void greetGuest(String[] args){
        System.out.println("Hello");
    }
    public static void sayHello(String[] args){
        System.out.println("Hello");
    }
    public static void announceStart(String[] args){
        System.out.println("Hello");
    }


    /** Check if time moves backwards*/
    void detectClockSkew() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // timeNow is read once, and both branch tests share one later currentTimeMillis call. With
        // timeNow 500, a read of 500 fails the first test and passes the second, printing the
        // stood-still message.
        if (now < timeNow)
            System.out.println("Time travelling, woo hoo!");
        else if (now == timeNow)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void waitTenTicks() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    Date fetchNow() {
        // A fresh Date per call means a caller that mutates it cannot affect later results.
        return new Date();
    }

    /** exception wrapper*/
    void failFast() {
        try {
            // Wrapping makes the exception unchecked; the cause keeps the Failed message, and
            // control never reaches the end of the method.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    Date makeStamp() {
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

    void raiseError() {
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


    void throwUnchecked() {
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


    Date buildDate() {
        return new Date();
    }

    Date snapshotDate() {
        return new Date();
    }

    void pauseBriefly() {
        // Ten empty iterations with no side effect; the method returns as soon as loop reaches 10.
        for (int loop = 0; loop < 10; loop++)
            ;
    }


}

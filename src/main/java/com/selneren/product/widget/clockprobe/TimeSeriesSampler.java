/*
 * Supplies the current time as new Date objects through several equivalent methods, plus empty
 * loops, clock-order checks and exception wrappers. The class declares no fields, so nothing is
 * stored between calls. Each method's result depends only on the system clock at the moment it
 * runs.
 */
package com.selneren.product.widget.clockprobe;

import java.util.Date;

/**
 * Time utilities
 */
public class TimeSeriesSampler {
    /**
     * args is never read; the method writes Hello and a newline to standard output and returns.
     */
    public static void greetFriend(String[] args){
        System.out.println("Hello");
    }
    public static void printWelcome(String[] args){
        System.out.println("Hello");
    }

    public static void greetUser(String[] args){
        System.out.println("Hello");
    }
    public static void sayHello(String[] args){
        System.out.println("Hello");
    }





    /** Current Date*/
    Date currentTimestamp() {
        // Built fresh on each call, so two callers get distinct objects and either may modify its
        // own without affecting the other.
        return new Date();
    }

    Date fetchNow() {
        return new Date();
    }


    void waitTenTicks() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    Date makeStamp() {
        return new Date();
    }


    /** exception wrapper*/
    void failFast() {
        try {
            // The Failed exception is caught immediately and rethrown as the cause of a
            // RuntimeException, so callers need no checked-exception handling.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    void pauseBriefly() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    Date sampleDate() {
        return new Date();
    }


    /** Check if time moves backwards*/
    void detectClockSkew() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Two readings are taken: timeNow and one shared by both conditions. With timeNow 700, a
        // re-read of 699 takes the travelling branch.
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


    Date readDate() {
        return new Date();
    }




    void abortRun() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    void idleTicks() {
        // Empty body; the ten iterations produce no value and touch no state.
        for (int loop = 0; loop < 10; loop++)
            ;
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
        // Works like the other Date factories here, returning a new instance stamped at call time.
        return new Date();
    }

}

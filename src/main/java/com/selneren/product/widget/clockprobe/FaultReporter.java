/*
 * Mixes printers of fixed text, clock-order checks, empty loops, new-Date factories and several
 * methods that always throw. Each throwing method converts a checked Exception with message Failed
 * into a RuntimeException, so callers see only unchecked failures. The class keeps no fields, so
 * its methods need no setup or call order.
 */
package com.selneren.product.widget.clockprobe;

import java.util.Date;

/**
 * Time utilities
 */
public class FaultReporter {

    /**
     * args is ignored, so null works and the output is Hello on its own line.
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


    void detectClockSkew() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // The later reading is one call, so timeNow 10 with a re-read of 11 skips both tests and
        // reports time moving forward.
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
            // The try always throws, so the catch always runs and the method cannot complete
            // normally.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void pauseBriefly() {
        // Has no side effects: loop counts to 10 and the empty body does nothing each time.
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    void waitTenTicks() {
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





    Date currentTimestamp() {
        // Returns a distinct Date on each call, stamped with the current time.
        return new Date();
    }

    Date fetchNow() {
        return new Date();
    }

    void idleTicks() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    Date makeStamp() {
        return new Date();
    }

    void abortRun() {
        // abortRun, raiseError and throwUnchecked all behave like failFast; getCause on the thrown
        // exception gives the Failed exception.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void countToTen() {
        // The fixed bound of 10 means the loop always runs ten times, whatever the caller's state.
        for (int loop = 0; loop < 10; loop++)
            ;
    }
}

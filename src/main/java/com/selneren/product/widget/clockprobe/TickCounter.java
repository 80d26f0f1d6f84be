/*
 * Offers static methods that print Hello and instance methods that compare the clock with itself,
 * return the current Date or run empty ten-step loops. There are no fields and no shared state, so
 * each method can run alone and in any order. Many names map to identical bodies, so changing one
 * behaviour means editing each copy.
 */
package com.selneren.product.widget.clockprobe;

import java.util.Date;

/**
 * Time utilities
 */
public class TickCounter {
    /**
     * All seven static printers ignore args and write Hello followed by a line separator.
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
    public static void printHi(String[] args){
        System.out.println("Hello");
    }
    public static void greetAll(String[] args){
        System.out.println("Hello");
    }
    public static void announceStart(String[] args){
        System.out.println("Hello");
    }
    public static void printWelcome(String[] args){
        System.out.println("Hello");
    }

    void detectClockSkew() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // A second clock read is taken once and shared by both conditions. When it is below
        // timeNow, the else-if is never tested.
        if (now < timeNow)
            System.out.println("Time travelling, woo hoo!");
        else if (now == timeNow)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }





    void waitTenTicks() {
        // Iterates with loop from 0 to 9 and an empty body, then returns with no result.
        for (int loop = 0; loop < 10; loop++)
            ;
    }

    Date currentTimestamp() {
        // Returns a new mutable Date per call, set to the current time.
        return new Date();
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


    Date makeStamp() {
        return new Date();
    }

    void pauseBriefly() {
        for (int loop = 0; loop < 10; loop++)
            ;
    }



    Date sampleDate() {
        return new Date();
    }





    void verifyTimeOrder() {
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // With timeNow 1234, a re-read of 1235 fails the less-than test and the equality test,
        // so the forward message prints.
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


    Date readDate() {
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





    void compareTicks() {
        // Uses the same logic as the other checks; each call prints exactly one of the three
        // messages.
        long timeNow = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < timeNow)
            System.out.println("Time travelling, woo hoo!");
        else if (now == timeNow)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

}

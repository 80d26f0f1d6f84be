/*
 * Mostly holds empty counting loops, together with Hello printers, clock comparisons, Date
 * factories and two exception wrappers. No fields exist, so each method runs independently and the
 * order of calls does not matter. The loop methods take no input, return nothing and leave no
 * state behind.
 */
package com.selneren.product.widget.diagnostics;

import java.util.Date;

public class LoopProbe {

    /**
     * Prints one Hello line; args is never read, so null is accepted.
     */
    public static void printGreeting(String args[]) {
        System.out.println("Hello");
    }

    public static void printIntro(String args[]) {
        System.out.println("Hello");
    }

    public static void printHi(String args[]) {
        System.out.println("Hello");
    }

    void checkClockMonotonic() {
        // The equality test reuses the second reading, so readings 7000 and 7000 print the
        // standstill line, while 7000 and 7002 print the forward line.
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void pause() {
        // i runs from 0 to 9 with an empty body; the method returns after ten passes.
        for (int i = 0; i < 10; i++) {

        }
    }

    void idle(){
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkClockSkew() {
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spin(){
        for (int i = 0; i < 10; i++) {

        }
    }

    void tick(){
        for (int i = 0; i < 10; i++) {

        }
    }

    void rest(){
        for (int i = 0; i < 10; i++) {

        }
    }

    void throwWrapped() {
        // Always ends by throwing a RuntimeException whose cause is the checked Exception with
        // message Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate() {
        return new Date();
    }

    void delay(){
        for (int i = 0; i < 10; i++) {

        }
    }

    Date currentTimestamp() {
        return new Date();
    }

    void sleepBriefly(){
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkClockStill() {
        long time = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void yieldBriefly(){
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Returns a new Date for the time of the call.
     */
    Date currentInstant() {
        return new Date();
    }

    void pauseAgain() {
        // Another empty ten-pass loop, the same in effect as pause.
        for (int i = 0; i < 10; i++) {

        }
    }
}

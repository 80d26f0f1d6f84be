/*
 * Groups small standalone probes that print greetings, count through empty loops, compare
 * successive wall-clock readings, build Date snapshots and turn a checked exception into an
 * unchecked one. The class holds no fields, so no method depends on another and they may be called
 * in any order. Output goes only to standard output, and the failure methods end by throwing
 * instead of returning.
 */
package com.selneren.product.widget.diagnostics;

import java.util.Date;

public class ClockLoopProbe {

    /**
     * Static and never reads args, so any array or null may be passed; it prints Hello followed by
     * the platform line separator.
     */
    public static void printGreeting(String args[]) {
        System.out.println("Hello");
    }

    void idle(){
        // Runs i from 0 through 9 with an empty body and returns without touching any state.
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkClockMonotonic() {
        // Both comparisons below share one fresh clock reading, so the equality test uses the
        // second reading. With time 1000, a second read of 1000 fails the less-than test and then
        // prints the stood-still message.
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

    void throwWrapped() {
        try {
            // The checked exception is caught at once and wrapped, so callers need no throws
            // clause and always receive a RuntimeException whose cause carries the message Failed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    void spin() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkClockOrder() {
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

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void delay(){
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkClockDrift() {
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

    Date currentDate() {
        return new Date();
    }

    void tick(){
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void printHello(String args[]) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date on each call, set to the current time in milliseconds, so one caller
     * changing it does not touch another's.
     */
    Date currentTimestamp() {
        return new Date();
    }

    void rest(){
        for (int i = 0; i < 10; i++) {

        }
    }

    void failOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void sleepBriefly(){
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void printWelcome(String args[]) {
        System.out.println("Hello");
    }

    void pause() {
        // Ten passes with an empty body; taking no input and returning nothing, it leaves no state
        // behind.
        for (int i = 0; i < 10; i++) {

        }
    }
}

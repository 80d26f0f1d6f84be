/*
 * Provides static greeting printers, clock probes, ten-pass loops, Date accessors and one method
 * that always throws an unchecked wrapper. Each clock probe takes two System.currentTimeMillis
 * readings plus a conditional third and prints exactly one of three messages; nothing is stored
 * between calls because the class has no fields.
 */
package com.selneren.product.widget.mommfd3;

import java.util.Date;

public class LoopCounter {

    /**
     * Writes "Hello" followed by the line separator; the five printers after it do the same and
     * ignore args.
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

    public static void printHail(String[] args) {
        System.out.println("Hello");
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    public static void printHey(String[] args) {
        System.out.println("Hello");
    }

    /**
     * before > after flags a backward clock step. Otherwise, with before=700 and after=700, a
     * third reading of 700 gives the standing-still line and 701 the forward line.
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

    /**
     * A new Date on each call, holding the current wall-clock time in milliseconds.
     */
    Date currentDate() {
        return new Date();
    }

    void spinTen() {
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

    void iterateTen() {
        for(int counter = 0; counter < 10; counter++) {

        }
    }

    void loopTen() {
        for(int counter = 0; counter < 10; counter++) {

        }
    }

    void pumpTen() {
        for(int counter = 0; counter < 10; counter++) {

        }
    }

    void tickTen() {
        for(int counter = 0; counter < 10; counter++) {

        }
    }

    Date currentTime() {
        return new Date();
    }

    /**
     * Cannot return: the checked Exception is wrapped so callers receive an unchecked
     * RuntimeException with it as cause.
     */
    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date timestamp() {
        return new Date();
    }

    Date snapshotTime() {
        return new Date();
    }

    /**
     * Behaves exactly like checkClockDrift and reportClockSkew.
     */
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
}

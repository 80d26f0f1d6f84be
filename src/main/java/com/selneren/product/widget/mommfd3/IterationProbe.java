/*
 * Collects static greeting printers, ten-pass loops, Date accessors, always-throwing exception
 * wrappers and two clock probes that print one of three verdicts from System.currentTimeMillis. No
 * fields are declared, so every method depends only on its locals and, where used, the system
 * clock; call order does not matter.
 */
package com.selneren.product.widget.mommfd3;

import java.util.Date;

public class IterationProbe {

    /**
     * args is not dereferenced, so any array or null works.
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

    /**
     * A backward step between the first two readings is checked first; after that only a third
     * reading is compared with before, so 2000, 2001, 2001 prints the forward message even though
     * before and after differ.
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
        for(int i = 0; i < 10; i++) {

        }
    }

    Date currentDate() {
        return new Date();
    }

    /**
     * Throws on every call: the caught checked Exception becomes the cause of the RuntimeException
     * that escapes.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date timestamp() {
        return new Date();
    }

    void iterateTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    void runLoopTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    /**
     * Uses exactly the decision rules of checkClockDrift.
     */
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

    void loopTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    void pumpTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    void tickTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    /**
     * Returns a distinct Date per call, stamped with the time of construction.
     */
    Date currentTime() {
        return new Date();
    }
}

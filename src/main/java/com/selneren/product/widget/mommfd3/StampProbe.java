/*
 * Runs six identically coded clock probes that print one of three verdicts from
 * System.currentTimeMillis, with static greeting printers, Date accessors returning the current
 * instant, ten-pass loops, and methods that always raise a RuntimeException around a checked
 * Exception. No fields exist, so calls share nothing and may come in any order.
 */
package com.selneren.product.widget.mommfd3;

import java.util.Date;

public class StampProbe {

    /**
     * Outputs a single "Hello" line; args is ignored here and in the three printers that follow.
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

    /**
     * Order matters: before is read first so that before > after can only mean the wall clock was
     * set back between the reads. Failing that, a third read decides, e.g. 3000, 3000, 3000 gives
     * the still line and 3000, 3001, 3004 the forward line.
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

    /**
     * Never completes normally; getCause() on the thrown RuntimeException returns the checked
     * Exception.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    void checkClockTick() {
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

    /**
     * Each call allocates its own Date at the current time, so results from currentDate, timestamp
     * and snapshotTime are separate objects.
     */
    Date currentDate() {
        return new Date();
    }

    Date timestamp() {
        return new Date();
    }

    void countToTen() {
        for(int counter = 0; counter < 10; counter++) {

        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same decision rules as checkClockDrift; a clock change after the second read affects only
     * the third comparison, which tests equality with before.
     */
    void checkClockJump() {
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

    Date snapshotTime() {
        return new Date();
    }

    /**
     * Another copy of the probe; the outcome depends only on the readings taken during this call.
     */
    void reportClockTick() {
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

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void runLoopTen() {
        for(int counter = 0; counter < 10; counter++) {

        }
    }

    /**
     * Throws unconditionally, like throwWrapped, raiseFailure and throwNested.
     */
    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

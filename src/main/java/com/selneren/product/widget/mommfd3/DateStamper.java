/*
 * Supplies current-time Date objects under several method names, alongside a static greeting
 * printer, methods that unconditionally convert a checked exception into an unchecked one, and
 * wall-clock probes that print one of three messages. Without fields, every method works only on
 * locals and the system clock, so results of one call never influence another.
 */
package com.selneren.product.widget.mommfd3;

import java.util.Date;

public class DateStamper {

    /**
     * Prints "Hello" to standard output and never reads args.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each Date accessor here, down to currentMoment, returns a new object set to the time of
     * construction; two calls in the same millisecond give equal but distinct Dates.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * The try block cannot complete, so control always enters the catch and leaves by the
     * RuntimeException, keeping the original Exception as its cause.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentTime() {
        return new Date();
    }

    /**
     * Because before is read first, before > after can only happen if the clock is adjusted
     * backwards. Otherwise a third read decides: equal to before prints the standing-still
     * message, anything else the moving-forward one.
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

    Date timestamp() {
        return new Date();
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

    Date snapshotTime() {
        return new Date();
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

    Date clockNow() {
        return new Date();
    }

    Date latestDate() {
        return new Date();
    }

    Date freshDate() {
        return new Date();
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void runLoopTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    Date currentMoment() {
        return new Date();
    }

    void iterateTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    /**
     * Repeats the comparison of checkClockDrift; since each call samples the clock anew,
     * consecutive calls can print different messages.
     */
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
}

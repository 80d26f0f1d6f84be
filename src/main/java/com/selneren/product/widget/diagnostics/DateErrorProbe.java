/*
 * Mixes Date factories, clock comparisons, exception wrappers, empty loops and Hello printers in
 * one class with no fields. Each method stands alone: nothing it computes is kept, so calling one
 * never changes what another does. The wrapping methods always throw, so code after a call to them
 * is reached only through a catch.
 */
package com.selneren.product.widget.diagnostics;

import java.util.Date;

public class DateErrorProbe {

    public static void printSalutation(String args[]) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date each call, fixed at the moment of construction.
     */
    Date currentDate() {
        return new Date();
    }

    void throwWrapped() {
        // The checked exception is wrapped at once, so callers see only a RuntimeException whose
        // getCause() returns the original with message Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentTimestamp() {
        return new Date();
    }

    void checkClockMonotonic() {
        // Two readings are taken: the stored time, and one shared by the less-than and equality
        // tests. With readings 4000 and 4001, the forward line prints.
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

    void failOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printAnnounce(String args[]) {
        System.out.println("Hello");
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

    void pause() {
        // Counts from 0 to 9 with no body; it reads and writes no state.
        for (int i = 0; i < 10; i++) {

        }
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentInstant() {
        return new Date();
    }

    void idle(){
        for (int i = 0; i < 10; i++) {

        }
    }

    Date nowDate() {
        return new Date();
    }

    void triggerFailure() {
        try {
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

    /**
     * Static; it ignores args, so null is accepted, and prints one Hello line.
     */
    public static void printWelcome(String args[]) {
        System.out.println("Hello");
    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentStamp() {
        return new Date();
    }

    /**
     * Another ten-pass empty loop; returning is its only effect.
     */
    void spin(){
        for (int i = 0; i < 10; i++) {

        }
    }
}

/*
 * Bundles clock-comparison printers, Date factories, empty counting loops and exception wrappers
 * with no shared state. Each Date method returns a new object at call time, and each clock check
 * prints exactly one of three messages. Methods may run in any order, since none reads or writes a
 * field.
 */
package com.selneren.product.widget.diagnostics;

import java.util.Date;

public class ClockDateProbe {

    public static void printMessage(String args[]) {
        System.out.println("Hello");
    }

    void idle(){
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkClockMonotonic() {
        // Two clock reads happen: the stored time, and one shared by the less-than and equality
        // tests. The branch chosen depends on how far the clock has moved between those reads.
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
            // Always throws: the caught Exception becomes the cause of the RuntimeException, so a
            // printed stack trace shows the wrapper with the Failed exception listed as its cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call yields a distinct Date equal to the current time in milliseconds since the epoch.
     */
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

    Date currentTimestamp() {
        return new Date();
    }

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

    Date currentInstant() {
        return new Date();
    }

    void pause() {
        // Counts ten iterations with an empty body; it takes no input and returns nothing.
        for (int i = 0; i < 10; i++) {

        }
    }

    Date currentDate() {
        return new Date();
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

    public static void printGreeting(String args[]) {
        System.out.println("Hello");
    }

    Date currentStamp() {
        return new Date();
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Centres on methods that always throw a RuntimeException wrapping a checked Exception with the
 * message Failed, alongside Hello printers, Date factories and two clock comparisons. With no
 * fields, methods share no state and can be called in any order. None of the throwing methods
 * returns normally, so a caller must catch RuntimeException to carry on after one.
 */
package com.selneren.product.widget.diagnostics;

import java.util.Date;

public class ErrorDateProbe {

    public static void printBanner(String args[]) {
        System.out.println("Hello");
    }

    void throwWrapped() {
        // Catching right after throwing turns a checked exception into an unchecked one, which
        // removes any throws clause from the signature.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call builds its own Date set to the current time in milliseconds.
     */
    Date currentDate() {
        return new Date();
    }

    void pause() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * args is not read; the call prints one Hello line to standard output.
     */
    public static void printHi(String args[]) {
        System.out.println("Hello");
    }

    Date currentTimestamp() {
        return new Date();
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printWelcome(String args[]) {
        System.out.println("Hello");
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowAsRuntime() {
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

    void idle(){
        for (int i = 0; i < 10; i++) {

        }
    }

    void failAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failLater() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello(String args[]) {
        System.out.println("Hello");
    }

    public static void printNotice(String args[]) {
        System.out.println("Hello");
    }

    void checkClockMonotonic() {
        // The comparisons share one more clock reading: with time 6000, a second read of 6000
        // prints the standstill line.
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

    void failNow() {
        // Same wrapping as the other failure methods; the cause can be recovered with getCause().
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSkew() {
        // Same logic as checkClockMonotonic above; the order of the readings decides the branch.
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
}

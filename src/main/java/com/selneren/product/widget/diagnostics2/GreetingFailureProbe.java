/*
 * Mainly throws wrapped failures and builds current-time Date objects, and also prints "Hello"
 * from static methods, compares clock readings and runs a ten-pass loop. The class has no fields,
 * so every method is self-contained and nothing depends on call order. Every failure method always
 * throws a RuntimeException whose cause carries the message "Failed"; every Date method returns a
 * new object for the moment of the call.
 */
package com.selneren.product.widget.diagnostics2;

import java.util.Date;

public class GreetingFailureProbe {
    /**
     * Static; prints "Hello" once per call and does not read args.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }
    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }
    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }
    /**
     * The inner throw always lands in the catch, which rethrows it as a RuntimeException. A caller
     * sees RuntimeException with getCause() returning the Exception whose message is "Failed".
     */
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    /**
     * Each call returns a distinct Date holding the current time in milliseconds.
     */
    Date currentDate() {
        return new Date();
    }
    /**
     * Makes ten passes, i from 0 to 9.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    Date todayDate() {
        return new Date();
    }
    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    Date systemDate() {
        return new Date();
    }
    Date nowDate() {
        return new Date();
    }
    Date timestampNow() {
        return new Date();
    }
    void forceFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void reportFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    Date currentMoment() {
        return new Date();
    }
    /**
     * t1 holds the first reading. Both branch tests use one later reading, so the message printed
     * depends on the reading taken after t1.
     */
    void checkClock() {
        long t1 = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void verifyClock() {
        long t1 = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Returns a newly made Date, set when the call runs.
     */
    Date dateStamp() {
        return new Date();
    }
    void escalateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}

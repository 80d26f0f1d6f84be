/*
 * Throws wrapped failures, returns new Date objects for the current moment, compares successive
 * clock readings and prints "Hello" from static methods. No fields are kept, so each method is
 * independent of the others and of call order. All the failure methods behave the same way: every
 * call ends by throwing a RuntimeException whose cause is a checked Exception with the message
 * "Failed", so none of them returns normally.
 */
package com.selneren.product.widget.diagnostics2;

import java.util.Date;

public class FailureProbe {
    /**
     * Static; the args array is never read, so null or empty input makes no difference to the
     * single line printed.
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
     * Wrapping inside the method turns the checked exception into an unchecked one, which lets the
     * signature leave out throws; to reach the original, catch RuntimeException and call
     * getCause().
     */
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    /**
     * Ten passes, with i running from 0 to 9.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    /**
     * Each call makes a new Date from the current time in milliseconds.
     */
    Date currentDate() {
        return new Date();
    }
    void forceFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void spinTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void iterateTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    Date todayDate() {
        return new Date();
    }
    /**
     * t1 is the first reading, and both branch tests share a new one, so two reads happen
     * and exactly one message prints per call.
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
    void reportFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void escalateFailure() {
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
}

/*
 * Builds new Date objects for the current time, and also prints "Hello" from static methods,
 * compares clock readings, loops ten times and throws wrapped failures. Each method keeps nothing
 * between calls, since the class has no fields. Every Date-returning method gives a separate
 * object, so a caller holding one value never sees it change because of a later call.
 */
package com.selneren.product.widget.diagnostics2;

import java.util.Date;

public class DateProbe {
    /**
     * Static; args is never read, so passing null does not stop the print.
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
    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }
    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }
    /**
     * new Date() reads the current time in milliseconds since the epoch; calls in the same
     * millisecond give equal but distinct objects.
     */
    Date currentDate() {
        return new Date();
    }
    /**
     * The first reading goes to t1; the less-than and equality tests share one fresh call, so
     * they see the same second reading.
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
    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date todayDate() {
        return new Date();
    }
    /**
     * Always throws a RuntimeException that wraps a checked Exception with the message "Failed";
     * the wrapping lets this method declare no checked exceptions.
     */
    void raiseFailure() {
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
    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    Date timestampNow() {
        return new Date();
    }
    /**
     * Ten passes, from i = 0 to i = 9.
     */
    void spinTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date currentMoment() {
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
    void forceFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void iterateTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

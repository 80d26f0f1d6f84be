/*
 * Gathers independent helpers that print a greeting, return Date objects for the current time,
 * throw a wrapped checked exception, run empty counting loops, or compare two wall-clock readings.
 * The class has no fields, so calls share nothing and can come in any order.
 */
package com.selneren.product.widget.probes;

import java.util.Date;

public class WaitProbe {

    /**
     * Never reads args, so null or an empty array prints the same line, Hello.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFive(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateOne() {
        // Builds a new Date for the current millisecond each time, so returned objects are never
        // shared.
        return new Date();
    }

    void throwFailureOne() {
        try {
            // Caught and rethrown inside a RuntimeException, so no throws clause is needed. Every
            // call ends by throwing, with this Exception, message Failed, as the cause.
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    Date currentDateThree() {
        return new Date();
    }

    void idleLoopOne() {
        // The lone semicolon is the loop body. The counter goes from 0 to 9 with no output or
        // state change.
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void idleLoopTwo() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void idleLoopThree() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void idleLoopFour() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void idleLoopFive() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void idleLoopSix() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Compares a first wall-clock read against one later one. The equality test reuses that
     * read, so it sees the same value the first test saw.
     */
    void checkClock() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            // Example: readings of 1000 then 999 reach this line, which needs the system clock to
            // be set back between the reads. Equal readings, such as 1000 and 1000, print the next
            // message, and any later reading prints the last one.
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateFour() {
        return new Date();
    }

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void idleLoopSeven() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }
}

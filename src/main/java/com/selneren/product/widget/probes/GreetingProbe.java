/*
 * Holds independent helpers that print a greeting, compare two wall-clock readings and print one
 * of three verdicts, build current-time Date objects, run empty counting loops, or throw a wrapped
 * checked exception. The class has no fields, so no state passes between methods and they can be
 * called in any order. Output goes to standard output, and every clock-based result depends on the
 * moment of the call.
 */
package com.selneren.product.widget.probes;

import java.util.Date;

public class GreetingProbe {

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

    void throwFailureOne() {
        try {
            // Throwing and catching here turns the checked Exception into an unchecked one, so the
            // method needs no throws clause. It always completes by throwing a RuntimeException
            // whose cause carries the message Failed.
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Both comparisons use one more clock reading. The first branch needs the second reading below
     * the first, and the equality branch compares that same reading.
     */
    void checkClockOne() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            // Example: readings of 1000 then 999 print this. It needs the system clock to be set
            // back between the two calls to currentTimeMillis.
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            // Readings of 1000 and 1000 end here. This happens often when both reads fall in one
            // millisecond.
            System.out.println("Time stood still!");
        } else {
            // Printed when the second reading is later than the first.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Runs the same three-way comparison with its own two fresh readings, so nothing carries over
     * from an earlier call.
     */
    void checkClockTwo() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call makes a new Date for the current millisecond, so callers may mutate it freely
     * without affecting other results.
     */
    Date currentDateOne() {
        return new Date();
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            // Through the cause constructor, the RuntimeException's message becomes
            // java.lang.Exception: Failed.
            throw new RuntimeException(exception);
        }
    }

    void checkClockThree() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockFour() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoopOne() {
        // The semicolon is the loop body. The counter runs from 0 to 9 and the method returns with
        // nothing printed or changed.
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void idleLoopTwo() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void checkClockFive() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    void checkClockSix() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateThree() {
        return new Date();
    }

    void checkClockSeven() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockEight() {
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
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

    void idleLoopThree() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }
}

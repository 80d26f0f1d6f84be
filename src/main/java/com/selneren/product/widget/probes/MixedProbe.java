/*
 * Combines independent helpers: greeting printers, current-time Date factories, empty counting
 * loops, methods that always throw a wrapped exception, and three-way comparisons of two
 * wall-clock readings. The class has no fields, so each method works only on its own locals and
 * any call order gives the same kinds of result. Printed lines go to standard output, and the
 * clock and Date results vary with the time of the call.
 */
package com.selneren.product.widget.probes;

import java.util.Date;

public class MixedProbe {

    /**
     * Never reads args, so a null or empty array gives the same output, Hello.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Builds a new Date on every call, holding the current time to the millisecond.
     */
    Date currentDateOne() {
        return new Date();
    }

    void idleLoopOne() {
        // The semicolon is the entire loop body. The counter goes from 0 to 9 and no output or
        // state change results.
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void idleLoopTwo() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    void throwFailureOne() {
        try {
            // Caught at once and rethrown as a RuntimeException, so the method needs no throws
            // clause and never returns normally. getCause() gives back this Exception with message
            // Failed.
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    void idleLoopThree() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
    }

    /**
     * Prints exactly one of three lines per call. For example, readings of 1000 and 1001 print the
     * forward line, 1000 and 1000 print the still line, and 999 after 1000 appears only if the
     * wall clock is set back between the reads.
     */
    void checkClockOne() {
        // The first reading is kept. The two conditions below share one new reading to compare
        // against it.
        long currentTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == currentTime) {
            System.out.println("Time stood still!");
        } else {
            // Reached when the second reading lands on a later millisecond.
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    Date currentDateThree() {
        return new Date();
    }

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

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

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void throwFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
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

    void throwFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void idleLoopFour() {
        for (int dontScrewTheJIT = 0; dontScrewTheJIT < 10; dontScrewTheJIT++);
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
}

/*
 * Offers five static greeting printers and instance methods that mostly run empty counting loops,
 * plus clock comparisons, Date creation and wrapped exceptions. No fields exist, so the methods
 * share nothing and need no call order.
 */
package com.selneren.product.widget.gshuidb29;

import java.util.Date;

public class LoopSampler {
    /**
     * Prints "Hello"; args has no effect on the output.
     */
    public static void printAlpha(String[] args) {
        System.out.println("Hello");
    }

    public static void printBeta(String[] args) {
        System.out.println("Hello");
    }

    public static void printGamma(String[] args) {
        System.out.println("Hello");
    }

    public static void printDelta(String[] args) {
        System.out.println("Hello");
    }

    public static void printEpsilon(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The loop body is empty, so the method does ten counter steps and has no visible effect.
     */
    void spinOne() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void spinTwo() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void spinThree() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void spinFour() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    /**
     * The result is only console output; no value is returned or stored.
     */
    void checkClockOne() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Since startMillis was just taken, this read is normally equal or later; it is lower only
        // after a backward wall-clock change.
        if (now < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void spinFive() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    /**
     * Returns a new Date built from the current time on each call.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * The checked Exception is turned into an unchecked one, so this method never completes
     * normally.
     */
    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinSix() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    Date currentDateAgain() {
        return new Date();
    }

    void raiseErrorAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinSeven() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    void checkClockTwo() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void spinEight() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    /**
     * Two clock reads happen here. Two runs close together can print different messages,
     * depending on whether the millisecond changed between reads.
     */
    void checkClockThree() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }
}

/*
 * Mixes static methods that print "Hello" with instance methods that return new Date objects,
 * throw RuntimeExceptions wrapping a checked "Failed" Exception, run empty ten-step loops and
 * print wall-clock comparisons. No state is kept between calls. Each clock check makes its own
 * separate readings, so its message can vary from call to call.
 */
package com.selneren.product.widget.gshuidb29;

import java.util.Date;

public class ClockWatcher {
    /**
     * Writes "Hello" and a newline; whatever is passed as args is ignored.
     */
    public static void printLineOne(String[] args) {
        System.out.println("Hello");
    }

    public static void printLineTwo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds its own Date from the current time, so callers never share an instance.
     */
    Date currentDate() {
        return new Date();
    }

    void spinOne() {
        for(int i = 0; i < 10; ++i) {
        }

    }

    /**
     * Reads a baseline and then compares it against one further reading, printing one
     * message.
     */
    void checkClockOne() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // The less-than test and the equality test share one read, so no millisecond tick can fall
        // between them.
        if (now < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    /**
     * Always throws. Wrapping lets the checked Exception leave without a throws clause.
     */
    void raiseErrorOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseErrorTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseErrorThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    Date currentDateAgain() {
        return new Date();
    }

    /**
     * Returns a distinct Date per call, even when two calls fall in the same millisecond.
     */
    Date currentDateOnce() {
        return new Date();
    }

    Date currentDateThird() {
        return new Date();
    }

    void raiseErrorFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateFourth() {
        return new Date();
    }

    void raiseErrorFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    Date currentDateFifth() {
        return new Date();
    }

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

    /**
     * Produces only console output and always prints exactly one message.
     */
    void checkClockFour() {
        long startMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < startMillis) {
            // This prints only when the baseline and the second reading match, for example both
            // 4000, meaning no millisecond passed.
            System.out.println("Time travelling, woo hoo!");
        } else if (now == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }
}

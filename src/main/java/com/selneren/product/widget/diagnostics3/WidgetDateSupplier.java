/*
 * Mostly supplies fresh Date objects, alongside a greeting printer, clock comparisons, ten-step
 * loops and one exception wrapper. The class keeps no fields, so each Date method is independent:
 * calling one does not change what another returns, and no order of calls is needed.
 */
package com.selneren.product.widget.diagnostics3;

import java.util.Date;

public class WidgetDateSupplier {

    /**
     * args is ignored; any array, including null, gives the same output.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate() {
        // Each call constructs a new Date at the current time, so the returned object is never
        // shared with another caller.
        return new Date();
    }

    void spinLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void checkClock() {
        // Baseline reading; the tests below share one more clock reading.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateSnapshot() {
        return new Date();
    }

    Date currentDateCopy() {
        return new Date();
    }

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The Failed exception becomes the cause of the RuntimeException, so its stack trace
            // survives for getCause.
            throw new RuntimeException(e);
        }
    }

    void spinLoopTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopThree() {
        for (int i = 0; i < 10; i++) {}
    }

    void checkClockTwo() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockThree() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failChain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopFour() {
        for (int i = 0; i < 10; i++) {}
    }

    void checkClockFour() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            // Example: start 3000 with the later read at 3000 prints this; a read of 3001 sends
            // control to the else branch.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopFive() {
        for (int i = 0; i < 10; i++) {}
    }

    Date currentDateStamp() {
        return new Date();
    }

    Date currentDateFinal() {
        return new Date();
    }

    Date currentDateLast() {
        return new Date();
    }

    Date currentDateEnd() {
        return new Date();
    }

    Date currentDateTail() {
        // Two calls that land in the same millisecond return equal Date values but separate
        // objects.
        return new Date();
    }
}

/*
 * Offers greeting printers plus instance helpers that create Date objects, run fixed loops,
 * compare clock readings and throw wrapped exceptions. No field is declared, so nothing carries
 * over between calls and there is no required order; the fail methods all end by throwing.
 */
package com.selneren.product.widget.diagnostics3;

import java.util.Date;

public class WidgetStartupHelper {

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints Hello plus a line separator; args is never touched.
     */
    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate() {
        return new Date();
    }

    void failWrapped() {
        // The throw sits inside try, so control always moves to the catch.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Converts the checked Exception to an unchecked one with it as cause, so no throws
            // clause is needed and getCause returns the Failed exception.
            throw new RuntimeException(e);
        }
    }

    Date currentDateSnapshot() {
        return new Date();
    }

    void failRelay() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failNested() {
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

    void spinLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void checkClock() {
        // start is read once; both later tests share one more currentTimeMillis call, so the equal
        // branch needs both reads within one millisecond.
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

    void spinLoopTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void failChain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateCopy() {
        // Returns a new Date rather than a shared one, so callers can modify it without affecting
        // others.
        return new Date();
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

    Date currentDateStamp() {
        return new Date();
    }

    void failLast() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopFour() {
        // i runs 0 to 9 with an empty body; nothing is returned or stored.
        for (int i = 0; i < 10; i++) {}
    }

    Date currentDateFinal() {
        return new Date();
    }

    void checkClockThree() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            // Reached only if the wall clock moves backwards between reads, since
            // currentTimeMillis tracks system time.
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}

/*
 * Groups stand-alone helpers with no fields and no required call order. Four methods each return a
 * Date taken at the moment of the call. Three methods compare successive System.currentTimeMillis
 * readings and print the result. Two loops count to ten and do nothing else, five methods always
 * throw a RuntimeException wrapping a checked Exception, and six static methods print Hello.
 */
package com.selneren.product.widget.timing4;

import java.util.Date;

public class DateProvider {

    /**
     * Returns a distinct object on every call, holding the current time in milliseconds since the
     * epoch.
     */
    Date freshDate() {
        return new Date();
    }

    Date makeDateNow() {
        return new Date();
    }

    Date makeDate() {
        return new Date();
    }

    Date createDate() {
        return new Date();
    }

    void checkClockForward() {
        // This first reading is stored. The two comparisons share one newer sample.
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

    void checkClockStill() {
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

    void checkClockDrift() {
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
     * The loop body is empty, so the only result is ten increments of a local counter that nothing
     * reads.
     */
    void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The try block always throws, so this method never returns normally. Callers see an
            // unchecked exception whose cause carries the message Failed.
            throw new RuntimeException(e);
        }
    }

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints Hello and a line separator to standard output, whatever args holds, including null.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void wave(String[] args) {
        System.out.println("Hello");
    }

    public static void nod(String[] args) {
        System.out.println("Hello");
    }

    public static void welcome(String[] args) {
        System.out.println("Hello");
    }

    public static void hail(String[] args) {
        System.out.println("Hello");
    }

    public static void salute(String[] args) {
        System.out.println("Hello");
    }
}

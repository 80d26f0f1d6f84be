/*
 * Hands back freshly stamped Date objects through eight identical currentDate variants. Alongside
 * them sit copies of the clock-direction check, the wrap-and-rethrow method and a ten-step empty
 * loop. The static printers write "Hello" and ignore their arguments. No fields are shared, so the
 * order of calls does not matter.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class DateSampler {

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    public static void printHeader(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Two calls always yield distinct objects. Calls made a millisecond apart differ by about one
     * in getTime(), while calls within the same millisecond can hold equal times.
     */
    Date currentDate() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void throwWrapped() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // A RuntimeException built from a cause takes cause.toString() as its message, so
            // callers see "java.lang.Exception: Failed".
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection() {

        long timeCheck = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // The test against timeCheck and the equality test both use a second clock read.
        if (now < timeCheck) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == timeCheck) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate2() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void checkClockDirection2() {

        long timeCheck = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < timeCheck) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == timeCheck) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped2() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped3() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate3() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    Date currentDate4() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    Date currentDate5() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    Date currentDate6() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    Date currentDate7() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    Date currentDate8() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void spinWait() {

        // The ten empty iterations leave nothing behind, so changing the bound alters no visible
        // behavior.
        for (int counter = 0; counter < 10; counter++) {
            // do nothing
        }
    }

    void throwWrapped4() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

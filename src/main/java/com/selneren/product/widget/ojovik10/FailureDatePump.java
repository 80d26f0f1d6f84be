/*
 * Produces failures and timestamps: seven identical throwWrapped methods always end in a
 * RuntimeException wrapping a "Failed" checked exception, and six currentDate methods return a new
 * Date each call. One wall-clock direction check and six static "Hello" printers complete the
 * class. No fields exist, so calls are independent.
 */
package com.selneren.product.widget.ojovik10;

import java.util.Date;

public class FailureDatePump {

    /**
     * All six printers print the same text and never read args.
     */
    public static void printWelcome(String[] args) {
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

    public static void printFarewell(String[] args) {
        System.out.println("Hello");
    }

    void throwWrapped() {

        try {
            // Control always passes to the catch. The method's only result is the wrapping
            // RuntimeException, whose message is the cause's toString().
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection() {

        // The comparison below and the equality test share one re-read of the clock, so two
        // readings occur.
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

    Date currentDate() {
        // A separate Date stamped at construction comes back on each call.
        Date sampleDate = new Date();

        return sampleDate;
    }

    Date currentDate2() {
        Date sampleDate = new Date();

        return sampleDate;
    }

    void throwWrapped4() {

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

    void throwWrapped5() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped6() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped7() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate5() {
        // This method behaves the same as currentDate, and the object it returns belongs to the
        // caller alone.
        Date sampleDate = new Date();

        return sampleDate;
    }

    Date currentDate6() {
        Date sampleDate = new Date();

        return sampleDate;
    }
}

/*
 * Offers seven static Hello printers plus instance helpers that return new Date objects, throw
 * wrapped failures, compare clock readings and run empty ten-step loops. No fields exist, so calls
 * share nothing and may occur in any order.
 */
package com.selneren.product.widget.pmlian13;

import java.util.Date;

public class GreetingDateSource {
    public static void sayHelloA(String[] args) {
        // Prints Hello and a line separator; args may be null.
        System.out.println("Hello");
    }

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloC(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloE(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloF(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloG(String[] args) {
        System.out.println("Hello");
    }

    void failA() {
        try {
            // Caught immediately below and rethrown as a RuntimeException carrying this exception
            // as its cause.
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }        Date dateB() {
        // Returns a new Date for the current time on every call.
        return new Date();
    }

    void failC() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }        void clockD() {
        // Compared against one shared second value, not against later reads of the clock.
        long curTime=System.currentTimeMillis();
        long now=System.currentTimeMillis();
        if (now<curTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(now==curTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void pauseE() {
        // Empty loop body; the method completes after ten counts.
        for (int i=0;i<10;i++) {
        }
    }        void pauseF() {
        for (int i=0;i<10;i++) {
        }
    }        void failG() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void pauseH() {
        for (int i=0;i<10;i++) {
        }
    }        void pauseI() {
        for (int i=0;i<10;i++) {
        }
    }        Date dateJ() {
        return new Date();
    }        Date dateK() {
        return new Date();
    }        Date dateL() {
        return new Date();
    }        Date dateM() {
        return new Date();
    }
}

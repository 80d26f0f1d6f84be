/*
 * Groups stateless helpers that print fixed greetings, return fresh Date objects, run a short
 * empty loop, compare clock readings or throw a wrapped failure. There are no fields, so no method
 * depends on another and calls may happen in any order. The static greeting methods need no
 * instance, while the others are package-private instance methods.
 */
package com.selneren.product.widget.pmlian13;

import java.util.Date;

public class TimeProbeOne {
    /**
     * Ignores args entirely, so null or an empty array both just print Hello followed by a line
     * separator.
     */
    public static void sayHelloA(String[] args) {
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

    void pauseA() {
        // Counts i from 0 through 9 with an empty body; it returns nothing and touches no state.
        for (int i=0;i<10;i++) {
        }
    }

    Date dateB() {
        // Builds a new Date on each call, so two callers never share one object and changing the
        // result affects no later call.
        return new Date();
    }

    Date dateC() {
        return new Date();
    }

    Date dateD() {
        return new Date();
    }

    void clockE() {
        // curTime is read once, and both comparisons below share one more clock reading, so the two
        // tests see the same value. Example: with curTime 1000, a re-read of 1000 skips the first
        // branch and passes the equality test, so the stood-still message prints.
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
    void clockF() {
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

    void pauseG() {
        for (int i=0;i<10;i++) {
        }
    }        Date dateH() {
        return new Date();
    }        void pauseI() {
        for (int i=0;i<10;i++) {
        }
    }        void clockJ() {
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

    void pauseK() {
        for (int i=0;i<10;i++) {
        }
    }        void clockL() {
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

    void failM() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void pauseN() {
        for (int i=0;i<10;i++) {
        }
    }        void clockO() {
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

    Date dateP() {
        return new Date();
    }
}

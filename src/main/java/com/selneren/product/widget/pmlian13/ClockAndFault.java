/*
 * Combines clock checks, wrapped failures, Date factories, empty loops and three static greetings
 * in one class with no fields. Clock methods store one reading, test fresh readings for being
 * earlier or equal, and otherwise report forward motion. Fail methods always end in a
 * RuntimeException wrapping a checked Exception, and date methods return a new Date per call.
 * Since no state is kept, methods can be called in any order and from any thread.
 */
package com.selneren.product.widget.pmlian13;

import java.util.Date;

public class ClockAndFault {
    /**
     * args is unused, so any array or null prints the same Hello line.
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

    void clockA() {
        // The reading stored here is kept; both branch conditions below share a new one.
        long curTime=System.currentTimeMillis();
        long now=System.currentTimeMillis();
        // True only if the clock moved backwards between reads, for example curTime 3000 and a
        // re-read of 2999.
        if (now<curTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(now==curTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failB() {
        try {
            // The checked exception is created and caught locally, so failB declares nothing.
            throw new Exception("Failed");
        } catch(Exception ex) {
            // Callers catching RuntimeException can reach the original Failed message through
            // getCause().
            throw new RuntimeException(ex);
        }
    }        Date dateC() {
        // Allocates a fresh Date on each call; callers own the result.
        return new Date();
    }        void clockD() {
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
        // Ten iterations with an empty body; returns no value.
        for (int i=0;i<10;i++) {
        }
    }        void clockF() {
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

    void failG() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    void pauseH() {
        for (int i=0;i<10;i++) {
        }
    }        Date dateI() {
        return new Date();
    }

    void pauseJ() {
        for (int i=0;i<10;i++) {
        }
    }        void clockK() {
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

    Date dateL() {
        return new Date();
    }

    void pauseM() {
        for (int i=0;i<10;i++) {
        }
    }
        void failN() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void failO() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            // Same wrapping as the other fail methods; control never returns to the caller
            // normally.
            throw new RuntimeException(ex);
        }
    }        void clockP() {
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

    void clockQ() {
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
}

/*
 * Supplies new Date instances on demand and also carries greeting printers, clock comparisons,
 * wrapped failures and short empty loops. Each date method constructs one Date from the current
 * clock and hands ownership to the caller. There are no fields, so every method stands alone and
 * may be called in any order.
 */
package com.selneren.product.widget.pmlian13;

import java.util.Date;

public class DateSupplier {
    public static void sayHelloA(String[] args) {
        // Writes Hello to standard output regardless of args.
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

    Date dateA() {
        // Built from the current millisecond clock; two calls in the same millisecond yield equal
        // but distinct objects.
        return new Date();
    }        void clockB() {
        // Baseline for the comparisons below, which reuse a single second reading.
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

    void failC() {
        try {
            // Thrown and caught in the same method, so control always reaches the catch block.
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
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

    Date dateE() {
        return new Date();
    }

    void failF() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            // Rethrows as unchecked; the method never returns normally.
            throw new RuntimeException(ex);
        }
    }

    Date dateG() {
        return new Date();
    }

    void failH() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void pauseI() {
        // Ten empty iterations, i from 0 to 9; no value or state results.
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

    Date dateM() {
        // A new object per call; nothing is cached.
        return new Date();
    }        void failN() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void pauseO() {
        for (int i=0;i<10;i++) {
        }
    }
}

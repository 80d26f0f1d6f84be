/*
 * Collects five static greeting printers plus instance methods that compare clock readings, raise
 * wrapped failures and hand out new Date objects. Each clock method captures currentTimeMillis
 * into a local, then classifies later readings as earlier, equal or later and prints one of three
 * fixed lines. Because every value is local, repeated or concurrent calls do not interfere and
 * nothing must be called first.
 */
package com.selneren.product.widget.pmlian13;

import java.util.Date;

public class GreetingClock {
    /**
     * Static, so it runs without an instance; prints Hello and ignores args.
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

    public static void sayHelloE(String[] args) {
        System.out.println("Hello");
    }

    void clockA() {
        // Values are in milliseconds, so a read that falls in the same millisecond as this one
        // compares equal and reaches the second branch.
        long curTime=System.currentTimeMillis();
        long now=System.currentTimeMillis();
        // Checks for a backwards step first; if this re-read equals or exceeds curTime, control
        // falls to the equality test.
        if (now<curTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(now==curTime) {
            System.out.println("Time stood still!");
        } else {
            // Reached when the re-read matched neither test. For example, curTime 500 and re-read
            // 501: it is neither less than 500 nor equal to it, so this line prints.
            System.out.println("Ok, time still moving forward");
        }
    }

    void failB() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            // Converts the checked failure into an unchecked one, so failB needs no throws clause;
            // callers see a RuntimeException with the Failed exception as its cause.
            throw new RuntimeException(ex);
        }
    }        void clockC() {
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

    void clockD() {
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
        // A fresh Date per call, holding the time at construction; later calls return later or
        // equal times unless the clock is moved back.
        return new Date();
    }

    void failF() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }        void clockG() {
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

    void clockH() {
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

    void clockI() {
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

    Date dateJ() {
        // Returns a newly constructed Date; nothing is cached between calls.
        return new Date();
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

    void clockL() {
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

    void clockM() {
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

    void clockN() {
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

    Date dateO() {
        // The returned Date is mutable and unshared, so a caller may call setTime on it without
        // affecting other results.
        return new Date();
    }
}

/*
 * Holds stateless methods that mostly raise an unchecked failure, alongside clock comparisons,
 * fresh Date factories, one short empty loop and a static greeting. Each fail method creates a
 * checked Exception with message Failed, catches it at once and rethrows it wrapped in a
 * RuntimeException. That lets it compile without a throws clause, and it never completes normally.
 * Callers that need the original message must read it from getCause(). No fields exist, so calls
 * are independent and their order does not matter.
 */
package com.selneren.product.widget.pmlian13;

import java.util.Date;

public class FaultThrower {
    public static void sayHelloA(String[] args) {
        // Prints Hello to standard output; args is never read, so it may be null.
        System.out.println("Hello");
    }

    void failA() {
        try {
            // The local catch ensures this checked exception never leaves the method as itself;
            // only the wrapping RuntimeException escapes.
            throw new Exception("Failed");
        } catch(Exception ex) {
            // Passing ex as the cause keeps Failed reachable through getCause().getMessage(); the
            // wrapper's own message becomes the cause's toString().
            throw new RuntimeException(ex);
        }
    }        void clockB() {
        // Takes a baseline reading; the two branches below share one more currentTimeMillis call,
        // so equality is tested against the same reading that failed the less-than test.
        long curTime=System.currentTimeMillis();
        long now=System.currentTimeMillis();
        // This branch runs only if the clock reads lower than the baseline, that is, if it stepped
        // backwards between the two calls.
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

    void clockE() {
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

    void failF() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void failG() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }        void clockH() {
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

    void failJ() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void failK() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }        Date dateL() {
        // Each call allocates a new Date holding the current time in milliseconds.
        return new Date();
    }        Date dateM() {
        return new Date();
    }        void clockN() {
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

    void failO() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void pauseP() {
        // Loops ten times doing nothing and leaves no result.
        for (int i=0;i<10;i++) {
        }
    }        void failQ() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void failR() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void failS() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}

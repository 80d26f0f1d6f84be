/*
 * Mixes static Hello printers with package-private helpers that spin empty loops, compare clock
 * readings, return new Date objects and raise wrapped failures. No fields link them, so each call
 * is self-contained and the order of calls has no effect.
 */
package com.selneren.product.widget.pmlian13;

import java.util.Date;

public class MixedTimer {
    public static void sayHelloA(String[] args) {
        // Ignores args and prints Hello.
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

    void pauseA() {
        // Iterates ten times with no body.
        for (int i=0;i<10;i++) {
        }
    }        void clockB() {
        // One stored reading is compared with one fresh one. For example, with curTime 2000,
        // a re-read of 2000 gives the stood-still message, while 2001 gives the forward message.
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
            throw new Exception("Failed");
        } catch(Exception ex) {
            // Wraps the caught checked exception so this method compiles without declaring it; the
            // RuntimeException always propagates.
            throw new RuntimeException(ex);
        }
    }

    Date dateD() {
        return new Date();
    }        Date dateE() {
        return new Date();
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

    void pauseG() {
        for (int i=0;i<10;i++) {
        }
    }        Date dateH() {
        return new Date();
    }

    void failI() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void pauseJ() {
        for (int i=0;i<10;i++) {
        }
    }        Date dateK() {
        return new Date();
    }        Date dateL() {
        return new Date();
    }        Date dateM() {
        return new Date();
    }
        Date dateN() {
        // Each call returns its own Date for the current instant.
        return new Date();
    }

    void failO() {
        try {
            throw new Exception("Failed");
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}

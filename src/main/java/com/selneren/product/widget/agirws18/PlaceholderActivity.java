/*
 * An activity that, in onCreate, only inflates its own layout. Next to that are static methods
 * that each print Hello, and instance methods that compare two back-to-back clock reads, return
 * the current time as a new Date, run an empty ten-step loop or throw a wrapped exception. Members
 * share no state and none calls another, so each one can be changed on its own.
 */
package com.selneren.product.widget.agirws18;

import android.app.Activity;
import android.os.Bundle;

import com.selneren.app.R;

import java.util.Date;

public class PlaceholderActivity extends Activity {

    /**
     * Prints Hello and ignores args; printHello, greet, announce and shout behave the same.
     */
    public static void wave(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void announce(String[] args) {
        System.out.println("Hello");
    }

    public static void shout(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Takes start and now from two calls to currentTimeMillis in a row. If both fall in the same
     * millisecond, it prints "Time stood still!". A later now prints the moving-forward line, and
     * an earlier now, possible only if the clock is adjusted, prints the time-travel line.
     */
    void checkClockDrift() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each Date-returning method here builds a new Date at the call, so two calls return separate
     * objects that can differ by some milliseconds.
     */
    Date currentDate() {
        return new Date();
    }

    Date nowDate() {
        return new Date();
    }

    Date timestampNow() {
        return new Date();
    }

    /**
     * The loop body is empty; it only counts i from 0 up to 10 and returns.
     */
    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date dateSnapshot() {
        return new Date();
    }

    /**
     * Always ends in a RuntimeException whose cause is the Exception created in the try block;
     * raiseWrapped, triggerFailure and throwWrapped do the same.
     */
    void failWithWrapper() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date todayDate() {
        return new Date();
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Repeats the comparison in checkClockDrift with its own two reads.
     */
    void checkTimeTravel() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeSkew() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three outcomes as checkClockDrift; the equal case is the common one because both reads
     * usually fall in one millisecond.
     */
    void checkTimeStall() {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets this activity's own layout resource; nothing else is set up.
        setContentView(R.layout.muliao_com_selneren_product_widget_agirws18_activity_uryyma0);
    }

}

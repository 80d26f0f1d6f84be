/*
 * Holds independent probe methods that each exercise one basic platform behaviour: printing a
 * fixed greeting, running an empty counted loop, comparing fresh wall-clock readings with a
 * baseline, creating a Date for the current moment, and wrapping a thrown checked exception in an
 * unchecked one. The methods share no fields and never call one another, so they can run in any
 * order and any number of times. Methods of the same kind have identical bodies and differ only in
 * their letter.
 */
package com.selneren.product.widget.probes3;

import java.util.Date;

public class ClockErrorProbeSetA
{

    /**
     * Static, and never reads args, so any array or null may be passed; each call writes one line
     * to standard output.
     */
    public static void printHelloFirst(String[] args)
    {

        System.out.println("Hello");
    
    }

    public static void printHelloSecond(String[] args)
    {

        System.out.println("Hello");
    
    }

    void spinLoopA()
    {
        // ii takes the values 0 through 9 and the bound is tested eleven times; the empty body
        // changes no state and prints nothing.
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    void checkClockA()
    {
        // Baseline in milliseconds since the epoch. Both comparisons below reuse one later reading,
        // for example baseline 1000, re-read 1001 so both tests fail and the last branch runs.
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // Wall-clock time can step backwards when the system clock is set back, and that is the
        // only way this branch is reached.
        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            // Reached when the re-read lands in the same millisecond as the baseline, which
            // is common because the calls run back to back.
            System.out.println("Time stood still!");
        }
        else
        {
            // Reached whenever the re-read is later than the baseline.
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDateA()
    {
        // The Date captures the time at construction, and each call returns a new mutable object,
        // so one caller changing its result leaves others unaffected.
        return new Date();
    }

    void throwAndWrapFailureA()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Keeps the caught exception, with message "Failed", as the cause; because
            // RuntimeException is unchecked, no throws clause is needed, and the method never
            // returns normally.
            throw new RuntimeException(e);
        }
    }

    /**
     * Same ten empty iterations as spinLoopA.
     */
    void spinLoopB()
    {
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    /**
     * Compares a baseline with one later clock read, as in checkClockA.
     */
    void checkClockB()
    {
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a new Date for the current moment on each call.
     */
    Date getCurrentDateB()
    {
        return new Date();
    }

    /**
     * Always ends by throwing a RuntimeException caused by an Exception with message "Failed".
     */
    void throwAndWrapFailureB()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    void spinLoopC()
    {
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    /**
     * Prints exactly one of three lines, depending on one fresh clock read taken after the
     * baseline.
     */
    void checkClockC()
    {
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwAndWrapFailureC()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both comparisons share one re-read of the clock, so a tick cannot fall between them.
     */
    void checkClockD()
    {
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwAndWrapFailureD()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same baseline-and-compare logic as the other checkClock methods.
     */
    void checkClockE()
    {
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockF()
    {
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwAndWrapFailureE()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes one line to standard output per call.
     */
    void checkClockG()
    {
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints exactly one line per call, chosen by comparisons against the baseline.
     */
    void checkClockH()
    {
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

}

/*
 * Groups standalone probe methods that print a greeting, compare wall-clock readings against a
 * baseline, create Date objects for the current time, wrap a checked exception in an unchecked
 * one, and run an empty loop. No field is declared, so every method depends only on the clock and
 * standard output, and calls may come in any order. Methods of one kind share the same body and
 * differ only in their letter.
 */
package com.selneren.product.widget.probes3;

import java.util.Date;

public class ClockDateProbeSetB
{

    /**
     * Ignores args, so any array or null is accepted; writes one line to standard output.
     */
    public static void printHelloA(String[] args)
    {

        System.out.println("Hello");
    
    }

    public static void printHelloB(String[] args)
    {

        System.out.println("Hello");
    
    }

    public static void printHelloE(String[] args)
    {

        System.out.println("Hello");
    
    }

    public static void printHelloD(String[] args)
    {

        System.out.println("Hello");
    
    }

    void checkClockA()
    {
        // Milliseconds since the epoch. Later tests share one re-read, so with baseline 500 and a
        // re-read of 501, the final branch prints.
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // True only if the clock moved backwards between the two calls, for example after the
        // system time was set back.
        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            // Chosen when the re-read falls within the same millisecond as the baseline.
            System.out.println("Time stood still!");
        }
        else
        {
            // Chosen whenever the re-read is later than the baseline.
            System.out.println("Ok, time still moving forward");
        }
    }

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

    Date getCurrentDateA()
    {
        // Each call allocates a new Date holding the moment of construction, so results never
        // share one mutable object.
        return new Date();
    }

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

    Date getCurrentDateB()
    {
        return new Date();
    }

    void throwAndWrapFailureA()
    {
        try
        {
            // Thrown and caught within this method, so the checked exception never leaves it
            // unwrapped.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // The original exception stays reachable as the cause; being unchecked, the wrapper
            // needs no throws clause, and the method never completes normally.
            throw new RuntimeException(e);
        }
    }

    void spinLoopA()
    {
        // Runs ten iterations, ii from 0 to 9, with no effect on any state.
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    void throwAndWrapFailureB()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Same wrapping as throwAndWrapFailureA: the Exception with message "Failed" becomes
            // the cause.
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateC()
    {
        return new Date();
    }

    void checkClockD()
    {
        // Baseline for the single re-read that follows.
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

    Date getCurrentDateD()
    {
        return new Date();
    }

    void checkClockF()
    {
        // Prints exactly one of three messages for each call.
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
            // Always reached, so the catch block always runs and rethrows.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateE()
    {
        // Returns the current moment as a new Date.
        return new Date();
    }

    void checkClockG()
    {
        // Both comparisons share one clock reading against this baseline.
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

/*
 * Gathers independent probe methods: static greeting printers, empty counted loops, clock checks
 * that compare later readings with a baseline, Date factories, and one method that always throws
 * an unchecked wrapper around a checked exception. Nothing is stored in fields, so methods neither
 * share state nor depend on call order. Methods of the same kind have identical bodies under
 * different letters.
 */
package com.selneren.product.widget.probes3;

import java.util.Date;

public class MixedProbeSetE
{

    /**
     * Static and ignores args, so any array or null may be passed; prints one line.
     */
    public static void printHelloA(String[] args)
    {

        System.out.println("Hello");
    
    }

    public static void printHelloB(String[] args)
    {

        System.out.println("Hello");
    
    }

    public static void printHelloC(String[] args)
    {

        System.out.println("Hello");
    
    }

    void checkClockA()
    {
        // Baseline in milliseconds since the epoch; both tests below share one later reading.
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // Taken only if the system clock was moved backwards between the two calls.
        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            // Taken when the re-read falls in the same millisecond as the baseline.
            System.out.println("Time stood still!");
        }
        else
        {
            // Taken for any later re-read; with baseline 700 and re-read 701, this line prints.
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopA()
    {
        // Ten iterations, ii from 0 to 9; the body is empty and nothing changes.
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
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

    void spinLoopB()
    {
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    Date getCurrentDateA()
    {
        // A new Date holding the current moment is made on each call, so results never share
        // state.
        return new Date();
    }

    Date getCurrentDateB()
    {
        return new Date();
    }

    void spinLoopC()
    {
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    void checkClockC()
    {
        // Same baseline-and-compare logic as checkClockA.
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

    void checkClockD()
    {
        // Both comparisons share one clock reading.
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

    Date getCurrentDateC()
    {
        // Returns a distinct Date on every call.
        return new Date();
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

    void spinLoopD()
    {
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    void throwAndWrapFailureA()
    {
        try
        {
            // Thrown and caught within this method.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // The caught Exception becomes the cause; since RuntimeException is unchecked, no
            // throws clause is needed and the method never returns normally.
            throw new RuntimeException(e);
        }
    }

    void checkClockF()
    {
        // Prints exactly one of three lines per call.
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

    void checkClockG()
    {
        // Both comparisons use one reading, so a clock tick cannot fall between them.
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

    void spinLoopE()
    {
        // Counts to ten with no effect.
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

}

/*
 * Bundles stand-alone probe methods: static greeting printers, clock comparisons against a
 * millisecond baseline, Date factories, wrappers that turn a checked exception into an unchecked
 * one, and an empty loop. The class declares no field, so methods share nothing and can be called
 * in any order; their only effects are console output, a thrown RuntimeException, or a returned
 * Date.
 */
package com.selneren.product.widget.probes3;

import java.util.Date;

public class ClockDateHelloSetD
{

    /**
     * Never reads args, so null is accepted; writes one line to standard output.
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

    public static void printHelloD(String[] args)
    {

        System.out.println("Hello");
    
    }

    void checkClockA()
    {
        // Baseline in milliseconds; both later comparisons share one clock call. For example
        // baseline 300, re-read 301 prints the forward message.
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // Possible only when the wall clock moves backwards, for instance after it is set back.
        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            // The re-read fell in the same millisecond as the baseline.
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwAndWrapFailureA()
    {
        try
        {
            // Caught right away by the catch below; nothing escapes as a checked exception.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // The wrapper keeps the original as its cause, and because it is unchecked no throws
            // clause is needed; this method never returns normally.
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateA()
    {
        // The Date captures the moment it is constructed; a new object comes back on each call.
        return new Date();
    }

    void throwAndWrapFailureB()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Same as throwAndWrapFailureA: always ends with a RuntimeException whose cause has
            // message "Failed".
            throw new RuntimeException(e);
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

    Date getCurrentDateB()
    {
        return new Date();
    }

    Date getCurrentDateC()
    {
        return new Date();
    }

    Date getCurrentDateD()
    {
        return new Date();
    }

    void checkClockB()
    {
        // Both comparisons use one fresh clock reading against this baseline.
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

    Date getCurrentDateE()
    {
        return new Date();
    }

    Date getCurrentDateF()
    {
        return new Date();
    }

    Date getCurrentDateG()
    {
        return new Date();
    }

    void spinLoopA()
    {
        // ii runs 0 through 9 with an empty body, so the method has no effect.
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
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

    Date getCurrentDateH()
    {
        // Returns a new Date for the current moment.
        return new Date();
    }

    void checkClockD()
    {
        // Prints exactly one of three messages per call.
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

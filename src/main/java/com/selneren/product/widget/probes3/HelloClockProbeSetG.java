/*
 * Collects independent probe methods: eight static greeting printers, clock comparisons against a
 * millisecond baseline, methods that always throw an unchecked wrapper around a checked exception,
 * empty counted loops, and one Date factory. No field is declared, so methods share nothing and
 * their order does not matter. Methods of one kind have identical bodies.
 */
package com.selneren.product.widget.probes3;

import java.util.Date;

public class HelloClockProbeSetG
{

    /**
     * Static and never reads args, so any array or null may be passed; prints one line.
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

    public static void printHelloE(String[] args)
    {

        System.out.println("Hello");
    
    }

    /**
     * Writes the same single line as the other printHello methods.
     */
    public static void printHelloF(String[] args)
    {

        System.out.println("Hello");
    
    }

    public static void printHelloG(String[] args)
    {

        System.out.println("Hello");
    
    }

    public static void printHelloH(String[] args)
    {

        System.out.println("Hello");
    
    }

    void checkClockA()
    {
        // Baseline in milliseconds; both comparisons share one later clock call. Baseline 900 with
        // a re-read of 901 prints the forward message.
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // Only reachable if the system clock stepped backwards between calls.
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
            // Caught immediately below, inside the same method.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // The wrapper carries the original as its cause and, being unchecked, needs no throws
            // clause; the method never returns normally.
            throw new RuntimeException(e);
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

    void spinLoopA()
    {
        // ii runs 0 through 9 with an empty body, so nothing changes.
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    Date getCurrentDateA()
    {
        // Returns a new Date for the current moment on each call.
        return new Date();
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

    void spinLoopB()
    {
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    void spinLoopC()
    {
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    void spinLoopD()
    {
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    void spinLoopE()
    {
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    void checkClockC()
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

    void checkClockD()
    {
        // Both tests share one fresh clock reading, so a tick cannot fall between them.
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

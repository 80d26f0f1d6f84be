/*
 * Collects independent probe methods: static greeting printers, empty counted loops, methods that
 * always fail by wrapping a checked exception in a RuntimeException, clock comparisons against a
 * baseline, and Date factories. No field is declared and no method calls another, so the call
 * order never matters and each call's only effects are a line on standard output, a thrown
 * exception, or a returned Date.
 */
package com.selneren.product.widget.probes3;

import java.util.Date;

public class LoopErrorHelloSetC
{

    /**
     * args is never read, so null or an empty array behave the same.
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

    void spinLoopA()
    {
        // ii counts from 0 up to 9; the loop does no work and leaves nothing behind.
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    void throwAndWrapFailureA()
    {
        try
        {
            // The checked exception is caught immediately below, inside the same method.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Rethrowing it as the cause of a RuntimeException means no throws clause is needed;
            // callers always get this unchecked exception.
            throw new RuntimeException(e);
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
            throw new RuntimeException(e);
        }
    }

    void checkClockA()
    {
        // Baseline in milliseconds; the tests below compare one shared second reading.
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // Only true if the system clock went backwards between the two calls.
        if(now < originalTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        if(now == originalTime)
        {
            // Printed when the re-read is in the same millisecond as the baseline.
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

    void throwAndWrapFailureC()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Always throws; the method has no path that returns normally.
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

    void checkClockB()
    {
        // With baseline 2000, a re-read of 2001 skips the first two branches and prints the last
        // message.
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

    void spinLoopD()
    {
        // Ten empty iterations, the same as the other spin loops.
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    public static void printHelloD(String[] args)
    {

        System.out.println("Hello");
    
    }

    Date getCurrentDateA()
    {
        // Returns a new Date holding the moment of the call.
        return new Date();
    }

    public static void printHelloE(String[] args)
    {

        System.out.println("Hello");
    
    }

    public static void printHelloF(String[] args)
    {

        System.out.println("Hello");
    
    }

    void spinLoopE()
    {
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    Date getCurrentDateB()
    {
        // Each call returns a distinct Date object, so callers can change theirs without affecting
        // others.
        return new Date();
    }

    Date getCurrentDateC()
    {
        return new Date();
    }

}

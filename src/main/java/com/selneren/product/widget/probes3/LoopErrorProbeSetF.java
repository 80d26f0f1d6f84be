/*
 * Holds independent probe methods, most of them either empty counted loops or methods that always
 * fail by wrapping a checked exception in a RuntimeException, plus greeting printers, Date
 * factories and one clock check. No field is declared and no method calls another, so every call
 * stands alone and the call order never matters.
 */
package com.selneren.product.widget.probes3;

import java.util.Date;

public class LoopErrorProbeSetF
{

    /**
     * args is never used, so null is accepted; one line goes to standard output.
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
        // ii goes from 0 to 9; the empty body leaves no state behind.
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    void throwAndWrapFailureA()
    {
        try
        {
            // The catch below handles this at once, so the checked exception never leaves the
            // method as it is.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Keeps the original exception as the cause; being unchecked, the wrapper needs no
            // throws clause, and callers always get this exception.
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
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateA()
    {
        // Each call creates a new Date for the moment of construction.
        return new Date();
    }

    void spinLoopC()
    {
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

    Date getCurrentDateB()
    {
        return new Date();
    }

    void checkClockA()
    {
        // Baseline in milliseconds; the comparisons below share one later reading. With baseline
        // 40, a re-read of 41 prints the forward message.
        long originalTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        // Reached only if the wall clock moved backwards between calls.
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

    Date getCurrentDateC()
    {
        return new Date();
    }

    void throwAndWrapFailureD()
    {
        try
        {
            // Same as the other throwAndWrapFailure methods: always throws a RuntimeException
            // caused by an Exception with message "Failed".
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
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

    void throwAndWrapFailureF()
    {
        try
        {
            // Never completes normally.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    void throwAndWrapFailureG()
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

    void throwAndWrapFailureH()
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

    void spinLoopE()
    {
        // Ten empty iterations with no effect.
        for (int ii = 0; ii < 10; ii++)
        {
            // This is just a spin loop
        }
    }

}

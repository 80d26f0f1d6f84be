/*
 * Holds more than exception wrapping. It has two static Hello printers, several Date factories,
 * several ten-iteration empty loops, many three-way wall-clock checks and four methods that always
 * throw a RuntimeException wrapping a checked Exception. The class keeps no fields, so every
 * method is self-contained and each call produces fresh readings and fresh exceptions.
 */
package com.selneren.product.widget.timeprobe;

import java.util.Date;

public class ExceptionWrapper {

    /**
     * The arguments parameter is never read by the body, so callers may pass null.
     */
    public static void sayHelloOne(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloEight(String[] arguments)
    {
        System.out.println("Hello");
    }

    /**
     * Each call prints exactly one line to standard output, chosen by comparing a later reading of
     * System.currentTimeMillis against the first.
     */
    void checkClockOrder()
    {
        long started = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // A second reading earlier than started happens only when the wall clock has been set back
        // between the two reads, for example from 2000 to 1990.
        if (now < started)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        {
            // This comparison reuses the second reading, so with started 2000 a second read of 2000
            // reports stood still.
            if (now == started)
            {
                System.out.println("Time stood still!");
            }
            else
            {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    /**
     * Builds a new Date on each call; its value is the current time in milliseconds since the
     * epoch.
     */
    Date getCurrentDate()
    {
        return new Date();
    }

    /**
     * Iterates i over 0 through 9 with nothing in the body, leaving no state behind.
     */
    void spinLoop()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void checkClockEquality()
    {
        long started = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < started)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        {
            if (now == started)
            {
                System.out.println("Time stood still!");
            }
            else
            {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    void spinLoopTwo()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void checkClockMonotonic()
    {
        long started = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < started)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        {
            if (now == started)
            {
                System.out.println("Time stood still!");
            }
            else
            {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    /**
     * Control always leaves through the catch block, so no statement after the try statement is
     * ever reached.
     */
    void throwWrapped()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Passing ex as the cause keeps its stack trace reachable through getCause, and the
            // wrapper's message becomes the cause's toString.
            throw new RuntimeException(ex);
        }
    }

    void checkClockRepeat()
    {
        long started = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < started)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        {
            if (now == started)
            {
                System.out.println("Time stood still!");
            }
            else
            {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    void spinLoopThree()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void checkClockSkew()
    {
        long started = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < started)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        {
            if (now == started)
            {
                System.out.println("Time stood still!");
            }
            else
            {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    void checkClockDrift()
    {
        long started = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < started)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        {
            if (now == started)
            {
                System.out.println("Time stood still!");
            }
            else
            {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    void spinLoopFour()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void throwWrappedTwo()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Makes the same three-way decision as the other clock checks (backward, equal or forward)
     * with a single println per call.
     */
    void checkClockStall()
    {
        long started = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < started)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        {
            if (now == started)
            {
                System.out.println("Time stood still!");
            }
            else
            {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    void throwWrappedThree()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    void checkClockTick()
    {
        long started = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < started)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        {
            if (now == started)
            {
                System.out.println("Time stood still!");
            }
            else
            {
                System.out.println("Ok, time still moving forward");
            }
        }
    }

    /**
     * Two calls in quick succession can return Dates with the same millisecond value while still
     * being distinct objects.
     */
    Date getSnapshotDate()
    {
        return new Date();
    }

    /**
     * Like the other wrappers, it needs no throws clause because only an unchecked exception
     * escapes.
     */
    void throwWrappedFour()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }
}

/*
 * Combines five static Hello printers with instance helpers. These hand out current-time Dates,
 * run empty ten-step loops, classify successive wall-clock readings and throw wrapped exceptions.
 * The methods neither share state nor call one another, so each can be used alone.
 */
package com.selneren.product.widget.timeprobe;

import java.util.Date;

public class MixedTimeProbe {

    /**
     * Writes Hello to standard output and ignores arguments, so any array, including null, gives
     * the same result.
     */
    public static void sayHelloTwelve(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloThirteen(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloThree(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloFour(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloFourteen(String[] arguments)
    {
        System.out.println("Hello");
    }

    /**
     * A new Date per call, whose millisecond value comes from the system clock at that instant.
     */
    Date getCurrentDate()
    {
        return new Date();
    }

    /**
     * The try block cannot complete normally, so the catch always runs and the method always ends
     * by throwing.
     */
    void throwWrapped()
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

    void spinLoop()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    /**
     * With started 7000, a later read of 6995 prints the first message; a read of 7000
     * prints the second, and 7002 prints the third.
     */
    void checkClockOrder()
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

    /**
     * The counter runs from 0 up to 9 and is discarded; the call has no effect on fields or
     * output.
     */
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
     * Every Date returned is a separate mutable object, so changing one with setTime does not
     * change another.
     */
    Date getSnapshotDate()
    {
        return new Date();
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

    Date getNowDate()
    {
        return new Date();
    }

    Date getFetchDate()
    {
        return new Date();
    }

    /**
     * Returns a java.util.Date rather than a numeric value, taken at the moment of the call.
     */
    Date getTimestamp()
    {
        return new Date();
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
     * Exactly one println runs per call, selected by two comparisons against the first reading.
     */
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

    /**
     * The wrapper's cause is the caught Exception, so its message Failed is reachable through
     * getCause.
     */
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
}

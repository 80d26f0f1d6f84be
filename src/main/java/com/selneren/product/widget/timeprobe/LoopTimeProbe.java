/*
 * Seven static Hello printers, ten-step empty loops, current-time Date factories, two three-way
 * clock checks and methods that always throw a wrapped exception make up the class. It has no
 * fields, so its methods are independent of call order.
 */
package com.selneren.product.widget.timeprobe;

import java.util.Date;

public class LoopTimeProbe {

    /**
     * Ignores arguments and prints Hello on its own line.
     */
    public static void sayHelloOne(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloSixteen(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloFour(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloFive(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloSix(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloSeven(String[] arguments)
    {
        System.out.println("Hello");
    }

    /**
     * The checked Exception is caught immediately, and the escaping RuntimeException carries it as
     * its cause.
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

    /**
     * Ten empty iterations with no observable effect other than elapsed time.
     */
    void spinLoop()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    /**
     * With started 9000, a reading of 9001 prints the forward message; a reading of 9000
     * prints the stood-still message.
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

    /**
     * Returns a new Date for the current moment on every call, never a cached one.
     */
    Date getCurrentDate()
    {
        return new Date();
    }

    Date getSnapshotDate()
    {
        return new Date();
    }

    Date getNowDate()
    {
        return new Date();
    }

    void spinLoopTwo()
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

    Date getFetchDate()
    {
        return new Date();
    }

    void spinLoopThree()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    Date getTimestamp()
    {
        return new Date();
    }

    /**
     * The equality test reuses the reading used by the earlier less-than test.
     */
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
     * Every call ends in a RuntimeException; no path returns normally.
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

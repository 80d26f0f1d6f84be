/*
 * Offers the same kinds of independent helpers. Five static methods print Hello regardless of
 * their arguments. The instance methods run ten-step empty loops, make three-way clock comparisons
 * that report to standard output, return Dates, or always throw an unchecked exception. No state
 * is kept between calls, and no method depends on another having run first.
 */
package com.selneren.product.widget.timeprobe;

import java.util.Date;

public class ClockMonitor {

    /**
     * Static, so it can be called without an instance; the arguments array is never read.
     */
    public static void sayHelloOne(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] arguments)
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

    public static void sayHelloFive(String[] arguments)
    {
        System.out.println("Hello");
    }

    /**
     * The loop variable i is local and discarded, so the method has no observable effect beyond
     * the time spent.
     */
    void spinLoop()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void spinLoopTwo()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    /**
     * The first test and the nested test both use the second reading, so the printed case
     * reflects one moment; for example, started 500 and a second read of 501 print the forward
     * message.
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
     * The thrown RuntimeException keeps the original Exception as its cause, so getCause() on it
     * returns the Exception carrying the message Failed.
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

    void spinLoopThree()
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

    void spinLoopFour()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    /**
     * Returns a freshly allocated Date holding the millisecond time at the call; mutating it does
     * not affect later calls.
     */
    Date getCurrentDate()
    {
        return new Date();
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

    void spinLoopFive()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    Date getNowDate()
    {
        return new Date();
    }

    /**
     * Behaves exactly like checkClockOrder: each call prints exactly one of the three messages,
     * chosen from readings taken in sequence.
     */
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
}

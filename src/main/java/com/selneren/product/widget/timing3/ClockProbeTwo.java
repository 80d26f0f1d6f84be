/*
 * Prints one of three messages about how the wall clock moved between consecutive reads, runs
 * short empty loops, throws a wrapped failure on every call, and prints a fixed greeting. No
 * fields exist, so every method stands alone, holds no state between calls and may run in any
 * order or from several threads.
 */
package com.selneren.product.widget.timing3;

public class ClockProbeTwo
{


    void idleLoop1()
    {
        for(int i = 0; i < 10; i ++) { }
    }

    void idleLoop2()
    {
        for(int i = 0; i < 10; i ++) { }
    }



    /**
     * Takes a first reading and compares a later one against it; which message prints depends on
     * the second read, used for both the less-than and the equality test.
     */
    void checkClock1()
    {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < start)
        {
            // System.currentTimeMillis follows the wall clock, so this branch runs only if the
            // system time is set back between the first two reads.
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == start)
        {
            // Only reached when the second read was not smaller; it then equals start when both
            // fall within the same millisecond.
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }



    void checkClock2()
    {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < start)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == start)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock3()
    {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < start)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == start)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }


    void checkClock4()
    {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < start)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == start)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }



    /**
     * Ten empty iterations with no result; i is scoped to the loop, so nothing outlives the call.
     */
    void idleLoop3()
    {
        for(int i = 0; i < 10; i ++) { }
    }


    void checkClock5()
    {
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < start)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == start)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }



    /**
     * Always ends by throwing; callers see a RuntimeException whose getCause is the Exception with
     * message Failed.
     */
    void failWrapped2()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }



    void failWrapped3()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }


    void idleLoop4()
    {
        for(int i = 0; i < 10; i ++) { }
    }



    void idleLoop5()
    {
        for(int i = 0; i < 10; i ++) { }
    }



    void idleLoop6()
    {
        for(int i = 0; i < 10; i ++) { }
    }



    /**
     * The RuntimeException built from a cause takes the cause's toString as its message, so its
     * message reads java.lang.Exception: Failed.
     */
    void failWrapped5()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
    void failWrapped4()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }



    void failWrapped1()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }












    /**
     * Public and static with a String array parameter, yet not named main, so the JVM never starts
     * here; callers must invoke it directly.
     */
    public static void printHello1(String args[])
    {
        System.out.println("Hello");
    }

    public static void printHello2(String args[])
    {
        System.out.println("Hello");
    }

    public static void printHello3(String args[])
    {
        System.out.println("Hello");
    }

    /**
     * Prints the same fixed text every time and ignores args entirely.
     */
    public static void printHello4(String args[])
    {
        System.out.println("Hello");
    }
}

/*
 * Prints whether the wall clock went back, stayed the same, or moved forward between reads,
 * returns new Date objects for the current instant, runs small empty loops, throws wrapped
 * failures, and prints a fixed greeting. Without fields, no method affects another, so they can be
 * called in any order and from any thread.
 */
package com.selneren.product.widget.timing3;

import java.util.Date;

public class ClockProbeFive
{


    /**
     * The less-than test and the equality test both use the second clock read, so a result
     * compares the same two readings.
     */
    void checkClock1()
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
            // Example: start 2000, second read 2001 is not less and not equal, so
            // the forward message prints.
            System.out.println("Ok, time still moving forward");
        }
    }


    // Check to detect time travelling or stopping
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

    /**
     * Never returns normally; the unchecked RuntimeException wrapping the Exception with message
     * Failed propagates to the caller.
     */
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
     * Gives the caller its own mutable Date set to the instant of construction.
     */
    Date currentDate1()
    {
        return new Date();
    }





    /**
     * Counts from 0 to 9 with an empty body; nothing is returned or stored.
     */
    void idleLoop1()
    {
        for(int i = 0; i < 10; i ++) { }
    }


    void idleLoop2()
    {
        for(int i = 0; i < 10; i ++) { }
    }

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


    /**
     * A drop below start is possible only because the wall clock can be set back between calls.
     */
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

    /**
     * Public and static, so it runs without an instance; the array argument is ignored.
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


    public static void printHello4(String args[])
    {
        System.out.println("Hello");
    }





    // Check to detect time travelling or stopping
    void checkClock4()
    {
        // Start stays fixed for the whole method; both comparisons use it as the reference.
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



    Date currentDate2()
    {
        return new Date();
    }


    Date currentDate3()
    {
        return new Date();
    }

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
     * Has no effect other than running ten iterations.
     */
    void idleLoop4()
    {
        for(int i = 0; i < 10; i ++) { }
    }













    /**
     * Writes Hello with a line separator on every call regardless of args.
     */
    public static void printHello5(String args[])
    {
        System.out.println("Hello");
    }
}

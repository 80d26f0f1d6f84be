/*
 * Returns new Date objects for the current instant, prints how the wall clock moved between
 * back-to-back reads, and provides methods that always throw, spin a short empty loop, or print a
 * greeting. Nothing is stored in fields, so no call depends on an earlier one and no order of
 * calls is needed.
 */
package com.selneren.product.widget.timing3;

import java.util.Date;

public class ClockProbeThree
{

    /**
     * Every call returns a distinct Date; two calls in the same millisecond give equal but
     * separate objects.
     */
    Date currentDate1()
    {
        return new Date();
    }


    Date currentDate2()
    {
        return new Date();
    }






    // Check to detect time travelling or stopping
    void checkClock1()
    {
        // This first reading is kept; the comparisons below share one new reading.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < start)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == start)
        {
            // Requires the second read to match start exactly at millisecond resolution.
            System.out.println("Time stood still!");
        }
        else
        {
            // Covers every case not caught above, that is, a second read later than start.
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
     * The try block throws unconditionally, so the catch always runs and the method never
     * completes normally.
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






    // Check to detect time travelling or stopping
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




    Date currentDate3()
    {
        return new Date();
    }






    // Check to detect time travelling or stopping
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

    Date currentDate4()
    {
        return new Date();
    }


    /**
     * Loops exactly ten times, i from 0 to 9, with an empty body and no value returned.
     */
    void idleLoop1()
    {
        for(int i = 0; i < 10; i ++) { }
    }


    void idleLoop2()
    {
        for(int i = 0; i < 10; i ++) { }
    }









    // Check to detect time travelling or stopping
    void checkClock5()
    {
        // Same three-way test as above on one fresh reading: less than start, equal, otherwise
        // forward.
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


    /**
     * Ignores args, so passing null does not throw; output goes to System.out with a trailing line
     * separator.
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

    public static void printHello5(String args[])
    {
        System.out.println("Hello");
    }

    /**
     * Identical in effect to the other greeting methods; each call prints one line.
     */
    public static void printHello6(String args[])
    {
        System.out.println("Hello");
    }
}

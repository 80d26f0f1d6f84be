/*
 * Throws wrapped failures, prints whether the wall clock moved between back-to-back reads, returns
 * new Date objects for the current instant, spins short empty loops, and prints a greeting. There
 * are no fields, so the methods never share state and can be called in any order.
 */
package com.selneren.product.widget.timing3;

import java.util.Date;

public class ClockProbeSeven
{

    /**
     * Every call throws a RuntimeException whose cause is an Exception with message Failed; the
     * unchecked wrapper spares callers a throws clause.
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
   void checkClock1()
    {
        // The three branches share a single second read for both less-than and equality.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < start)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == start)
        {
            // Two reads in the same millisecond return the same value, so this branch is common on
            // a fast run.
            System.out.println("Time stood still!");
        }
        else
        {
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
     * Returns a new mutable Date for the moment of the call.
     */
    Date currentDate1()
    {
        return new Date();
    }


    Date currentDate2()
    {
        return new Date();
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




    Date currentDate3()
    {
        return new Date();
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
     * Ten empty iterations; no result and no side effect.
     */
    void idleLoop1()
    {
        for(int i = 0; i < 10; i ++) { }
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
    /**
     * Ignores args, so null is accepted; prints Hello on its own line.
     */
    public static void printHello(String args[])
    {
        System.out.println("Hello");
    }



    Date currentDate4()
    {
        return new Date();
    }


    Date currentDate5()
    {
        return new Date();
    }

    void failWrapped6()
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
        // Example: start 9000, second read 9000 prints the stood-still message; both comparisons
        // use that same second read.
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

    Date currentDate6()
    {
        return new Date();
    }


    Date currentDate7()
    {
        return new Date();
    }





    /**
     * Counts i from 0 to 9 and discards it.
     */
    void idleLoop2()
    {
        for(int i = 0; i < 10; i ++) { }
    }

    void idleLoop3()
    {
        for(int i = 0; i < 10; i ++) { }
    }






}

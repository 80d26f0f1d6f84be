/*
 * Returns new Date objects for the current instant, prints whether the wall clock went back, stood
 * still, or moved forward between consecutive reads, throws wrapped failures, and runs short empty
 * loops. The class keeps no fields, so each call starts fresh and no ordering between calls
 * matters.
 */
package com.selneren.product.widget.timing3;

import java.util.Date;

public class ClockProbeSix
{

    /**
     * Ten empty iterations; the method returns nothing and leaves no state behind.
     */
    void idleLoop1()
    {
        for(int i = 0; i < 10; i ++) { }
    }

    /**
     * Returns a new Date at millisecond precision; changing it does not affect later calls.
     */
    Date currentDate1()
    {
        return new Date();
    }


    // Check to detect time travelling or stopping
    void checkClock1()
    {
        // Kept as the reference; the tests below reuse one later reading.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < start)
        {
            // Printed only when the second reading is below start, as when the system time is
            // moved backward between calls.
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
     * The catch block always runs because the try throws unconditionally, and it rethrows the
     * Exception wrapped as the cause of a RuntimeException.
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
     * Each call yields a separate object even when two calls fall in the same millisecond.
     */
    Date currentDate4()
    {
        return new Date();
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


    Date currentDate5()
    {
        return new Date();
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



    void idleLoop2()
    {
        for(int i = 0; i < 10; i ++) { }
    }




    /**
     * Example: start 7000, second read 6999 is less, so the backward message prints and the
     * equality test never runs.
     */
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




    void idleLoop3()
    {
        for(int i = 0; i < 10; i ++) { }
    }








    /**
     * Loops i from 0 to 9 with an empty body and returns nothing.
     */
    void idleLoop4()
    {
        for(int i = 0; i < 10; i ++) { }
    }







    void idleLoop5()
    {
        for(int i = 0; i < 10; i ++) { }
    }




    /**
     * Public and static with a String array parameter, but not named main, so it only runs when
     * called; args is ignored.
     */
    public static void printHello(String args[])
    {
        System.out.println("Hello");
    }
}

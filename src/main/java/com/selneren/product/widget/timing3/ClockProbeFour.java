/*
 * Checks the wall clock's direction between consecutive reads and prints the outcome, returns Date
 * objects for the current instant, spins short empty loops, throws wrapped failures, and prints a
 * greeting. No fields are declared, so all methods are independent and need no particular calling
 * order.
 */
package com.selneren.product.widget.timing3;

import java.util.Date;

public class ClockProbeFour
{

    /**
     * Reads the clock once into start, then once more into now; that second read decides the
     * printed message.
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
            System.out.println("Ok, time still moving forward");
        }
    }


    Date currentDate1()
    {
        return new Date();
    }


    // Check to detect time travelling or stopping
   void checkClock2()
    {
        // Example: start 5000, next read 5000 is not less and matches start, so Time
        // stood still! is printed.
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
     * Runs ten empty iterations and returns with no result.
     */
    void idleLoop1()
    {
        for(int i = 0; i < 10; i ++) { }
    }

    /**
     * Throws every time: the checked Exception is turned into an unchecked RuntimeException that
     * keeps it as the cause.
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



    void idleLoop3()
    {
        for(int i = 0; i < 10; i ++) { }
    }


    /**
     * args is never read; the call always prints Hello.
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
    /**
     * Returns a fresh Date at millisecond precision on each call.
     */
    Date currentDate2()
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

    Date currentDate3()
    {
        return new Date();
    }

    Date currentDate4()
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


    /**
     * Each call allocates a new object, so repeated results are never the same instance.
     */
    Date currentDate5()
    {
        return new Date();
    }

    /**
     * Callers must expect a RuntimeException from every call, since no path returns.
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


}

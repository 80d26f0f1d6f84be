/*
 * Prints on standard output whether the wall clock moved between back-to-back reads, returns new
 * Date objects for the current instant, and offers helpers that spin an empty loop, always throw,
 * or print a greeting. No fields exist, so the methods share no state and may be called in any
 * order.
 */
package com.selneren.product.widget.timing3;

import java.util.Date;

public class ClockProbeOne
{

    /**
     * Each call builds a new mutable Date holding the construction instant in milliseconds, so a
     * caller can change the one it gets without touching another.
     */
    Date currentDate1()
    {
        return new Date();
    }



    // Check to detect time travelling or stopping
    void checkClock1()
    {
        // The baseline is read once, and a second reading is taken once and shared by both tests
        // below.
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        if (now < start)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == start)
        {
            // Reached when the second reading equals start; the clock
            // counts whole milliseconds, so quick reads often match.
            System.out.println("Time stood still!");
        }
        else
        {
            // Example: start 1000, second read 1001 lands
            // here.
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



    // Check to detect time travelling or stopping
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



    void idleLoop1()
    {
        // The loop counts i from 0 to 9 and nothing reads it, so the method returns nothing and
        // changes nothing.
        for(int i = 0; i < 10; i ++) { }
    }

    void idleLoop2()
    {
        for(int i = 0; i < 10; i ++) { }
    }


    void idleLoop3()
    {
        for(int i = 0; i < 10; i ++) { }
    }



    void idleLoop4()
    {
        for(int i = 0; i < 10; i ++) { }
    }

    Date currentDate5()
    {
        return new Date();
    }


    /**
     * Never returns normally: the checked Exception is caught at once and rethrown as an unchecked
     * RuntimeException carrying it as cause, so no throws clause is needed.
     */
    void failWrapped()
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
     * The args parameter is never read, so null or an empty array is fine; each call writes Hello
     * and a line separator.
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
}

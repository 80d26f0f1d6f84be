/*
 * Mostly supplies Date objects for the current moment and checks how the wall clock advances.
 * Alongside these are three static Hello printers, empty loops and methods that always throw. Each
 * method works only on local values and the system clock, so no call sequence is required and
 * concurrent calls do not interfere through shared fields.
 */
package com.selneren.product.widget.timeprobe;

import java.util.Date;

public class DateProvider {

    /**
     * A static entry point with an unread arguments parameter; its output is the single line
     * Hello.
     */
    public static void sayHelloOne(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloFifteen(String[] arguments)
    {
        System.out.println("Hello");
    }

    /**
     * Constructs the Date inside the call, so each caller receives its own instance of the current
     * time.
     */
    Date getCurrentDate()
    {
        return new Date();
    }

    Date getSnapshotDate()
    {
        return new Date();
    }

    /**
     * Runs i from 0 to 9 without doing anything per step.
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

    Date getNowDate()
    {
        return new Date();
    }

    /**
     * Two successive readings drive the choice: the second decides backward versus not, and then
     * equal versus forward.
     */
    void checkClockOrder()
    {
        long started = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Wall-clock time can decrease after a clock adjustment; started 5000 followed by 4990
        // takes this branch.
        if (now < started)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else
        {
            // Reached when the second reading is at least started; it is compared again here.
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
     * Always throws a RuntimeException whose cause is a new Exception with message Failed; the
     * method never returns.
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
     * Comparisons use long milliseconds, so readings within the same millisecond are equal and
     * lead to the stood-still message.
     */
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

    void spinLoopThree()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    /**
     * The unchecked rethrow lets the signature omit throws while still passing the failure to the
     * caller.
     */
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

    /**
     * Prints one line per call; the method returns nothing and stores no result.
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

    void checkClockDrift()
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
     * Example: readings 8000 and 8000 skip the first branch, then print the stood-still
     * message.
     */
    void checkClockStall()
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

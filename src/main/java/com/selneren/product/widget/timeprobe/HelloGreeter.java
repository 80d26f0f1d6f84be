/*
 * Despite the greeting methods at the top, most members are time and exception helpers. There are
 * five static printers, clock checks that print one of three messages, empty loops, methods that
 * always throw a wrapped Exception and two Date factories. Nothing is stored in fields, so calls
 * are independent and their order does not matter.
 */
package com.selneren.product.widget.timeprobe;

import java.util.Date;

public class HelloGreeter {

    /**
     * Prints Hello followed by a line separator; the arguments array is neither read nor checked.
     */
    public static void sayHelloNine(String[] arguments)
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

    public static void sayHelloTen(String[] arguments)
    {
        System.out.println("Hello");
    }

    public static void sayHelloEleven(String[] arguments)
    {
        System.out.println("Hello");
    }

    /**
     * Example: readings 3000, 3001 print the forward message, since the second is not below
     * started and differs from it.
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
     * Ten passes of an empty body; the method returns without output.
     */
    void spinLoop()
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

    void spinLoopTwo()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    /**
     * Returns a distinct Date per call, taken from the current system time.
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

    void spinLoopThree()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    /**
     * Throws on every call; the caught Exception becomes the cause of the RuntimeException that
     * escapes.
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
     * Same behaviour as throwWrapped, so a caller sees a RuntimeException whose getCause returns
     * an Exception with message Failed.
     */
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

    /**
     * Readings tie when taken within the same millisecond, which is the case that prints the
     * stood-still message.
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

    void spinLoopFour()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    /**
     * Because the rethrow is unchecked, callers can invoke this without try or throws, but every
     * call still ends with an exception.
     */
    void throwWrappedFive()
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
     * Like getCurrentDate, the result reflects the moment of the call, not the moment this object
     * was constructed.
     */
    Date getNowDate()
    {
        return new Date();
    }
}

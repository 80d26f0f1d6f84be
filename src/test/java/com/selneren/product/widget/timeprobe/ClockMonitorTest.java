/*
 * Runs the probe helpers with System.out captured, then checks the printed lines, the returned
 * dates and the wrapped exception.
 */
package com.selneren.product.widget.timeprobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import org.junit.Test;

/** The probe helpers' jobs: greeting, clock comparison, new dates, empty loop, wrapped throw. */
public class ClockMonitorTest {

    @Test
    public void helpersGreetCompareClocksMakeDatesLoopAndWrapThrows() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Output goes to a buffer with autoflush, so each println lands before the buffer is read;
        // the finally block restores the real stream even if a helper throws.
        System.setOut(new PrintStream(out, true));
        ClockMonitor monitor = new ClockMonitor();
        try {
            ClockMonitor.sayHelloOne(null);
            monitor.checkClockOrder();
            monitor.spinLoop();
        } finally {
            System.setOut(old);
        }
        // \R splits on any line break, so the check does not depend on the platform's line
        // separator.
        String[] lines = out.toString().split("\\R");
        assertEquals("Hello", lines[0]);
        // Either message is accepted, because which one prints depends on two clock reads.
        assertTrue(lines[1], lines[1].equals("Time stood still!") || lines[1].equals("Ok, time still moving forward"));
        // Exactly two lines means spinLoop prints nothing.
        assertEquals(2, lines.length);

        long before = System.currentTimeMillis();
        Date first = monitor.getCurrentDate();
        first.setTime(0);
        Date second = monitor.getCurrentDate();
        // Changing the first Date leaves the second untouched, so each call returns a new object
        // holding the current time.
        assertNotSame(first, second);
        assertTrue(second.getTime() >= before);

        try {
            monitor.throwWrapped();
            fail();
        } catch (RuntimeException e) {
            // The RuntimeException must wrap a plain Exception whose message is "Failed".
            assertEquals(Exception.class, e.getCause().getClass());
            assertEquals("Failed", e.getCause().getMessage());
        }
    }
}

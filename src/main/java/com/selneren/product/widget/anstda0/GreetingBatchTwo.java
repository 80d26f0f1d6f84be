/*
 * Collects independent, field-free routines: two static greeters that print a fixed line, two
 * methods that always end by throwing an unchecked exception, eleven empty counting loops and five
 * factories for the current time. None calls another, so call order never matters.
 */
package com.selneren.product.widget.anstda0;

import java.util.Date;

public class GreetingBatchTwo {

    /**
     * Prints the same line whatever args holds, including null.
     */
    public static void greet1 (String[] args) {
        System.out.println("Hello");
    }

    public static void greet2 (String[] args) {
        System.out.println("Hello");
    }

    /*
     * Failure wrap 1: Throws generic exception that is wrapped and
     *  thrown as an unchecked runtime exception.
     */
    void failWrap1() {
        try {
            // The catch sees this Exception at once; wrapping keeps it reachable through
            // getCause() while letting the method skip a throws clause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /*
     * Failure wrap 2: Throws generic exception that is wrapped and
     *  thrown as an unchecked runtime exception.
     */
    void failWrap2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /*
     * Spin loop 1.
     */
    void spin1() {
        // Ten iterations of an empty body; the loop variable is local, so the method neither reads
        // nor writes anything outside itself.
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 1.

    /*
     * Spin loop 2.
     */
    void spin2() {
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 2.

    /*
     * Spin loop 3.
     */
    void spin3() {
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 3.

    /*
     * Spin loop 4.
     */
    void spin4() {
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 4.

    /*
     * Spin loop 5.
     */
    void spin5() {
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 5.

    /*
     * Spin loop 6.
     */
    void spin6() {
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 6.

    /*
     * Spin loop 7.
     */
    void spin7() {
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 7.

    /*
     * Spin loop 8.
     */
    void spin8() {
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 8.

    /*
     * Spin loop 9.
     */
    void spin9() {
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 9.

    /*
     * Spin loop 10.
     */
    void spin10() {
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 10.

    /*
     * Spin loop 11.
     */
    void spin11() {
        for (int i = 0; i < 10; i++) { }
    } // Spin loop 11.

    /*
     * Generate date 1.
     */
    Date makeDate1() {
        // A new Date per call, so a caller may mutate its instance without affecting other
        // results.
        return new Date();
    }

    /*
     * Generate date 2.
     */
    Date makeDate2() {
        return new Date();
    }

    /*
     * Generate date 3.
     */
    Date makeDate3() {
        return new Date();
    }

    /*
     * Generate date 4.
     */
    Date makeDate4() {
        // The value is fixed when the Date is constructed and does not advance afterwards.
        return new Date();
    }

    /*
     * Generate date 5.
     */
    Date makeDate5() {
        return new Date();
    }

}

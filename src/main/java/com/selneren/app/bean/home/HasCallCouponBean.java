/*
 * Holds free_call_coupon as a read-only int, defaulting to 0.
 */
package com.selneren.app.bean.home;

public class HasCallCouponBean {

    private int free_call_coupon;

    public int getFree_call_coupon() {
        return free_call_coupon;
    }
}

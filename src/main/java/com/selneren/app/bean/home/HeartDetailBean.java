/*
 * A close_value double with desc text, both read-only.
 */
package com.selneren.app.bean.home;

public class HeartDetailBean {

    private double close_value;
    private String desc;

    public double getClose_value() {
        return close_value;
    }

    public String getDesc() {
        return desc;
    }
}

/*
 * One payment channel entry, read-only: payMethod and channel strings and a selected int;
 * SubjectsBean and VipSubjectsBean hold lists of it.
 */
package com.selneren.app.bean.pay;

public class PayTypeBean {

    private String payMethod;
    private String channel;
    private int selected;

    public String getPayMethod() {
        return payMethod;
    }

    public String getChannel() {
        return channel;
    }

    public int getSelected() {
        return selected;
    }
}

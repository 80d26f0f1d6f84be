/*
 * Mutable holder of a single payType string, with a getter and a setter.
 */
package com.selneren.app.bean.pay;

public class ExtDataBean {

    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}

/*
 * Read-only status int and status_desc text, plus pay_money kept as a String, so amounts need
 * parsing before any arithmetic.
 */
package com.selneren.app.bean.me;

public class PayResultBean {

    private int status;
    private String status_desc;
    private String pay_money;

    public int getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getPay_money() {
        return pay_money;
    }
}

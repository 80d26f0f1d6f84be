/*
 * Read-only call_status code with a tip text. Neither has a setter.
 */
package com.selneren.app.bean.base;

public class CallStateBean {

    private int call_status;
    private String tip;

    public int getCall_status() {
        return call_status;
    }

    public String getTip() {
        return tip;
    }
}

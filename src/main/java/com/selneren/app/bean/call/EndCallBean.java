/*
 * Holds call_minutes as an int, so any duration arrives already in whole minutes.
 */
package com.selneren.app.bean.call;

public class EndCallBean {

    private int call_minutes;

    public int getCall_minutes() {
        return call_minutes;
    }
}

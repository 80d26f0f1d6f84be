/*
 * Callback that receives the remaining countdown value as an int.
 */
package com.selneren.app.callhelper;

public interface CountdownListener {
    public void getTime(int countdown_time);
}

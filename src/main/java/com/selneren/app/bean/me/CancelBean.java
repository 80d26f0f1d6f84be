/*
 * Holds one result int, read-only, which reads 0 when never set.
 */
package com.selneren.app.bean.me;

public class CancelBean {

    private int result;

    public int getResult() {
        return result;
    }
}

/*
 * Holds one status int, read-only, which reads 0 when never set.
 */
package com.selneren.app.bean.home;

public class YouthModeBean {

    private int status;

    public int getStatus() {
        return status;
    }
}

/*
 * Read-only result, phone, isIdentityHead and wechat_check; the ints read 0 and phone reads null
 * when never filled.
 */
package com.selneren.app.bean.identity;

public class IdentityBean {

    private int result;
    private String phone;
    private int isIdentityHead;
    private int wechat_check;

    public int getResult() {
        return result;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsIdentityHead() {
        return isIdentityHead;
    }

    public int getWechat_check() {
        return wechat_check;
    }
}

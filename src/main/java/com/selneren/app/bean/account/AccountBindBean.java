/*
 * Read-only pair of account and real_name. There is no constructor taking them and no setter.
 */
package com.selneren.app.bean.account;

public class AccountBindBean {

    private String account;
    private String real_name;

    public String getAccount() {
        return account;
    }

    public String getReal_name() {
        return real_name;
    }
}

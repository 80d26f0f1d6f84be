/*
 * One entry of BindOtherInfoBean's list: an icon string and an is_bind int, read-only.
 */
package com.selneren.app.bean.login;

public class BindOtherAccountBean {

    private String icon;
    private int is_bind;

    public String getIcon() {
        return icon;
    }

    public int getIs_bind() {
        return is_bind;
    }
}

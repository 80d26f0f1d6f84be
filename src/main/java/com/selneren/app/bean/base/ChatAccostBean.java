/*
 * Carries only an im_account string, readable through its getter alone.
 */
package com.selneren.app.bean.base;

public class ChatAccostBean {

    private String im_account;

    public String getIm_account() {
        return im_account;
    }
}

/*
 * Read-only holder of one wechat string, null until filled.
 */
package com.selneren.app.bean.identity;

public class WechatSubmitBean {

    private String wechat;

    public String getWechat() {
        return wechat;
    }
}

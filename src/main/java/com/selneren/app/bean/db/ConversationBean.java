/*
 * Read-only user identity: numeric user_id, an im_account string, nick_name and avatar.
 * FllowHeartCallBean reuses it as its user_info.
 */
package com.selneren.app.bean.db;

public class ConversationBean {

    private int user_id;
    private String im_account;
    private String nick_name;
    private String avatar;

    public int getUser_id() {
        return user_id;
    }

    public String getIm_account() {
        return im_account;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }
}

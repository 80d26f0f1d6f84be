/*
 * Read-only user_id, avatar and nick_name; user_id reads 0 and the strings read null when absent.
 */
package com.selneren.app.bean.message;

public class MaleOnline {

    private int user_id;
    private String avatar;
    private String nick_name;

    public int getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }
}

/*
 * Read-only coin and support_face ints, a tip string and a ConversationBean under user_info.
 */
package com.selneren.app.bean.message;

import com.selneren.app.bean.db.ConversationBean;

public class CallBean {

    private int coin;
    private int support_face;
    private String tip;
    /**
     * Reuses the ConversationBean type; null when absent, so check it before use.
     */
    private ConversationBean user_info;

    public int getCoin() {
        return coin;
    }

    public int getSupport_face() {
        return support_face;
    }

    public String getTip() {
        return tip;
    }

    public ConversationBean getUser_info() {
        return user_info;
    }
}

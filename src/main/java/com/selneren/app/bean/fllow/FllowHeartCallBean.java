/*
 * Bundles a ConversationBean user_info with support_face and coin ints, reusing the conversation
 * type for the user fields.
 */
package com.selneren.app.bean.fllow;

import com.selneren.app.bean.db.ConversationBean;

public class FllowHeartCallBean {

    private ConversationBean user_info;
    private int support_face;
    private int coin;

    public ConversationBean getUser_info() {
        return user_info;
    }

    public int getSupport_face() {
        return support_face;
    }

    public int getCoin() {
        return coin;
    }
}

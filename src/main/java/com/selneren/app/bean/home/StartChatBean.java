/*
 * An im_account string and a list of ChatAutoBean messages. Both stay null unless filled.
 */
package com.selneren.app.bean.home;

import com.selneren.app.eventbean.ChatAutoBean;
import java.util.List;

public class StartChatBean {

    private String im_account;
    private List<ChatAutoBean> autoMsgs;

    public String getIm_account() {
        return im_account;
    }

    public List<ChatAutoBean> getAutoMsgs() {
        return autoMsgs;
    }
}

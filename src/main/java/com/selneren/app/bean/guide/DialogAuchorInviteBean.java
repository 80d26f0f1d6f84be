/*
 * Title and content strings for one popup, readable only through getters.
 */
package com.selneren.app.bean.guide;

public class DialogAuchorInviteBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

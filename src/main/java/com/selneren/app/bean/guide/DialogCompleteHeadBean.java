/*
 * A read-only title and content text pair, with no constructor taking values.
 */
package com.selneren.app.bean.guide;

public class DialogCompleteHeadBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

/*
 * An int num with content text, both read-only.
 */
package com.selneren.app.bean.guide;

public class DialogNewCallDetailBean {

    private int num;
    private String content;

    public int getNum() {
        return num;
    }

    public String getContent() {
        return content;
    }
}

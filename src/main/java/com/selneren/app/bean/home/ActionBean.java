/*
 * Read-only id and url strings. The id is kept as a string, not a number.
 */
package com.selneren.app.bean.home;

public class ActionBean {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}

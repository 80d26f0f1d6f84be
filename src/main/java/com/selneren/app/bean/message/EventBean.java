/*
 * Immutable carrier of one type string, fixed at construction and possibly null.
 */
package com.selneren.app.bean.message;

public class EventBean {

    private final String type;

    public EventBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

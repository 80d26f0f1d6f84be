/*
 * Immutable pair of a string tag and an untyped payload. Receivers cast getMessage() to whatever
 * type the tag implies.
 */
package com.selneren.app.bean.base;

public class MessageEventBus {

    private final String tag;
    private final Object message;

    public MessageEventBus(String tag, Object message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public Object getMessage() {
        return message;
    }
}

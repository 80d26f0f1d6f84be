/*
 * Abstract base holding one Rong Message, fixed in the constructor; this class shares that name,
 * so the type must be fully qualified.
 */
package com.selneren.app.bean.message;

public abstract class Message {

    private final io.rong.imlib.model.Message message;

    protected Message(io.rong.imlib.model.Message message) {
        this.message = message;
    }

    public io.rong.imlib.model.Message getMessage() {
        return message;
    }
}

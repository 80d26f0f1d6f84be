/*
 * Wraps a CustomTellHintBean in a Rong private-conversation message addressed to targetId,
 * returned by getMessage.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.model.Conversation;

public class CustomTellHintMessage extends Message {

    public CustomTellHintMessage(CustomTellHintBean bean, String targetId) {
        super(io.rong.imlib.model.Message.obtain(targetId, Conversation.ConversationType.PRIVATE, bean));
    }
}

/*
 * Content for tag VC:PUSH_MSG; unlike the other tagged types here, it passes flag MessageTag.NONE
 * explicitly.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "VC:PUSH_MSG", flag = MessageTag.NONE)
public class PushMessage extends JsonMessageContent {

    public PushMessage(byte[] data) {
        super(data);
    }
}

/*
 * Content for tag VC:VIDEO_MSG; it adds no fields and is built only from bytes.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:VIDEO_MSG")
public class CustomVideoMessageContent extends JsonMessageContent {

    public CustomVideoMessageContent(byte[] data) {
        super(data);
    }
}

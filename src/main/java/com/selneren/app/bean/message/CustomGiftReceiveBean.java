/*
 * Content for tag VC:GIFT_RECEIVE_MSG; it adds no fields and can only be built from bytes.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:GIFT_RECEIVE_MSG")
public class CustomGiftReceiveBean extends JsonMessageContent {

    public CustomGiftReceiveBean(byte[] data) {
        super(data);
    }
}

/*
 * Content for tag VC:GIFT_MSG; its only constructor takes the received bytes.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:GIFT_MSG")
public class CustomGiftBean extends JsonMessageContent {

    public CustomGiftBean(byte[] data) {
        super(data);
    }
}

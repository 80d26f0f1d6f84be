/*
 * Content type for tag VC:CARD_MSG; it declares no fields of its own, only the byte constructor.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:CARD_MSG")
public class CustomCardBean extends JsonMessageContent {

    public CustomCardBean(byte[] data) {
        super(data);
    }
}

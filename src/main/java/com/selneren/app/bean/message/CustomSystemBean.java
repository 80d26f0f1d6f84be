/*
 * Content for tag VC:SYSTEM_MSG; it has no fields of its own and only a byte constructor.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:SYSTEM_MSG")
public class CustomSystemBean extends JsonMessageContent {

    public CustomSystemBean(byte[] data) {
        super(data);
    }
}

/*
 * Content for tag VC:HEART_MSG; it has no fields of its own, only a byte constructor.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:HEART_MSG")
public class SystemHeartBean extends JsonMessageContent {

    public SystemHeartBean(byte[] data) {
        super(data);
    }
}

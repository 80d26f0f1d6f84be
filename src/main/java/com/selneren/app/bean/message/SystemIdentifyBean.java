/*
 * Content for tag VC:IDENTIFY_MSG; it declares no fields and has only a byte constructor.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:IDENTIFY_MSG")
public class SystemIdentifyBean extends JsonMessageContent {

    public SystemIdentifyBean(byte[] data) {
        super(data);
    }
}

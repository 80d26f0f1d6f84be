/*
 * Content for tag VC:IMAGE_MSG, built only from received bytes; it has no fields of its own.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:IMAGE_MSG")
public class CustomImageBean extends JsonMessageContent {

    public CustomImageBean(byte[] data) {
        super(data);
    }
}

/*
 * Content for tag VC:SVGA_MSG, built only from received bytes.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:SVGA_MSG")
public class SvgaMessage extends JsonMessageContent {

    public SvgaMessage(byte[] data) {
        super(data);
    }
}

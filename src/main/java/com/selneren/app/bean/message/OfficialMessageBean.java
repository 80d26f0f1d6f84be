package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:OFFICIAL_MSG")
public class OfficialMessageBean extends JsonMessageContent {

    public OfficialMessageBean(byte[] data) {
        super(data);
    }
}

/*
 * Rong content for tag VC:OFFICIAL_MSG; title and content are filled from the received JSON and
 * read through getters.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:OFFICIAL_MSG")
public class OfficialMessageBean extends JsonMessageContent {
    private String title;
    private String content;

    public OfficialMessageBean(byte[] data) {
        super(data);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

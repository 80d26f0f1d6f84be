/*
 * Rong content for tag VC:TELL_HINT_MSG: setters fill msg_type and an ExtInfoBean, which the
 * inherited encode writes as JSON; the byte constructor reads them back, though no getters expose
 * them.
 */
package com.selneren.app.bean.message;

import io.rong.imlib.MessageTag;

@MessageTag("VC:TELL_HINT_MSG")
public class CustomTellHintBean extends JsonMessageContent {

    private int msg_type;
    private ExtInfoBean ext_info;

    /**
     * Leaves msg_type at 0 and ext_info null until the setters run.
     */
    public CustomTellHintBean() {
    }

    public CustomTellHintBean(byte[] data) {
        super(data);
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setExt_info(ExtInfoBean ext_info) {
        this.ext_info = ext_info;
    }

    public static class ExtInfoBean {

        private int media_type;
        private int connect_status;
        private String content;

        public void setMedia_type(int media_type) {
            this.media_type = media_type;
        }

        public void setConnect_status(int connect_status) {
            this.connect_status = connect_status;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

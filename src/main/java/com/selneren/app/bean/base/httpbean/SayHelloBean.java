/*
 * Serializable greeting setup with a title, a description and four MsgBean entries, one each for
 * text, voice, image and video. Each entry carries only an int message count.
 */
package com.selneren.app.bean.base.httpbean;

import java.io.Serializable;

public class SayHelloBean implements Serializable {

    private String intro_title;
    private String intro_desc;
    private MsgBean msg_text;
    private MsgBean msg_voice;
    private MsgBean msg_image;
    private MsgBean msg_video;

    public String getIntro_title() {
        return intro_title;
    }

    public String getIntro_desc() {
        return intro_desc;
    }

    public MsgBean getMsg_text() {
        return msg_text;
    }

    public MsgBean getMsg_voice() {
        return msg_voice;
    }

    public MsgBean getMsg_image() {
        return msg_image;
    }

    public MsgBean getMsg_video() {
        return msg_video;
    }

    /**
     * Also Serializable because SayHelloBean holds it in fields, and Java serialization throws on
     * a non-null field whose type is not serializable.
     */
    public static class MsgBean implements Serializable {

        private int msg_num;

        public int getMsg_num() {
            return msg_num;
        }
    }
}

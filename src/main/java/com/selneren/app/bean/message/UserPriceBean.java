/*
 * Read-only int prices for super chat, message, voice and video, plus an is_dialog_new_tips flag;
 * each reads 0 when absent, which cannot be told apart from a real zero.
 */
package com.selneren.app.bean.message;

public class UserPriceBean {

    private int is_dialog_new_tips;
    private int super_chat_price;
    private int msg_price;
    private int voice_price;
    private int video_price;

    public int getIs_dialog_new_tips() {
        return is_dialog_new_tips;
    }

    public int getSuper_chat_price() {
        return super_chat_price;
    }

    public int getMsg_price() {
        return msg_price;
    }

    public int getVoice_price() {
        return voice_price;
    }

    public int getVideo_price() {
        return video_price;
    }
}

/*
 * Read-only online_num count, a title, call_note and two voice note strings, and a list of avatar
 * strings.
 */
package com.selneren.app.bean.message;

import java.util.List;

public class FllowHeartBean {

    private int online_num;
    private String title;
    private String call_note;
    private String voice_note1;
    private String voice_note2;
    /**
     * getAvatars returns this list itself, not a copy, so changes made by callers show here; null
     * when absent.
     */
    private List<String> avatars;

    public int getOnline_num() {
        return online_num;
    }

    public String getTitle() {
        return title;
    }

    public String getCall_note() {
        return call_note;
    }

    public String getVoice_note1() {
        return voice_note1;
    }

    public String getVoice_note2() {
        return voice_note2;
    }

    public List<String> getAvatars() {
        return avatars;
    }
}

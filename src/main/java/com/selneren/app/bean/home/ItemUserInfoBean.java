/*
 * One user row: identity, profile fields, online_status, status, is_followed and an optional
 * VoiceBean. Only is_followed and VoiceBean.playing have setters, so follow state and play state
 * can change on the row in place while everything else stays as received.
 */
package com.selneren.app.bean.home;

public class ItemUserInfoBean {

    private int user_id;
    private String nick_name;
    private String avatar;
    private int gender;
    private int age;
    private String city;
    /**
     * Kept as a string, unlike the int fields around it, so it is passed on as given.
     */
    private String rich_value;
    private String self_intro;
    private int online_status;
    private int status;
    private int is_followed;
    /**
     * Stays null unless filled, so getVoice() callers check it before reading link or playing.
     */
    private VoiceBean voice;

    public int getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getRich_value() {
        return rich_value;
    }

    public String getSelf_intro() {
        return self_intro;
    }

    public int getOnline_status() {
        return online_status;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public VoiceBean getVoice() {
        return voice;
    }

    /**
     * Holds a link string and a playing flag. playing starts false and changes only through
     * setPlaying.
     */
    public static class VoiceBean {
        private String link;
        private boolean playing;

        public String getLink() {
            return link;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }
}

/*
 * Read-only user data grouped under calls: display fields, level, gender, age, a background video
 * and image, a coin_setting string, a double close_value and a list of call_tip strings. With no
 * setters, each field keeps its default of null, 0 or 0.0 unless filled from outside.
 */
package com.selneren.app.bean.base;

import java.util.List;

public class CallUserInfoBean {

    private String avatar;
    private String nick_name;
    private String city;
    private int level;
    private int gender;
    private int age;
    private String bg_video;
    private String bg_image;
    private String coin_setting;
    private double close_value;
    /**
     * Stays null, not empty, when never filled.
     */
    private List<String> call_tip;

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCity() {
        return city;
    }

    public int getLevel() {
        return level;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getBg_video() {
        return bg_video;
    }

    public String getBg_image() {
        return bg_image;
    }

    public String getCoin_setting() {
        return coin_setting;
    }

    public double getClose_value() {
        return close_value;
    }

    public List<String> getCall_tip() {
        return call_tip;
    }
}

/*
 * Carries sign-in reward data: two ints, signin_today and signin_days, and a list of day entries.
 * Each entry has day, reward and icon texts, an int signined and a tips flag. Only tips has a
 * setter, so the client can change it after loading. The other fields are filled by reflection,
 * for example by Gson, whose default naming matches these snake_case names to JSON keys.
 */
package com.selneren.app.bean.redPack;

import java.util.List;

public class RedPackRewardBean {

    private int signin_today;
    private int signin_days;
    private List<SigninListDTO> signin_list;

    public int getSignin_today() {
        return signin_today;
    }

    public int getSignin_days() {
        return signin_days;
    }

    public List<SigninListDTO> getSignin_list() {
        return signin_list;
    }

    public static class SigninListDTO {
        private int signined;
        private String day;
        private String reward;
        private String icon;
        private boolean tips;

        public int getSignined() {
            return signined;
        }

        public void setTips(boolean tips) {
            this.tips = tips;
        }

        public String getDay() {
            return day;
        }

        public String getReward() {
            return reward;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isTips() {
            return tips;
        }
    }
}

/*
 * Read-only login result holding a token string, a fix_profile int, a nested UserInfoBean profile
 * and a nested ImInfoBean with account and token strings. The top-level fields have only getters.
 * UserInfoBean also has setters for the avatar, its status, the show_ flags, the call and video
 * permits and the three coin settings, so code sharing the object can update those in place while
 * the other profile fields stay as received. Both nested objects are null when absent and need a
 * check before use.
 */
package com.selneren.app.bean.login;

public class LoginBean {

    private String token;
    private int fix_profile;
    private UserInfoBean user_info;
    private ImInfoBean im_info;

    public String getToken() {
        return token;
    }

    public int getFix_profile() {
        return fix_profile;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public ImInfoBean getIm_info() {
        return im_info;
    }

    /**
     * Static nested, so it can be built on its own; counters such as follow_num, fans_num,
     * visit_num and trends_num read 0 when absent, which cannot be told apart from a real zero.
     */
    public static class UserInfoBean {
        private int user_id;
        private String user_profile_id;
        private String nick_name;
        private String avatar;
        private int avatar_status;
        private int gender;
        private int level;
        /**
         * vip_expire_date is kept as a String, so any date comparison needs the caller to parse it
         * first.
         */
        private String vip_expire_date;
        private String invite_link;
        private String reward_img;
        /**
         * charm_value is a String, not a numeric type; parse it before any arithmetic or
         * comparison.
         */
        private String charm_value;
        private int show_coin;
        private int follow_num;
        private int fans_num;
        private int visit_num;
        private int trends_num;
        private int show_charm;
        private int show_rich;
        private int show_gift;
        private int show_location;
        private int call_permit;
        private int video_permit;
        private String coin_setting;
        private String chat_coin_setting;
        private String video_coin_setting;
        private int is_normal;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_profile_id() {
            return user_profile_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * setAvatar and setAvatar_status write into this instance, so every holder of the same
         * reference sees the change; no value is checked.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getAvatar_status() {
            return avatar_status;
        }

        public void setAvatar_status(int avatar_status) {
            this.avatar_status = avatar_status;
        }

        public int getGender() {
            return gender;
        }

        public int getLevel() {
            return level;
        }

        public String getVip_expire_date() {
            return vip_expire_date;
        }

        public String getInvite_link() {
            return invite_link;
        }

        public String getReward_img() {
            return reward_img;
        }

        public String getCharm_value() {
            return charm_value;
        }

        public int getShow_coin() {
            return show_coin;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getVisit_num() {
            return visit_num;
        }

        public int getTrends_num() {
            return trends_num;
        }

        public int getShow_charm() {
            return show_charm;
        }

        /**
         * The show_ and permit setters store any int unchanged; no range or allowed-value check
         * happens here.
         */
        public void setShow_charm(int show_charm) {
            this.show_charm = show_charm;
        }

        public int getShow_rich() {
            return show_rich;
        }

        public void setShow_rich(int show_rich) {
            this.show_rich = show_rich;
        }

        public int getShow_gift() {
            return show_gift;
        }

        public void setShow_gift(int show_gift) {
            this.show_gift = show_gift;
        }

        public int getShow_location() {
            return show_location;
        }

        public void setShow_location(int show_location) {
            this.show_location = show_location;
        }

        public int getCall_permit() {
            return call_permit;
        }

        public void setCall_permit(int call_permit) {
            this.call_permit = call_permit;
        }

        public int getVideo_permit() {
            return video_permit;
        }

        public void setVideo_permit(int video_permit) {
            this.video_permit = video_permit;
        }

        public String getCoin_setting() {
            return coin_setting;
        }

        /**
         * The coin settings are Strings, and their setters store them as given, without parsing or
         * validation.
         */
        public void setCoin_setting(String coin_setting) {
            this.coin_setting = coin_setting;
        }

        public String getChat_coin_setting() {
            return chat_coin_setting;
        }

        public void setChat_coin_setting(String chat_coin_setting) {
            this.chat_coin_setting = chat_coin_setting;
        }

        public String getVideo_coin_setting() {
            return video_coin_setting;
        }

        public void setVideo_coin_setting(String video_coin_setting) {
            this.video_coin_setting = video_coin_setting;
        }

        /**
         * True only when is_normal is exactly 1: an absent field gives 0 and so false, as do 2 or
         * -1.
         */
        public boolean IsNormal() {
            return is_normal == 1;
        }
    }

    /**
     * Static nested holder of the im_account, im_token and agora_token strings; each is null when
     * absent, and none can be changed here.
     */
    public static class ImInfoBean {
        private String im_account;
        private String im_token;
        private String agora_token;

        public String getIm_account() {
            return im_account;
        }

        public String getIm_token() {
            return im_token;
        }

        public String getAgora_token() {
            return agora_token;
        }
    }
}

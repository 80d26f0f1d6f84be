/*
 * Read-only user profile (id, name, avatar, gender, age, city, level, intro, online_status) with a
 * settable is_followed. It also holds the nested SkillsEntity type that SkillListBean uses for its
 * items.
 */
package com.selneren.app.bean.home;

public class UserDetailsBean {

    private int user_id;
    private String nick_name;
    private String avatar;
    private int gender;
    private int age;
    private String city;
    private int level;
    private String self_intro;
    private int online_status;
    private int is_followed;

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

    public int getLevel() {
        return level;
    }

    public String getSelf_intro() {
        return self_intro;
    }

    public int getOnline_status() {
        return online_status;
    }

    public int getIs_followed() {
        return is_followed;
    }

    /**
     * The only setter on the outer class, so follow state can change on a loaded profile while the
     * other fields stay as received.
     */
    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    /**
     * Each skill has skill, desc and icon strings plus an int selected. selected is the only field
     * with a setter, so entries can be marked in place.
     */
    public static class SkillsEntity {
        private String skill;
        private String desc;
        private String icon;
        private int selected;

        public String getSkill() {
            return skill;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}

/*
 * The outer class is empty; its nested ListBean holds one user's id, avatar, nick_name, gender and
 * age and is reused by RecListV4Bean.
 */
package com.selneren.app.bean.message;

public class UserRecListBean {

    /**
     * Static nested, so it stands alone in lists; the ints read 0 when absent.
     */
    public static class ListBean {

        private int user_id;
        private String avatar;
        private String nick_name;
        private int gender;
        private int age;

        public int getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }
    }
}

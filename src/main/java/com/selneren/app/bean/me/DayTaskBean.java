/*
 * The outer class has no fields; the static nested UserList holds one task row of id, action,
 * buttong_status, title and reward.
 */
package com.selneren.app.bean.me;

public class DayTaskBean {

    public static class UserList {

        private int id;
        private String action;
        private int buttong_status;
        private String title;
        private int reward;

        public int getId() {
            return id;
        }

        public String getAction() {
            return action;
        }

        public int getButtong_status() {
            return buttong_status;
        }

        /**
         * The only setter in UserList, so buttong_status can change in place while the rest stays
         * as received; any int is accepted.
         */
        public void setButtong_status(int buttong_status) {
            this.buttong_status = buttong_status;
        }

        public String getTitle() {
            return title;
        }

        public int getReward() {
            return reward;
        }
    }
}

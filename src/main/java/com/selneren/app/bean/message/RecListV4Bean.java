/*
 * The outer class is empty; nested ListBean groups UserRecListBean.ListBean users under one
 * rec_time string.
 */
package com.selneren.app.bean.message;

import java.util.List;

public class RecListV4Bean {

    public static class ListBean {

        private String rec_time;
        private List<UserRecListBean.ListBean> users;

        /**
         * Keeps the given list reference, so later changes to that list show through getUsers.
         */
        public ListBean(String rec_time, List<UserRecListBean.ListBean> users) {
            this.rec_time = rec_time;
            this.users = users;
        }

        public String getRec_time() {
            return rec_time;
        }

        public List<UserRecListBean.ListBean> getUsers() {
            return users;
        }
    }
}

/*
 * A ranking page. Each ListBean has user_id, nick_name, avatar and a value kept as a string, so it
 * is shown as given.
 */
package com.selneren.app.bean.home;

import java.util.List;

public class RankListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int user_id;
        private String nick_name;
        private String avatar;
        private String value;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getValue() {
            return value;
        }
    }
}

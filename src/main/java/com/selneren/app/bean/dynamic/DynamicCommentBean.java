/*
 * A page of comments. Each ListBean row has a comment id, the commenter's user_id, nickname and
 * avatar, the content text, and create_time kept as a string.
 */
package com.selneren.app.bean.dynamic;

import java.util.List;

public class DynamicCommentBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Read-only row. create_time is a string, so any date formatting is done by whoever shows it.
     */
    public static class ListBean {
        private int id;
        private int user_id;
        private String nickname;
        private String avatar;
        private String content;
        private String create_time;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}

/*
 * A page of posts. Each ListBean carries moment_id, author user_id, nick_name and avatar, content,
 * a video string, an is_liked int, and comment and like counters. Only is_liked has a setter, so a
 * like toggle can update the row in place while both counters stay as received.
 */
package com.selneren.app.bean.dynamic;

import java.util.List;

public class DynamicListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int moment_id;
        private int user_id;
        private int is_liked;
        private int comment_num;
        private int like_num;
        private String nick_name;
        private String avatar;
        private String content;
        private String create_time;
        private String video;

        public int getMoment_id() {
            return moment_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getIs_liked() {
            return is_liked;
        }

        /**
         * like_num has no setter, so toggling is_liked here does not change the count this bean
         * reports.
         */
        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public int getComment_num() {
            return comment_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public String getNick_name() {
            return nick_name;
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

        public String getVideo() {
            return video;
        }
    }
}

/*
 * A banner list. Each ListBean has a poster string and a JumpInfoBean whose link, title and action
 * strings describe where a tap leads.
 */
package com.selneren.app.bean.home;

import java.util.List;

public class BannerBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String poster;
        /**
         * Stays null when not filled, so a tap handler checks it before reading link or action.
         */
        private JumpInfoBean jump_info;

        public String getPoster() {
            return poster;
        }

        public JumpInfoBean getJump_info() {
            return jump_info;
        }

        public static class JumpInfoBean {
            private String link;
            private String title;
            private String action;

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public String getAction() {
                return action;
            }
        }
    }
}

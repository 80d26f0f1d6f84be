/*
 * Holds a list of ListBean rows, each with a title, a coin int and a create_time string.
 */
package com.selneren.app.bean.me;

import java.util.List;

public class CoinRecordBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * create_time is a String, so sorting or formatting by time needs parsing first.
     */
    public static class ListBean {

        private String title;
        private int coin;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public int getCoin() {
            return coin;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}

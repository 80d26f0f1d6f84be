/*
 * Holds tip and protocol strings, a list of ListBean entries and a list of PayTypeBean channels;
 * both lists are returned as stored and are null when absent.
 */
package com.selneren.app.bean.me;

import com.selneren.app.bean.pay.PayTypeBean;

import java.util.List;

public class SubjectsBean {

    private String tip;
    private String protocol;
    private List<ListBean> list;
    private List<PayTypeBean> pay_channel;

    public String getTip() {
        return tip;
    }

    public String getProtocol() {
        return protocol;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<PayTypeBean> getPay_channel() {
        return pay_channel;
    }

    /**
     * Each entry pairs subject_id with coin and rmb ints and two strings. isSelect is its only
     * mutable field, and nothing here clears the other entries, so a caller that marks one entry
     * selected must reset the rest itself.
     */
    public static class ListBean {

        private int subject_id;
        private int coin;
        private int rmb;
        private String extra;
        private String alipay_send_coin_tips;
        private int isSelect;

        public int getSubject_id() {
            return subject_id;
        }

        public int getCoin() {
            return coin;
        }

        public int getRmb() {
            return rmb;
        }

        public String getExtra() {
            return extra;
        }

        public String getAlipay_send_coin_tips() {
            return alipay_send_coin_tips;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}

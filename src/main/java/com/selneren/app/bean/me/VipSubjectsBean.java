/*
 * Holds vip_expire_date, desc and protocol strings, a list of ListBean entries and a list of
 * PayTypeBean channels, all read-only.
 */
package com.selneren.app.bean.me;

import com.selneren.app.bean.pay.PayTypeBean;

import java.util.List;

public class VipSubjectsBean {

    private String vip_expire_date;
    private String desc;
    private String protocol;
    private List<ListBean> list;
    private List<PayTypeBean> pay_channel;

    public String getVip_expire_date() {
        return vip_expire_date;
    }

    public String getDesc() {
        return desc;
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
     * Each entry has a vip_id int and name and rmb strings; unlike SubjectsBean.ListBean, rmb here
     * is a String, so numeric handling needs parsing.
     */
    public static class ListBean {
        private int vip_id;
        private String name;
        private String rmb;

        public int getVip_id() {
            return vip_id;
        }

        public String getName() {
            return name;
        }

        public String getRmb() {
            return rmb;
        }
    }
}

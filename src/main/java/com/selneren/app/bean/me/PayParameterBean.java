/*
 * Bundles payment parameters: an alipayInfo string, a WeChatBean of fields, and a PayInfoBean with
 * mchnt_cd, order_id, a long order_amt and a MiniProgramInfo. Each of the three is null when
 * absent, so callers null-check the one they use.
 */
package com.selneren.app.bean.me;

import com.google.gson.annotations.SerializedName;

import miniprogram.MiniProgramInfo;

public class PayParameterBean {

    private String alipayInfo;
    private WeChatBean wechatInfo;
    private PayInfoBean pay_info;

    public String getAlipayInfo() {
        return alipayInfo;
    }

    public WeChatBean getWechatInfo() {
        return wechatInfo;
    }

    public PayInfoBean getPay_info() {
        return pay_info;
    }

    public static class PayInfoBean {

        private String mchnt_cd;
        private String order_id;
        /**
         * A long, so values beyond the int range still fit.
         */
        private long order_amt;
        private MiniProgramInfo mini_program;

        public String getMchnt_cd() {
            return mchnt_cd;
        }

        public String getOrder_id() {
            return order_id;
        }

        public long getOrder_amt() {
            return order_amt;
        }

        public MiniProgramInfo getMini_program() {
            return mini_program;
        }
    }

    public static class WeChatBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson maps the JSON key "package" onto packageX, because package is a reserved word in
         * Java and cannot name a field.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * A long, so a number beyond the int range still fits.
         */
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

/*
 * Nests one alipay_trade_app_pay_response object whose only field is out_trade_no.
 */
package com.selneren.app.bean.me;

public class ZhiFuBaoPayResultInfo {

    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    /**
     * Static nested; getOut_trade_no returns null when the field is absent.
     */
    public static class AlipayTradeAppPayResponseBean {

        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}

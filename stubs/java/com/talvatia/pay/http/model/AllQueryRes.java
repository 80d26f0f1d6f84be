/* Stand-in for the quick-pay SDK's order-query answer (the SDK is not served); order_st "1" is paid. */
package com.talvatia.pay.http.model;

public class AllQueryRes {
    public transient boolean isNetData;
    public String order_id;
    public String order_amt;
    public String mchnt_cd;
    public String order_st;
}

/* Stand-in for the quick-pay SDK's order-status texts (the SDK is not served): order_st "0" waits for
   payment; any other status that isn't "1" (paid) is a failed payment. */
package com.talvatia.pay.utils;

public class AllPayHelp {
    public static String getAllQueryOrderStDes(String orderSt) {
        return "0".equals(orderSt) ? "订单未支付" : "支付失败";
    }
}

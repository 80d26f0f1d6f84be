/* Stand-in for the quick-pay SDK's pay parameters (the SDK is not served): merchant, order and amount in fen. */
package com.talvatia.pay.sdk;

public class FUPayParamModel {
    public String mchntCd;
    public String orderId;
    public long orderAmt;
}

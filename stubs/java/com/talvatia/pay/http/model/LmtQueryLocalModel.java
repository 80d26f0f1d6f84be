/* Stand-in for the quick-pay SDK's bank-limit row (the SDK is not served): bank code and limit text. */
package com.talvatia.pay.http.model;

public class LmtQueryLocalModel {
    public String insCd;
    public String lmtDes;
}

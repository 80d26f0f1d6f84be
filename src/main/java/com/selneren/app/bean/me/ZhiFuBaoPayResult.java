/*
 * Copies the resultStatus and result entries out of a raw string map at construction.
 */
package com.selneren.app.bean.me;

import java.util.Map;

public class ZhiFuBaoPayResult {

    private String resultStatus;
    private String result;

    public ZhiFuBaoPayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null; a missing key gives null for that field.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

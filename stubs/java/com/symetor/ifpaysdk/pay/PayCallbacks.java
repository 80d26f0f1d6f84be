/* Stand-in for the bank-pay SDK's callback types (the SDK is not served). */
package com.symetor.ifpaysdk.pay;

import java.util.Map;

public class PayCallbacks {
    public interface PayListener {
        /** SUCCESS "false", ERRCODE and ERRMSG. */
        void onFailed(Map<String, String> result);
    }
}

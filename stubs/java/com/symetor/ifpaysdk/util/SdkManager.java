/* Stand-in for the bank-pay SDK's manager (the SDK is not served): keeps the activity and listener that
   AppPay hands over, reads a key from the merchant string, judges the gateway's answer (SUCCESS "true"),
   shows a plain loading dialog, and reports failures to the listener as SUCCESS/ERRCODE/ERRMSG. */
package com.symetor.ifpaysdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.symetor.ifpaysdk.pay.PayCallbacks;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SdkManager {
    private static SdkManager instance;
    private final Map<String, Object> cache = new HashMap<>();
    private ProgressDialog loading;

    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public void setSdkCache(String key, Object value) {
        cache.put(key, value);
    }

    public boolean isSuccess(JSONObject json) {
        return "true".equalsIgnoreCase(json.optString("SUCCESS"));
    }

    /** The value of key (e.g. "THIRDAPPINFO=") in an a=b&c=d string, or "" when absent. */
    public String getKeyWords(String params, String key) {
        String s = "&" + params;
        int i = s.indexOf("&" + key);
        if (i < 0) {
            return "";
        }
        int start = i + 1 + key.length();
        int end = s.indexOf('&', start);
        return s.substring(start, end < 0 ? s.length() : end);
    }

    public void showUILoadingDialog() {
        dismissUILoadingDialog();
        Activity activity = (Activity) cache.get("activity");
        if (activity != null && !activity.isFinishing()) {
            loading = ProgressDialog.show(activity, null, "加载中...");
        }
    }

    public void dismissUILoadingDialog() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public Map<String, String> createMsgFail(String errCode, String errMsg) {
        Map<String, String> msg = new HashMap<>();
        msg.put("SUCCESS", "false");
        msg.put("ERRCODE", errCode);
        msg.put("ERRMSG", errMsg);
        return msg;
    }

    public void onSendResultMsg(Map<String, String> msg) {
        PayCallbacks.PayListener listener = (PayCallbacks.PayListener) cache.get("listener");
        if (listener != null) {
            listener.onFailed(msg);
        }
    }
}

/*
 * Base flow for a payment. pay() shows a loading dialog, checks the activity and params, and posts
 * an SDKWL1 request built from params to the gateway. The response picks either app payment or H5
 * payment, which subclasses carry out by overriding launchApp and launchH5. Failure paths report
 * through onSendErrMsg, which dismisses the loading dialog and sends a failure message via
 * SdkManager.
 */
package com.symetor.ifpaysdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.symetor.ifpaysdk.util.HttpUtils;
import com.symetor.ifpaysdk.util.LogUtils;
import com.symetor.ifpaysdk.util.SdkManager;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * APP支付基类
 */
public abstract class BasePay {

    protected String params;
    protected Activity activity;

    private boolean isAppInstalled(String packageName){
        return activity.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * App payment wins when both APPURL.enable and H5URL.enable are true. The H5 link is read from
     * the top-level H5PAY field, not from the H5URL object. A missing key or malformed JSON falls
     * into the catch and is reported as a generic SDKWL1 failure.
     */
    private void handleResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (SdkManager.getInstance().isSuccess(jsonObject)) {
                JSONObject appUrlJsonObject = jsonObject.getJSONObject("APPURL");
                boolean appPayFlag = appUrlJsonObject.getBoolean("enable");
                JSONObject h5UrlJsonObject = jsonObject.getJSONObject("H5URL");
                boolean h5PayFlag = h5UrlJsonObject.getBoolean("enable");
                if (appPayFlag) {
                    String appUrl = appUrlJsonObject.getString("CCBMB");
                    if (TextUtils.isEmpty(appUrl)) {
                        onSendErrMsg("-1", "支付失败，请重试。");
                        return;
                    }
                    launchApp(appUrl);
                } else if (h5PayFlag) {
                    String h5url = jsonObject.getString("H5PAY");
                    if (TextUtils.isEmpty(h5url)) {
                        onSendErrMsg("-1", "支付失败，请重试。");
                        return;
                    }
                    launchH5(h5url);
                } else {
                    onSendErrMsg("-1", "暂不支持APP和H5支付方式。");
                }
            } else {
                // Not a success per SdkManager: the server's ERRCODE and ERRMSG are passed on
                // unchanged.
                String errMsg = jsonObject.getString("ERRMSG");
                onSendErrMsg(jsonObject.getString("ERRCODE"), errMsg);
            }

        } catch (Exception e) {
            LogUtils.i("---解析SDKWL1结果异常---", e.getMessage());
            onSendErrMsg("-1", "支付失败，请重试。参考码：SDKWL1");
        }
    }

    // 拉起APP支付或H5支付
    protected void launchApp(String url) {

    }

    protected void launchH5(String url) {

    }

    private void sendRequest() {
        // epccGwMsg is URL-encoded as UTF-8 before it goes into the body, and if encoding throws,
        // the raw value is sent. THIRDAPPINFO is appended without encoding.
        String epccGwMsg = SdkManager.getInstance().getKeyWords(params, "epccGwMsg=");

        if (!TextUtils.isEmpty(epccGwMsg)) {
            try {
                epccGwMsg = URLEncoder.encode(epccGwMsg, "UTF-8");
            } catch (Exception e) {
                LogUtils.i("---URLEncoder Exception---", e.getMessage());
            }
        }

        String appParams = getBaseParams()
                + "&TXCODE=SDKWL1&payChannel=APP,H5&THIRDAPPINFO="
                + SdkManager.getInstance().getKeyWords(params, "THIRDAPPINFO=")
                + "&epccGwMsg=" + epccGwMsg;

        // fullUrl is only logged; the POST sends appParams as the body to the bare gateway
        // address.
        final String fullUrl = "https://pay.example/gateway/B2CMainPlat_13" + "?" + appParams;
        LogUtils.i("---SDKWL1请求参数---", fullUrl);
        HttpUtils.httpSendPost("https://pay.example/gateway/B2CMainPlat_13", appParams, new HttpUtils.HttpCallback() {
            @Override
            public void success(String result) {
                LogUtils.i("---SDKWL1请求结果---", result);
                if (TextUtils.isEmpty(result)) {
                    onSendErrMsg("-1", "支付失败，请重试。参考码：SDKWL1");
                } else {
                    handleResponse(result);
                }
            }

            @Override
            public void failed(Exception e) {
                LogUtils.i("---SDKWL1请求异常---", e.getMessage());
                onSendErrMsg("-1", "支付失败，请重试。参考码：SDKWL1");
            }
        });
    }

    /**
     * Both checks run even after the first one fails, so a call with no activity and empty params
     * reports two failures.
     */
    private boolean validateParams() {
        boolean validationResult = true;
        if (activity == null) {
            onSendErrMsg("-1", "请传入当前Activity");
            validationResult = false;
        }
        if (TextUtils.isEmpty(params)) {
            onSendErrMsg("-1", "商户串不能为空");
            validationResult = false;
        }
        return validationResult;
    }

    protected void showLoading() {
        SdkManager.getInstance().showUILoadingDialog();
    }

    protected void hideLoading() {
        SdkManager.getInstance().dismissUILoadingDialog();
    }

    protected String getBaseParams() {
        return "SERVLET_NAME=B2CMainPlat_00&CCB_IBSVersion=V6";
    }

    /**
     * Example: params beginning with "http" whose first '?' is at index 20 becomes the text from
     * index 21 on. A bare query string, or a URL with no '?', is left unchanged.
     */
    public void pay() {
        showLoading();
        if (validateParams()) {
            final int i = params.indexOf("?");
            if (params.startsWith("http") && (-1 != i)) {
                params = params.substring(i + 1);
            }
            LogUtils.i("---sdk params---", params);
            sendRequest();
        }
    }

    public void onSendErrMsg(String errCode, String errMsg) {
        hideLoading();
        SdkManager instance = SdkManager.getInstance();
        instance.onSendResultMsg(instance.createMsgFail(errCode, errMsg));
    }

}

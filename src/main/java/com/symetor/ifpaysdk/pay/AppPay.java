/*
 * Launches a payment in an external app. PayBuilder collects the merchant parameter string, the
 * calling Activity and a result listener, and build() passes them to the constructor. The
 * constructor keeps params and activity for BasePay and puts activity and listener into the
 * SdkManager cache. Once BasePay has a gateway response, launchApp opens the returned URL, and
 * launchH5 only dismisses the loading dialog.
 */
package com.symetor.ifpaysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.symetor.ifpaysdk.util.LogUtils;
import com.symetor.ifpaysdk.util.SdkManager;

import java.util.List;

/**
 * APP支付
 * 可通过Builder设置相关参数
 */
public class AppPay extends BasePay {

    /**
     * Fluent builder: each setter returns the same instance so calls can chain, and listener stays
     * null unless setListener is called.
     */
    public static class PayBuilder {
        private String params;
        private Activity activity;
        private PayCallbacks.PayListener listener;

        public PayBuilder() {
            listener = null;
        }

        public BasePay build() {
            return new AppPay(this);
        }

        public PayBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public PayBuilder setListener(PayCallbacks.PayListener listener) {
            this.listener = listener;
            return this;
        }

        public PayBuilder setParams(String params) {
            this.params = params;
            return this;
        }
    }

    public AppPay(PayBuilder builder) {
        this.params = builder.params;
        this.activity = builder.activity;
        // The listener is not kept on this object, only in the SdkManager cache, under the key
        // "listener".
        SdkManager.getInstance().setSdkCache("activity", builder.activity);
        SdkManager.getInstance().setSdkCache("listener", builder.listener);
    }

    @Override
    protected void launchApp(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // An empty result means no installed activity handles the URL, so the user gets an
            // install hint instead of a failing startActivity call.
            List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(intent, 0);
            LogUtils.i("---jumpAppPay 是否安装了示例APP---", !activities.isEmpty() + "");
            if (!activities.isEmpty()) {
                // Loading is dismissed before leaving for the other app; on the error paths
                // onSendErrMsg dismisses it instead.
                hideLoading();
                activity.startActivity(intent);
            } else {
                onSendErrMsg("-1", "请确认是否安装了示例手机银行APP。");
            }
        } catch (Exception e) {
            LogUtils.i("---跳转手机银行APP有误---", e.getMessage());
            onSendErrMsg("-1", "支付失败，请重试。");
        }
    }

    @Override
    protected void launchH5(String url) {
        try {
            hideLoading();
        } catch (Exception e) {
            LogUtils.i("---请按文档注册RailwayH5PayActivity---", e.getMessage());
        }
    }

}

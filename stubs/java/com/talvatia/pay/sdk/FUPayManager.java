/* Stand-in for the quick-pay SDK's manager (the SDK is not served): billing. It keeps the order being paid
   and reports to one listener on the main thread. No pay app can be opened here, so pay() goes straight to
   the order check the SDK makes when the payer comes back: OrderQueryManager against the pay gateway,
   which answers unpaid. */
package com.talvatia.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talvatia.pay.http.model.AllQueryRes;
import com.talvatia.pay.lib.quickpay.manager.OrderQueryManager;
import com.talvatia.pay.utils.LogUtils;

public class FUPayManager {
    private static FUPayManager instance;
    private FUPayParamModel payModel = new FUPayParamModel();
    private PayResultListener listener;

    public interface PayResultListener {
        /** code "8000" paid, "1" not paid (msg tells why), "3" no answer in time. */
        void onPayResult(boolean isSuc, String code, String msg);
    }

    public static synchronized FUPayManager getInstance() {
        if (instance == null) {
            instance = new FUPayManager();
        }
        return instance;
    }

    public void setPayResultListener(PayResultListener listener) {
        this.listener = listener;
    }

    public FUPayParamModel getPayModel() {
        return payModel;
    }

    public void setPayModel(FUPayParamModel payModel) {
        this.payModel = payModel;
    }

    public void pay(Activity activity, FUPayParamModel model, String payMethod) {
        LogUtils.i("pay " + payMethod + " order " + model.orderId + ": no pay app here, checking the order");
        payModel = model;
        queryOrder();
    }

    public void queryOrder() {
        final Handler main = new Handler(Looper.getMainLooper());
        OrderQueryManager query = OrderQueryManager.getInstance();
        query.setOnPayQueryListener(new OrderQueryManager.QueryResultListener() {
            @Override
            public void onQueryResult(boolean isSuc, String code, String msg, AllQueryRes model) {
                main.post(() -> {
                    if (listener != null) {
                        listener.onPayResult(isSuc, code, msg);
                    }
                });
            }

            @Override
            public void progress(int second) {
            }
        });
        query.startQuery();
    }
}

/*
 * Shows a WeChat Pay result screen. onCreate inflates the layout, creates the IWXAPI with the app
 * id from ApiConfig and passes the launching intent to handleIntent, which calls onResp;
 * onNewIntent does the same for later intents. For a pay response with errCode 0 or -1, it parses
 * extData and then calls checkOrder, which asks the server for the order status by prepay id.
 * Status 1 shows the paid amount; otherwise it shows a toast and finishes. errCode -2 is treated
 * as a cancel. Leaving by back or by the OK button posts a pay_success event first.
 */
package com.selneren.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.bean.base.MessageEventBus;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.bean.me.PayResultBean;
import com.selneren.app.bean.pay.ExtDataBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.eventbean.EventBean;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.UmEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import log.Logger;

import app.network.ApiConfig;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = WXPayEntryActivity.class.getSimpleName() + " -->> ";
    /**
     * Amount row and its text, both shown by checkOrder's callback when the status is 1.
     */
    private LinearLayout moneyLayout;
    private TextView payMoneyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        // handleIntent can call onResp before the view fields below are assigned. onResp itself
        // never touches them; only checkOrder's network callback does, and it null-checks them.
        wxApi = WXAPIFactory.createWXAPI(this, ApiConfig.wechatAppId);
        wxApi.handleIntent(getIntent(), this);
        findViewById(R.id.tv_ok).setOnClickListener(view -> {
            // The OK button uses the same path as back, so it also posts the pay_success event.
            onBackPressed();
        });
        payMoneyText = findViewById(R.id.tv_pay_money);
        moneyLayout = findViewById(R.id.ll_money);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matched to the latest WeChat callback intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored here; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }
    /**
     * Created in onCreate; onNewIntent relies on onCreate having run first.
     */
    private IWXAPI wxApi;
    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d(TAG, " onResp -->  type = " + baseResp.getType() + ", errCode = " + baseResp.errCode);
        // Only COMMAND_PAY_BY_WX responses are handled; other types leave the screen open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                // errCode 0 and -1 share one branch, and both query the server, so the order
                // status decides what is shown. Codes other than 0, -1 and -2 do nothing.
                case 0:
                case -1:
                    if (baseResp instanceof PayResp) {
                        PayResp payResp = (PayResp) baseResp;
                        // Gson returns null for a null or empty extData string, which the null
                        // check below covers.
                        extData = new Gson().fromJson(payResp.extData, ExtDataBean.class);
                        // For payType "dialogPay", it posts PAY_DG_SUCCESS_EVENT on the default
                        // EventBus, shows a toast and calls finish(). finish() does not leave this
                        // method, so checkOrder still runs, and its success callback then returns
                        // early because isFinishing() is true.
                        if (extData != null && extData.getPayType() != null && extData.getPayType().equals("dialogPay")) {
                            EventBus.getDefault().post(new MessageEventBus("PAY_DG_SUCCESS_EVENT",
                                    "PAY_DG_SUCCESS_EVENT"));
                            ToastUtil.showToast("充值成功");
                            UmEvent.onEventObject("me_pay_s", "支付成功", "支付成功");
                            finish();
                        }
                        checkOrder(payResp.prepayId);
                    }
                    break;
                case -2:
                    UmEvent.onEventObject("me_pay_f", "取消支付", "取消支付");
                    ToastUtil.showToast("您已取消支付");
                    finish();
                    break;
            }
        }
    }

    /**
     * Holds the most recently parsed extData; it is written and read only inside onResp.
     */
    private ExtDataBean extData;

    @Override
    public void onBackPressed() {
        // Every exit through back posts an EventBean with pay_success true through MessageEvent
        // before the activity closes.
        EventBean eventBean = new EventBean();
        eventBean.setPay_success(true);
        MessageEvent.getInstance().sendEventBean(eventBean);
        finish();
    }

    /**
     * Posts the prepay id to the order-check endpoint with caching turned off and tags the request
     * with this activity.
     */
    private void checkOrder(String wxPrepayId) {
        OkGo.<LzyResponse<PayResultBean>>post("https://api.app.example/coin/order/check")
                .params("wx_prepay_id", wxPrepayId)//预支付ID
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PayResultBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<PayResultBean>> response) {
                        // Errors go only to JsonCallback's own handling, so the screen stays open.
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<PayResultBean>> response) {
                        // Skips all UI work once the activity is finishing or destroyed, for
                        // example after the dialogPay branch has already called finish().
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        // With status 1, the amount row becomes visible and shows pay_money. With
                        // any other status, it shows status_desc as a toast; with null data, it
                        // shows a fixed failure text. Both of those cases finish.
                        if (response.body().data != null && response.body().data.getStatus() == 1) {
                            if (moneyLayout != null)
                                moneyLayout.setVisibility(View.VISIBLE);
                            if (payMoneyText != null)
                                payMoneyText.setText(response.body().data.getPay_money() + "");
                        } else {
                            if (response.body().data == null) {
                                ToastUtil.showToast("支付失败");
                            } else {
                                ToastUtil.showToast(response.body().data.getStatus_desc());
                            }

                            finish();
                        }
                        UmEvent.onEventObject("me_pay_s", "支付成功", "支付成功");
                    }
                });
    }
}

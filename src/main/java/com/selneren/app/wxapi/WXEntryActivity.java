/*
 * Receives the callbacks that the WeChat SDK routes to this activity and passes each one on.
 * Mini-program launch results go either to the inherited onResp, while PayHelper reports it is
 * waiting for a WeChat pay result, or to handleMiniProgramResp. Every other request or response
 * goes to the UMeng WeChat handler, which initWxHandler looks up on first use and keeps in
 * wxHandler. Each path ends in finish(), except when the result is handed to the superclass.
 */
package com.selneren.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.eventbean.EventBean;
import com.selneren.app.pay.PayHelper;
import com.selneren.app.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;
import com.umeng.socialize.utils.SLog;

import log.Logger;


/**
 * 微信 分享 以及 登录
 */
public class WXEntryActivity extends com.talvatia.pay.lib.bank.activity.payresult.WXPayEntryActivity {

    private static final String TAG = WXEntryActivity.class.getSimpleName() + "-->> ";
    /**
     * Set by initWxHandler. It stays null if UMShareAPI returns no WeChat handler; callbacks are
     * then skipped, but the activity still finishes.
     */
    protected UMWXHandler wxHandler = null;

    /**
     * Does nothing once wxHandler is set. On the first lookup that succeeds, it calls the
     * handler's onCreate with the WeChat platform config, so the handler is set up before its
     * event handler is used. If the lookup returns null, the next call tries again.
     */
    private void initWxHandler() {
        if (wxHandler != null) return;
        wxHandler = (UMWXHandler) UMShareAPI.get(getApplicationContext()).getHandler(SHARE_MEDIA.WEIXIN);
        if (wxHandler != null) {
            wxHandler.onCreate(getApplicationContext(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN));
        }
    }

    private void handleMiniProgramResp(BaseResp baseResp) {
        // This cast is valid because onResp calls this method only for
        // COMMAND_LAUNCH_WX_MINIPROGRAM responses.
        WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
        String extraData = launchMiniProgramResp.extMsg;
        Logger.d("extraData = " + extraData);

        // A null or empty extMsg does nothing. "0000" shows a toast and posts an EventBean with
        // pay_success true through MessageEvent. "9999" only shows a toast, and any other value is
        // ignored.
        if (!TextUtils.isEmpty(extraData)) {
            if (extraData.equals("0000")) {
                ToastUtil.showToast("支付成功");
                EventBean eventBean = new EventBean();
                eventBean.setPay_success(true);
                MessageEvent.getInstance().sendEventBean(eventBean);
            } else if (extraData.equals("9999")) {
                ToastUtil.showToast("支付失败");
            }
        }
        // Runs whatever extMsg held, so the activity closes on every mini-program result.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, " onCreate ");

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(TAG, " onNewIntent ");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        initWxHandler();
        if (wxHandler != null) wxHandler.getWXEventHandler().onReq(baseReq);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A null response closes the activity without being passed on.
        if (resp == null) {
            finish();
            return;
        }
        Logger.d(TAG, " 分发回调 onResp --> type = " + resp.getType());


        // 先处理小程序的结果回调
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // 如果是支付结果回调，交上一级处理.
            if (PayHelper.isWaitingForWxPayResult()) {
                // While a WeChat pay result is pending, the inherited onResp gets the response
                // instead of handleMiniProgramResp. This class does not call finish() on this
                // path.
                super.onResp(resp);
            } else {
                handleMiniProgramResp(resp);
            }

            // Returns so that mini-program responses never reach the UMeng handler below.
            return;
        }

        initWxHandler();
        if (wxHandler != null) {
            try {
                // Any exception thrown by the UMeng handler is logged with SLog and swallowed, so
                // finish() below still runs.
                wxHandler.getWXEventHandler().onResp(resp);
            } catch (Exception e) {
                SLog.error(e);
            }
        }
        finish();
    }
}

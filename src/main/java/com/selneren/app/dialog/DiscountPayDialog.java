/*
 * Runs a coin recharge payment in a dialog. It first loads the available channel for each pay
 * method and enables a button for each method that has one. A tap stores the method and its
 * channel, then creates a server order. The order's reply is handed to the Alipay SDK, the WeChat
 * SDK or PayHelper. An Alipay result comes back through payHandler and leads to a server-side
 * order check. A success from that check, from an EventBus event or from the MessageEvent
 * observable ends in onPaySuccess, which unregisters the listeners that initViews registered and
 * closes the dialog.
 */
package com.selneren.app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.bean.base.MessageEventBus;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.bean.me.PayParameterBean;
import com.selneren.app.bean.me.PayResultBean;
import com.selneren.app.bean.me.SubjectsBean;
import com.selneren.app.bean.me.ZhiFuBaoPayResult;
import com.selneren.app.bean.me.ZhiFuBaoPayResultInfo;
import com.selneren.app.bean.pay.ExtDataBean;
import com.selneren.app.bean.pay.PayTypeBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callback.MyServerException;
import com.selneren.app.eventbean.EventBean;
import com.selneren.app.pay.PayHelper;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.UmEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lzy.okgo.cache.CacheMode;
import app.network.ApiConfig;
import log.Logger;
import miniprogram.MiniProgramInfo;

/**
 * 优惠弹框
 */
public class DiscountPayDialog extends BaseDialog implements Observer {

    /**
     * These views are filled in by DiscountPayDialog_ViewBinding when the layout is bound.
     */
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.fl_wechat)
    FrameLayout mFlWechat;
    @BindView(R.id.fl_alipay)
    FrameLayout mFlAlipay;
    /**
     * Both amounts are sent to the server unchanged as strings and shown in the note. An empty
     * coinAmount makes createOrder do nothing.
     */
    private String coinAmount = "", payMoney = "";
    /**
     * startPay overwrites payMethod and payChannel before every createOrder, so this default only
     * matters if createOrder runs some other way.
     */
    private String payMethod = "wechat";
    private String payChannel = "";
    /**
     * These hold the channel names from the last channel-list reply, one per method. An empty name
     * means that method's button stays disabled.
     */
    private String wechatChannel = "";
    private String alipayChannel = "";
    /**
     * This is false while the channel list is loading or after a failed load, and startPay refuses
     * to pay until it is true.
     */
    private boolean channelsLoaded;
    /**
     * Registered with the configured WeChat app id in initViews and used by toWeChatPay.
     * startWeChatPay builds its own instance instead.
     */
    private IWXAPI wxApi;

    public DiscountPayDialog(@NonNull Activity context, String payMoney, String coinAmount) {
        super(context);
        this.payMoney = payMoney;
        this.coinAmount = coinAmount;
    }

    private void checkOrderStatus(String out_trade_no) {
        // Asks the server about the order with this trade number. Only status 1 counts as paid.
        OkGo.<LzyResponse<PayResultBean>>post("https://api.service.example/coin/order/check")//
                .params("out_trade_no", out_trade_no)//
                .cacheMode(CacheMode.NO_CACHE)//
                .tag(this)//
                .execute(new JsonCallback<LzyResponse<PayResultBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<PayResultBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<PayResultBean>> response) {
                        if (response.body().data != null && response.body().data.getStatus() == 1) {
                            EventBus.getDefault().post(new MessageEventBus("PAY_DG_SUCCESS_EVENT", "PAY_DG_SUCCESS_EVENT"));
                            ToastUtil.showToast("充值成功");
                            onPaySuccess();
                            // The paid path returns early because onPaySuccess already closes the
                            // dialog. Any other status shows the server's status_desc, or a
                            // generic failure message when there is no data, and then closes the
                            // dialog.
                            return;
                        } else {
                            if (response.body().data == null) {
                                ToastUtil.showToast("充值失败");
                            } else {
                                ToastUtil.showToast(response.body().data.getStatus_desc());
                            }
                        }
                        DiscountPayDialog.this.dismiss();
                    }
                });
    }

    private void createOrder() {
        if (TextUtils.isEmpty(coinAmount)) {
            return;
        }
        OkGo.<LzyResponse<PayParameterBean>>post("https://api.service.example/coin/order/create")//
                .params("recharge_coin", coinAmount)//
                .params("pay_money", payMoney)//
                .params("from", "7")//
                .params("pay_method", payMethod)//
                .params("pay_channel", payChannel)//
                .cacheMode(CacheMode.NO_CACHE)//
                .tag(this)//
                .execute(new JsonCallback<LzyResponse<PayParameterBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<PayParameterBean>> response) {
                        super.onError(response);
                        // Only a server error with code 200005 gets extra handling here. It greys
                        // out both buttons and reloads the channel list, so the next tap uses
                        // fresh channel names.
                        if (response.getException() instanceof MyServerException && ((MyServerException) response.getException()).getCode() == 200005) {
                            updatePayButtons(false, false);
                            loadPayChannels();
                        }
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<PayParameterBean>> response) {
                        Logger.d("onSuccess  -->> ");
                        // A null hostContext drops the reply, so no pay SDK is started.
                        if (hostContext == null) {
                            return;
                        }
                        if (response == null || response.body().data == null) {
                            return;
                        } else {
                            // The talvatia channel serves both methods from pay_info. Otherwise
                            // method and channel must carry the same name, and any other pair
                            // reloads the channel list.
                            if ("talvatia".equals(payChannel)
                                    && ("alipay".equals(payMethod)
                                    || "wechat".equals(payMethod))) {
                                if (response.body().data.getPay_info() == null) {
                                    ToastUtil.showToast("支付信息为空");
                                    return;
                                }
                                launchFyPay(response.body().data.getPay_info());
                                return;
                            } else if ("alipay".equals(payMethod)
                                    && "alipay".equals(payChannel)) {
                                if (TextUtils.isEmpty(response.body().data.getAlipayInfo())) {
                                    ToastUtil.showToast("获取订单信息失败,请重试~");
                                    return;
                                }

                                toAliPay(response.body().data.getAlipayInfo());
                            } else if ("wechat".equals(payMethod)
                                    && "wechat".equals(payChannel)) {
                                // For example, method "wechat" with channel "wechat" ends up here.
                                // Method "alipay" with channel "wechat" matches no branch and
                                // reloads the channels.
                                toWeChatPay(response.body().data.getWechatInfo());
                            } else {
                                ToastUtil.showToast("支付渠道不可用，请刷新后重试");
                                loadPayChannels();
                            }
                        }

                    }
                });
    }

    private void onPaySuccess() {
        // Removes the dialog from both notification sources before closing, so later success
        // signals no longer reach it. This undoes the registration done in initViews.
        MessageEvent.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        dismiss();
    }

    /**
     * 加载支持的支付渠道
     */
    private void loadPayChannels() {
        // The flag is cleared and both buttons greyed first, so nothing can start a payment with
        // stale channels while the request is in flight.
        channelsLoaded = false;
        updatePayButtons(false, false);
        OkGo.<LzyResponse<SubjectsBean>>post("https://api.service.example/coin/subjects")
                .params("from", "7")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<SubjectsBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<SubjectsBean>> response) {
                        super.onError(response);
                        updatePayButtons(false, false);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<SubjectsBean>> response) {
                        if (hostContext == null || response.body().data == null) {
                            return;
                        }
                        // Both channels are reset so that a method missing from the new list ends
                        // up disabled. If the list names one method twice, the later entry wins.
                        wechatChannel = "";
                        alipayChannel = "";
                        List<PayTypeBean> list = response.body().data.getPay_channel();
                        if (list != null) {
                            for (PayTypeBean item : list) {
                                if ("wechat".equals(item.getPayMethod())) {
                                    wechatChannel = item.getChannel();
                                } else if ("alipay".equals(item.getPayMethod())) {
                                    alipayChannel = item.getChannel();
                                }
                            }
                        }
                        // The flag is set even when the list is null or empty. In that case both
                        // buttons stay disabled and startPay reports the method as unavailable.
                        channelsLoaded = true;
                        updatePayButtons(!TextUtils.isEmpty(wechatChannel), !TextUtils.isEmpty(alipayChannel));
                    }
                });

    }

    private void startPay(String payMethod) {
        if (!channelsLoaded) {
            ToastUtil.showToast("支付方式加载中，请稍后重试");
            loadPayChannels();
            return;
        }
        // Any value other than "alipay" selects the WeChat channel.
        String channel = "alipay".equals(payMethod) ? alipayChannel : wechatChannel;
        if (TextUtils.isEmpty(channel)) {
            ToastUtil.showToast("当前支付方式不可用");
            return;
        }
        this.payMethod = payMethod;
        this.payChannel = channel;
        createOrder();
    }

    /**
     * A disabled button is drawn at half opacity, and an enabled one fully opaque.
     */
    private void updatePayButtons(boolean wechatEnabled, boolean alipayEnabled) {
        mFlWechat.setEnabled(wechatEnabled);
        mFlWechat.setAlpha(wechatEnabled ? 1f : 0.5f);
        mFlAlipay.setEnabled(alipayEnabled);
        mFlAlipay.setAlpha(alipayEnabled ? 1f : 0.5f);
    }

    private void launchFyPay(PayParameterBean.PayInfoBean payInfo) {
        // The cast requires hostContext to be an Activity, or it throws ClassCastException.
        PayHelper.startFyPay((Activity) hostContext, payInfo, payMethod);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discount_pay;
    }

    /**
     * This message code links the message built in toAliPay's thread to the case below.
     */
    private final int payResultWhat = 1;
    /**
     * A Handler made without an explicit Looper uses the Looper of the thread that creates the
     * dialog, so Alipay results are handled there rather than on the pay thread.
     */
    private final Handler payHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case payResultWhat:
                    // msg.obj is the result map returned by PayTask.payV2.
                    ZhiFuBaoPayResult payResult = new ZhiFuBaoPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Logger.e("zhifubao", "resultInfo=" + resultInfo);
                    Logger.e("zhifubao", "resultStatus=" + resultStatus);
                    // Status "6001" is treated as a user cancel and logged as an analytics event.
                    // Neither this case nor "6002" checks the order.
                    if (!TextUtils.isEmpty(resultStatus) && resultStatus.equals("6001")) {
                        ToastUtil.showToast("您已取消支付");
                        UmEvent.onEventObject("me_pay_f", "取消支付", "取消支付");
                    } else if (!TextUtils.isEmpty(resultStatus) && resultStatus.equals("6002")) {
                        // 网络连接出错
                        ToastUtil.showToast("网络连接出错");
                    } else {
                        // Any other status, including an empty one, parses resultInfo as JSON. The
                        // order check runs only when the parsed result carries an app-pay response
                        // with its trade number. A null or empty resultInfo parses to null, so no
                        // check is made.
                        ZhiFuBaoPayResultInfo zhiFuBaoPayResultInfo
                                = new Gson().fromJson(resultInfo, ZhiFuBaoPayResultInfo.class);
                        if (zhiFuBaoPayResultInfo != null
                                && zhiFuBaoPayResultInfo.getAlipay_trade_app_pay_response() != null) {
                            checkOrderStatus(zhiFuBaoPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no());
                        }
                        UmEvent.onEventObject("me_pay_s", "支付成功", "支付成功");
                    }
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        // After closing, this removes any pay-result messages still queued on the handler.
        super.dismiss();
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    protected void initViews() {
        // Registers both success sources here, and onPaySuccess removes them.
        wxApi = WXAPIFactory.createWXAPI(hostContext, null);
        wxApi.registerApp(ApiConfig.wechatAppId);
        MessageEvent.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        // The amounts are wrapped in colored font tags. For example, payMoney "6" and coinAmount
        // "60" render both numbers in the highlight color inside the sentence.
        mTvNote.setText(Html.fromHtml("应付<font color= \"#F45F80\">" + payMoney
                + "</font>元充值到账<font color= \"#F45F80\">" + coinAmount + "</font>欢币"));
        // The buttons start disabled until loadPayChannels gets a reply.
        updatePayButtons(false, false);
        loadPayChannels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEventBus event) {
        if (hostContext == null) {
            return;
        }
        if ("PAY_DG_SUCCESS_EVENT".equals(event.getTag())) {
            onPaySuccess();
        }
    }

    @OnClick({R.id.iv_del, R.id.fl_alipay, R.id.fl_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_alipay:
                // The pay buttons go on only when ClickUtils.isFastClick returns true. The close
                // icon always dismisses.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                startPay("alipay");
                break;
            case R.id.fl_wechat:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                startPay("wechat");
                break;
            case R.id.iv_del:
                dismiss();
                break;
        }
    }

    /**
     * Opens a WeChat mini program using this object's app id, not the one in wxApi.
     */
    public void startWeChatPay(MiniProgramInfo miniProgramInfo) {
        Logger.d("  startWeChatPay = " + miniProgramInfo.getWxAppId());
        String appId = miniProgramInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(hostContext, appId);
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramInfo.getGhOriId();
        // The token is added directly after pathUrl, so pathUrl must already end in '?' or '&'.
        // For example, "pages/pay?" plus token "abc" gives "pages/pay?token_id=abc".
        req.path = miniProgramInfo.getPathUrl() + "token_id=" + miniProgramInfo.getTokenId();
        // The mini program type is parsed from text, and a non-numeric value throws
        // NumberFormatException.
        req.miniprogramType = Integer.parseInt(miniProgramInfo.getMiniProgramType());
        api.sendReq(req);
    }


    public void toAliPay(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands
        // its result map to payHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The SDK is given the topmost activity from ActivityUtils rather than
                // hostContext.
                PayTask alipay = new PayTask(ActivityUtils.getTopActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                result.toString();
                Message msg = new Message();
                msg.what = payResultWhat;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void toWeChatPay(PayParameterBean.WeChatBean weChatBean) {
        // Copies the server's prepay fields into a WeChat pay request. The numeric timestamp is
        // turned into a string.
        PayReq req = new PayReq();
        req.appId = weChatBean.getAppid();
        req.partnerId = weChatBean.getPartnerid();
        req.prepayId = weChatBean.getPrepayid();
        req.packageValue = weChatBean.getPackageX();
        req.nonceStr = weChatBean.getNoncestr();
        req.timeStamp = weChatBean.getTimestamp() + "";
        req.sign = weChatBean.getSign();
        ExtDataBean extDataBean = new ExtDataBean();
        extDataBean.setPayType("dialogPay");
        // extData carries a Gson-serialized ExtDataBean whose payType is "dialogPay".
        req.extData = new Gson().toJson(extDataBean);
        // sendReq returns false when the request cannot be handed to WeChat, and a toast then asks
        // the user to check that WeChat is installed.
        if (!wxApi.sendReq(req)) {
            ToastUtil.showToast("拉起微信失败，请确认手机是否安装微信应用");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg == null) {
            return;
        }
        if (arg instanceof EventBean) {
            EventBean bean = (EventBean) arg;
            if (bean.isPay_success()) {
                onPaySuccess();
            }
        }
    }


}

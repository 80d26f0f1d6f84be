/*
 * Runs a recharge dialog where the user picks a coin package and a payment type. It then creates a
 * server order and starts WeChat, Alipay or, for the "talvatia" channel, PayHelper. The chosen
 * package and pay type live in rechargeCoin, payMoney, subjectId, payMethod and payChannel.
 * loadSubjects and the two list callbacks write these fields, and createOrder reads them. Alipay
 * results go from a worker thread to the Handler, which calls checkOrder. A confirmed order, the
 * EventBus success tag or an Observer EventBean closes the dialog through dismissAndUnregister.
 */
package com.selneren.app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.bean.base.MessageEventBus;
import com.selneren.app.bean.home.YouthModeBean;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.bean.me.CoinBean;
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
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.eventbean.EventBean;
import com.selneren.app.pay.PayHelper;
import com.selneren.app.ui.me.adapter.RechargeDialogAdapter;
import com.selneren.app.ui.pay.adapter.PayTypeAdapter;
import com.selneren.app.ui.video.VideoCallActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.LoadingDialogUtil;
import com.selneren.app.utils.ScreenUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.UmEvent;
import com.selneren.app.view.recyclerview.GridSpacingItemDecoration;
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

import annotation.ContextParam;
import com.lzy.okgo.cache.CacheMode;
import app.network.ApiConfig;
import log.Logger;
import miniprogram.MiniProgramInfo;
import callback.OpenCallback;

/**
 * Implements Observer so that MessageEvent can push EventBean payment notices to it, and
 * View.OnClickListener for the close icon that the binding class wires up.
 */
public class PayDialog extends BaseDialog implements View.OnClickListener, Observer {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_pay_value)
    TextView tv_pay_value;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rv_pay_type)
    RecyclerView mRvPayType;

    private final int mode = 1;
    /**
     * Both default to "wechat" until loadSubjects finds an item with selected == 1 or the user
     * taps a pay type; createOrder sends the pair and chooses its payment route from it.
     */
    private String payMethod = "wechat";
    private String payChannel = "wechat";
    /**
     * The price, package id and coin count of the current package stay zero until loadSubjects or
     * a package tap copies them from the adapter data; createOrder posts them as the order
     * parameters.
     */
    private double payMoney;
    private int subjectId;
    private int rechargeCoin;
    private RechargeDialogAdapter rechargeAdapter;
    private GridLayoutManager layoutManager;
    private PayTypeAdapter payTypeAdapter;
    private boolean isEnabled = true;
    private String remark = "";
    /**
     * Built in the constructor with the no-argument Handler, so it is bound to the Looper of the
     * thread that creates the dialog; toAliPay's worker thread posts results to it.
     */
    private Handler handler;
    /**
     * Registered with ApiConfig.wechatAppId in initViews; toWeChatPay uses it, so initViews must
     * have run before a WeChat order comes back.
     */
    private IWXAPI wxApi;
    // 请求状态，true时不允许请求
    private boolean isRequesting;
    /**
     * Sent as "from" when packages are loaded, and mapped to an analytics label in
     * reportPayConfirm.
     */
    private int sourceType;
    private Activity activity;

    @SuppressLint("HandlerLeak")
    public PayDialog(
            @NonNull @ContextParam Activity activity,
            int sourceType
    ) {
        super(activity, 1, ScreenUtils.getScreenWidth(activity));
        this.activity = activity;
        this.sourceType = sourceType;

        // 异步处理返回结果
        handler = new Handler() {
            public void handleMessage(Message msg) {
                // Only what == 1 is handled, the code toAliPay uses; msg.obj is the Map that
                // PayTask.payV2 returns.
                if (msg.what == 1){
                    @SuppressWarnings("unchecked")
                    ZhiFuBaoPayResult payResult = new ZhiFuBaoPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "6001" counts as a user cancel and "6002" as a network error. Any
                    // other status, including an empty one, falls through to the success path,
                    // which parses the result JSON.
                    if (!TextUtils.isEmpty(resultStatus) && (resultStatus.equals("6001"))){
                        ToastUtil.showToast("您已取消支付");
                        UmEvent.onEventObject("me_pay_f","取消支付","取消支付");
                    } else if (!TextUtils.isEmpty(resultStatus) && (resultStatus.equals("6002"))){
                        ToastUtil.showToast("网络连接出错");
                    } else {
                        ZhiFuBaoPayResultInfo zhiFuBaoPayResultInfo = new Gson().fromJson(resultInfo, ZhiFuBaoPayResultInfo.class);
                        // checkOrder is called only when the parsed result has a trade response
                        // carrying the order number; the "me_pay_s" event is logged either way.
                        if (zhiFuBaoPayResultInfo != null && zhiFuBaoPayResultInfo.getAlipay_trade_app_pay_response() != null){

                            checkOrder(zhiFuBaoPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no());
                        }
                        UmEvent.onEventObject("me_pay_s","支付成功","支付成功");

                    }
                }
            }
        };
    }

    /**
     * 查询金币信息
     */
    private void loadCoinInfo() {
        // Fetches the coin balance with no parameters; tag(this) groups the request under this
        // dialog for OkGo.
        OkGo.<LzyResponse<CoinBean>>post("https://api.payapp.example/coin/my_info")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CoinBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CoinBean>> response) {
                        Logger.d("coin_my_info -->> ", "onSuccess");
                        // The view is checked because unbind can set tv_pay_value to null before
                        // the reply arrives.
                        if (tv_pay_value != null) {
                            tv_pay_value.setText("" + response.body().data.getTotal_coin());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CoinBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 生成订单信息
     */
    private void createOrder() {
        // 1、判断是否允许请求
        if (isRequesting) {
            // While one order request is in flight, further calls return at once; every path that
            // finishes the request with the activity still set clears the flag again.
            return;
        }
        isRequesting = true;

        // 加载动画
        LoadingDialogUtil.getInstance().showLoadingDialog(activity);

        // Posts the current selection; the server replies with the data needed for whichever
        // payment route the payChannel and payMethod pair selects.
        OkGo.<LzyResponse<PayParameterBean>>post("https://api.payapp.example/coin/order/create")
                .params("recharge_coin", rechargeCoin)  // 金币
                .params("pay_money", payMoney)          // 金额
                .params("subject_id", subjectId)        // 项目ID
                .params("pay_method", payMethod)        // 方式：alipay-支付宝，wechat-微信支付
                .params("pay_channel", payChannel)      // 充值渠道
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PayParameterBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PayParameterBean>> response) {
                        if (activity == null) {
                            return;
                        }
                        // A reply without data closes the loader and frees the guard, but shows no
                        // message.
                        if (response == null || response.body().data == null) {
                            isRequesting = false;
                            LoadingDialogUtil.getInstance().closeLoadingDialog();
                            return;
                        }
                        // Routing by pair: "talvatia" with alipay or wechat uses pay_info through
                        // PayHelper; alipay/alipay uses the order string; wechat/wechat uses
                        // wechatInfo. Any other pair reloads packages and channels; e.g. method
                        // "alipay" with channel "talvatia" goes to startTalvatiaPay.
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtil.showToast("正在拉起支付，请稍等..");
                        // 富有支付
                        if ("talvatia".equals(payChannel) &&
                                ("alipay".equals(payMethod) || "wechat".equals(payMethod))) {
                            if (response.body().data.getPay_info() == null) {
                                ToastUtil.showToast("支付信息为空");
                            } else {
                                if ("wechat".equals(payMethod)) {
                                    startTalvatiaWeChatPay(response.body().data.getPay_info());
                                } else {
                                    startTalvatiaPay(response.body().data.getPay_info());
                                }
                            }
                        } else if ("alipay".equals(payMethod) && "alipay".equals(payChannel)) {
                            // The Alipay route needs a non-empty order string before the SDK is
                            // started.
                            if (TextUtils.isEmpty(response.body().data.getAlipayInfo())) {
                                ToastUtil.showToast("获取订单信息失败,请重试~");
                            } else {
                                toAliPay(response.body().data.getAlipayInfo());
                            }
                        } else if ("wechat".equals(payMethod) && "wechat".equals(payChannel)) {
                            toWeChatPay(response.body().data.getWechatInfo());
                        } else {
                            ToastUtil.showToast("支付渠道不可用，请刷新后重试");
                            loadSubjects();
                        }
                        // The guard covers only order creation; the payment result arrives later
                        // through the handler or the events.
                        isRequesting = false;
                    }

                    @Override
                    public void onError(Response<LzyResponse<PayParameterBean>> response) {
                        super.onError(response);
                        // Error replies also free the guard and close the loader so the user can
                        // try again.
                        isRequesting = false;
                        LoadingDialogUtil.getInstance().closeLoadingDialog();

                        if (response.getException() instanceof MyServerException &&
                                ((MyServerException) response.getException()).getCode() == 200005) {
                            // 接口异常刷新一次充值信息
                            loadSubjects();
                        }
                    }
                });
    }

    /**
     * 初始化充值项目
     */
    private void loadSubjects() {
        // Loads the packages, the optional tip and the payment channels offered for this
        // sourceType.
        OkGo.<LzyResponse<SubjectsBean>>post("https://api.payapp.example/coin/subjects")
                .cacheMode(CacheMode.NO_CACHE)
                .params("from",sourceType)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<SubjectsBean>>() {
                    @Override
                    public void onCacheSuccess(Response<LzyResponse<SubjectsBean>> response) {
                        Logger.d("yyyy", "onCacheSuccess");
                        // A cached reply takes the same path as a live one.
                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<SubjectsBean>> response) {
                        if (activity == null) {
                            return;
                        }

                        List<SubjectsBean.ListBean> list = response.body().data.getList();

                        // The hint is shown only when the server sends a non-empty tip; otherwise
                        // it is removed from the layout.
                        if (!TextUtils.isEmpty(response.body().data.getTip()))
                        {
                            tv_hint.setText(response.body().data.getTip());
                            tv_hint.setVisibility(View.VISIBLE);

                        }
                        else
                        {
                            tv_hint.setVisibility(View.GONE);
                        }

                        // The first package becomes the default selection. If item 0 has coin 60,
                        // rmb 6.0 and subject_id 11, then rechargeCoin is 60, payMoney 6.0,
                        // subjectId 11, and the highlight id is "11". A null or empty list leaves
                        // the old values and data.
                        if (list != null && list.size() > 0) {

                            rechargeAdapter.setNewData(list);
                            rechargeAdapter.setId("" + rechargeAdapter.getData().get(0).getSubject_id());
                            rechargeCoin = rechargeAdapter.getData().get(0).getCoin();
                            payMoney = rechargeAdapter.getData().get(0).getRmb();
                            subjectId = rechargeAdapter.getData().get(0).getSubject_id();
                        }

                        // 充值渠道
                        if (response.body().data.getPay_channel() != null) {
                            List<PayTypeBean> payTypes = response.body().data.getPay_channel();
                            // 获取选中的
                            for (PayTypeBean item : payTypes) {
                                if (item.getSelected() == 1) {
                                    payMethod = item.getPayMethod();
                                    payChannel = item.getChannel();
                                    Logger.d(" payMethod = " + payMethod + ", payChannel = " + payChannel);
                                }
                            }
                            if (payTypeAdapter != null) {
                                payTypeAdapter.updateItems(payTypes);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SubjectsBean>> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Removes both subscriptions, then dismisses only if the host activity is neither finishing
     * nor destroyed. It can run more than once for one payment: checkOrder posts the success tag
     * that messageEvent handles and then calls this directly.
     */
    private void dismissAndUnregister() {
        MessageEvent.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dismiss();
        }
    }


    private void initRecharge() {
        // Packages are shown in three columns.
        layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(layoutManager);
        rechargeAdapter = new RechargeDialogAdapter();
        rechargeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only taps on the ll_money child change the selection; the tapped item's coin,
                // rmb and subject_id become the order values, and setId moves the highlight.
                if (view.getId() == R.id.ll_money) {
                    rechargeCoin = rechargeAdapter.getData().get(position).getCoin();
                    payMoney = rechargeAdapter.getData().get(position).getRmb();
                    subjectId = rechargeAdapter.getData().get(position).getSubject_id();
                    rechargeAdapter.setId("" + rechargeAdapter.getData().get(position).getSubject_id());
                }
            }
        });
        rv_list.setAdapter(rechargeAdapter);
    }


    private void initPayType() {
        payTypeAdapter = new PayTypeAdapter(activity);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 2);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        mRvPayType.setLayoutManager(layoutManager);
        mRvPayType.addItemDecoration(new GridSpacingItemDecoration(2, activity.getResources().getDimensionPixelOffset(R.dimen.dp_10), false));
        mRvPayType.setAdapter(payTypeAdapter);

        // Tapping a pay type starts the purchase directly; there is no separate confirm button.
        payTypeAdapter.setOnItemClickListener(this::onPayTypeSelected);
    }

    /**
     * The pair is stored before the fast-click check, so a tap that is throttled still changes
     * what the next order uses. The rest runs only when isFastClick returns true.
     */
    private void onPayTypeSelected(PayTypeBean bean) {
        payMethod = bean.getPayMethod();
        payChannel = bean.getChannel();
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // 拉起支付挂断当前电话
        if (AgoraCallProxy.getInstance().getFormSystem() == 1) {
            // When the call proxy reports getFormSystem() == 1, every call is hung up and a
            // hosting VideoCallActivity is finished before the order starts.
            AgoraCallProxy.getInstance().handUpAllCall(null);
            if (activity != null && activity instanceof VideoCallActivity) {
                VideoCallActivity callActivity = (VideoCallActivity) activity;
                if (callActivity != null && !callActivity.isFinishing()) {
                    callActivity.finish();
                }
            }
        }
        // reportPayConfirm is logged even when createOrder returns early because a request is
        // already in flight.
        createOrder();
        reportPayConfirm();
    }

    /**
     * 显示青少年模式限制弹窗
     */
    private void showYouthModeLimit() {
        YouthModeLimitDialog limitDialog = new YouthModeLimitDialog(activity);
        limitDialog.show();
    }


    /**
     * 调起富有支付，支付宝支付
     */
    private void startTalvatiaPay(PayParameterBean.PayInfoBean payInfo) {
        // payMethod is passed along, so PayHelper gets the method chosen at the time of the call.
        PayHelper.startFyPay(activity, payInfo, payMethod);
    }

    /**
     * 调起富有微信支付
     */
    private void startTalvatiaWeChatPay(PayParameterBean.PayInfoBean payInfo) {
        // Exceptions from the WeChat route are caught, so bad parameters show a message instead of
        // ending the app.
        try {
            PayHelper.startFyWechatPay(activity, payInfo);
        } catch (Exception e) {
            Logger.e("Start Talvatia WeChat pay failed: " + e.getMessage());
            ToastUtil.showToast("微信支付参数异常，请刷新后重试");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_view;
    }

    @Override
    protected void initViews() {
        // initRecharge and initPayType must run before loadSubjects, because its reply writes into
        // rechargeAdapter and payTypeAdapter.
        initRecharge();

        wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp(ApiConfig.wechatAppId);

        initPayType();

        // These two registrations are undone only by dismissAndUnregister.
        MessageEvent.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        loadSubjects();
    }

    /**
     * Delivered on the main thread; only the "PAY_DG_SUCCESS_EVENT" tag closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEventBus messageEvent) {
        if (activity == null) {
            return;
        }
        if ("PAY_DG_SUCCESS_EVENT".equals(messageEvent.getTag())) {
            dismissAndUnregister();
        }
    }

    @Override
    @OnClick({R.id.iv_close_rdia})
    public void onClick(View view) {
        // The close icon is the only view handled; it passes the same fast-click check as pay-type
        // taps.
        switch (view.getId()) {
            case R.id.iv_close_rdia:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                dismissAndUnregister();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The balance is fetched again each time the dialog is shown, after the window is up.
        loadCoinInfo();
        Logger.d("  show -->> ");
    }


    /**
     * 拉起微信小程序获取支付凭证
     */
    public void startWeChatPay(MiniProgramInfo miniProgramInfo) {
        String appId = miniProgramInfo.getWxAppId();

        // Uses its own IWXAPI registered with the mini program's app id, not the shared wxApi.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramInfo.getGhOriId(); // 填小程序原始id
        // "token_id=" is appended directly to pathUrl, so pathUrl must end with its own "?" or
        // "&"; "pages/pay?" with token "abc" gives "pages/pay?token_id=abc".
        req.path = miniProgramInfo.getPathUrl() + "token_id=" + miniProgramInfo.getTokenId();                  //拉起小程序页面的可带参路径
        // Integer.parseInt throws NumberFormatException if the type string is not a number.
        req.miniprogramType = Integer.parseInt(miniProgramInfo.getMiniProgramType());// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public void toAliPay(final String alipayInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result is
        // handed to the handler as what == 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The PayTask is built on the top activity from ActivityUtils, not on the field
                // activity.
                PayTask alipay = new PayTask(ActivityUtils.getTopActivity());
                Map<String, String> result = alipay.payV2(alipayInfo, true);
                result.toString();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    public void toWeChatPay(PayParameterBean.WeChatBean mWxProps) {

        PayReq request = new PayReq();
        request.appId = mWxProps.getAppid();
        request.partnerId = mWxProps.getPartnerid();
        request.prepayId = mWxProps.getPrepayid();
        request.packageValue = mWxProps.getPackageX();
        request.nonceStr = mWxProps.getNoncestr();
        // The numeric timestamp becomes a string by concatenation, since PayReq holds it as a
        // String.
        request.timeStamp = mWxProps.getTimestamp() + "";
        request.sign = mWxProps.getSign();

        ExtDataBean extDataBean = new ExtDataBean();
        extDataBean.setPayType("dialogPay");
        // Adds an extData JSON with payType "dialogPay" to the request.
        request.extData = new Gson().toJson(extDataBean);
        // sendReq returns false when WeChat cannot be launched; the user is then asked to check
        // that it is installed.
        boolean b = wxApi.sendReq(request);
        if (!b) {
            ToastUtil.showToast("拉起微信失败，请确认手机是否安装微信应用");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Null arguments and anything other than an EventBean are ignored; only isPay_success()
        // closes the dialog.
        if (arg == null) {
            return;
        }
        if (arg instanceof EventBean) {
            if (((EventBean) arg).isPay_success()) {
                // 关闭页面
                dismissAndUnregister();
            }
        }
    }

    /**
     * Maps sourceType to an analytics label: 0 and 1 give "me_pay_c", 2 private message, 3 call, 4
     * gift; other values keep the "me_pay_c" default. For example, 3 gives "vcall_pay_c".
     */
    private void reportPayConfirm() {
        String labelId = "me_pay_c";
        String event = "确认支付";
        switch (sourceType) {
            case 0:
            case 1:
                labelId = "me_pay_c";
                event = "确认支付";
                break;
            case 2:
                labelId = "pay_pay_c";
                event = "私信-确认支付";
                break;
            case 3:
                labelId = "vcall_pay_c";
                event = "通话-确认支付";
                break;
            case 4:
                labelId = "gift_pay_c";
                event = "礼物-确认支付";
                break;
        }
        UmEvent.onEventObject(labelId, event, event);
    }

    /**
     * 检查订单信息
     */
    private void checkOrder(String orderNo) {
        // Asks the server for the status of the Alipay order by out_trade_no.
        OkGo.<LzyResponse<PayResultBean>>post("https://api.payapp.example/coin/order/check")
                .params("out_trade_no", orderNo)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PayResultBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PayResultBean>> response) {
                        // Status 1 means paid. The success tag goes out to other listeners and the
                        // dialog closes and unregisters. Other statuses show the server
                        // description, or a generic failure if there is no data, and call plain
                        // dismiss(), which leaves both subscriptions registered.
                        if (response.body().data != null && response.body().data.getStatus() == 1) {
                            EventBus.getDefault().post(new MessageEventBus("PAY_DG_SUCCESS_EVENT", "PAY_DG_SUCCESS_EVENT"));
                            ToastUtil.showToast("充值成功");
                            dismissAndUnregister();
                        } else {
                            if (response.body().data == null) {

                                ToastUtil.showToast("充值失败");
                            } else {
                                ToastUtil.showToast(response.body().data.getStatus_desc());
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PayResultBean>> response) {
                        // A failed check gets only the base error handling, and the dialog stays
                        // open.
                        super.onError(response);
                    }

                });

    }


    /**
     * 查询青少年模式是否开启
     */
    private void checkYouthMode(OpenCallback callback) {
        // Reports through the callback whether youth mode is on: true only for status 1, false for
        // other statuses, a null response or an error; no cacheMode is set on this request.
        OkGo.<LzyResponse<YouthModeBean>>post("https://api.payapp.example/user/teen/get")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<YouthModeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<YouthModeBean>> response) {
                        Logger.d("  onSuccess ");
                        // If the activity is gone, the callback is never called, not even with
                        // false.
                        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        if (response != null) {
                            if (response.body().data.getStatus() == 1) {
                                if (callback != null) {

                                    callback.onOpen(true);
                                }
                            } else {
                                if (callback != null) {

                                    callback.onOpen(false);
                                }
                            }
                        } else {
                            if (callback != null) {

                                callback.onOpen(false);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<YouthModeBean>> response) {
                        super.onError(response);
                        Logger.d("  onError ");
                        if (callback != null) {

                            callback.onOpen(false);
                        }
                    }
                });
    }



}

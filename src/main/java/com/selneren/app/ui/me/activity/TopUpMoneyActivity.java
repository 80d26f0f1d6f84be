/*
 * Runs the coin top-up screen, which shows the coin balance, a grid of recharge amounts and a list
 * of payment channels. init wires the views and loads amounts and channels from the subjects
 * endpoint, and onResume refreshes the balance. Tapping a channel stores its method and channel in
 * payMethod and payMode and creates an order at once. The order response is routed by that pair to
 * the Alipay SDK, the WeChat SDK or PayHelper. Pay-success events from the shared MessageEvent
 * observable either close the screen or reload the balance, depending on the "from" extra.
 */
package com.selneren.app.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.cache.CacheMode;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.bean.me.CoinBean;
import com.selneren.app.bean.me.PayParameterBean;
import com.selneren.app.bean.me.PayResultBean;
import com.selneren.app.bean.me.SubjectsBean;
import com.selneren.app.bean.me.ZhiFuBaoPayResult;
import com.selneren.app.bean.me.ZhiFuBaoPayResultInfo;
import com.selneren.app.bean.pay.PayTypeBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callback.MyServerException;
import com.selneren.app.eventbean.EventBean;
import com.selneren.app.pay.PayHelper;
import com.selneren.app.ui.me.adapter.TopUpMoneyAdapter;
import com.selneren.app.ui.pay.adapter.PayTypeAdapter;
import com.selneren.app.ui.web.CommonWebViewActivity;
import com.selneren.app.utils.LoadingDialogUtil;
import com.selneren.app.utils.OpenInstallUtils;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.StringUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.UmEvent;
import com.selneren.app.view.recyclerview.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.network.ApiConfig;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import log.Logger;

/**
 * 充值中心
 */
public class TopUpMoneyActivity extends BaseActivity implements Observer {

    /**
     * These views are assigned by TopUpMoneyActivity_ViewBinding, which throws if any of these ids
     * is missing from the layout.
     */
    @BindView(R.id.tv_money_value)
    TextView tv_money_value;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_pay_type)
    RecyclerView mRvPayType;
    @BindView(R.id.tv_pay_agreement)
    TextView tvAgreeMent;
    @BindView(R.id.alipay_coin)
    TextView alipayCoin;

    /**
     * Its selected item supplies the coin, rmb and subject_id values that createOrder sends.
     */
    private TopUpMoneyAdapter mAdapter;
    private PayTypeAdapter mPayTypeAdapter;
    /**
     * Registered once in init with ApiConfig.wechatAppId and reused by every toWeChatPay call.
     */
    private IWXAPI msgApi;

    /**
     * Null or empty when the screen was opened without the extra. update() then finishes the
     * activity on payment success instead of reloading the balance.
     */
    private String from;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_up_money;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        from = getIntent().getStringExtra("from");
        // The grid has two columns with a 10dp gap and no item animator, so list updates from
        // payChannelList are not animated.
        GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 2);
        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(layoutmanager);
        rv_list.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.dp_10), false));
        rv_list.setItemAnimator(null);
        mAdapter = new TopUpMoneyAdapter(mContext);
        initPayType();
        rv_list.setAdapter(mAdapter);
        // The API is created with a null app id and then registered with the configured one, and
        // toWeChatPay's sendReq depends on that registration.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp(ApiConfig.wechatAppId);

        //返回
        iv_back.setOnClickListener(view -> {
            finish();
        });

        // Picking an amount only refreshes the Alipay tip; no order is created until a channel is
        // tapped.
        mAdapter.setTopUpMoneyClickLis(bean -> {
            setAlipayCoin(bean);
        });
        // Removed again in onDestroy so the shared observable stops calling into a destroyed
        // activity.
        MessageEvent.getInstance().addObserver(this);
        //获取支付渠道
        payChannelList();
    }

    /**
     * 支付方式
     */
    private String payMethod = "wechat";
    /**
     * Both default to wechat. payChannelList overwrites them with the channel the server marks as
     * selected, and each channel tap overwrites them again.
     */
    private String payMode = "wechat";

    /**
     * 初始化 支付方式
     */
    private void initPayType() {
        mPayTypeAdapter = new PayTypeAdapter(mContext);
        mRvPayType.setLayoutManager(new LinearLayoutManager(mContext));
        mRvPayType.setAdapter(mPayTypeAdapter);

        // A channel tap both selects and pays, so createOrder runs immediately with the currently
        // selected amount. The tap events are reported after the request is sent.
        mPayTypeAdapter.setOnItemClickListener(bean -> {
            payMethod = bean.getPayMethod();
            payMode = bean.getChannel();
            createOrder();
            //记录上报 点击支付
            OpenInstallUtils.reportPoint("me_pay_c");
            UmEvent.onEventObject(UmEvent.PAY_BUTTION, UmEvent.RECHARGE_ACTIVITY_NAME, UmEvent.PAY_BUTTION_NAME);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageEvent.getInstance().deleteObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded on every resume, including the return from an external payment
        // app.
        myAccountInfo();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only EventBean payloads whose pay_success is true have any effect; other notifications
        // from the shared observable are ignored.
        if (arg == null)
            return;

        if (arg instanceof EventBean) {
            boolean pay_success = ((EventBean) arg).isPay_success();
            if (pay_success) {
                if (TextUtils.isEmpty(from))
                    finish();
                else {
                    myAccountInfo();
                }
            }
        }
    }

    /**
     * 显示充值说明
     */
    private void setAlipayCoin(SubjectsBean.ListBean mbaseBean) {
        // Null when nothing is selected, for example after an empty subjects list.
        if (mbaseBean == null)
            return;
        //是否有 支付宝
        final boolean haveAliPay = mPayTypeAdapter.isHaveAliPay();

        // The tip is hidden whenever the channel list has no Alipay entry, whatever amount is
        // selected.
        if (!haveAliPay) {
            alipayCoin.setVisibility(View.GONE);
            return;
        }

        alipayCoin.setText(StringUtils.show(mbaseBean.getAlipay_send_coin_tips(), ""));
        // An empty tip hides the view, so amounts without tip text show nothing.
        alipayCoin.setVisibility(!TextUtils.isEmpty(mbaseBean.getAlipay_send_coin_tips()) ? View.VISIBLE : View.GONE);

    }

    /**
     * Set before the request and cleared in the callbacks' exit paths. A second tap while it is
     * true returns without a toast.
     */
    private boolean isCreateOrder; // 是否正在创建订单 防止重复点击 请求多次

    /**
     * 创建订单
     */
    private void createOrder() {

        // The selection check runs before the busy check, so an empty selection always shows the
        // toast and leaves the flag cleared.
        if (mAdapter == null || mAdapter.getSelectData() == null) {
            ToastUtil.showToast("选择充值金额为空 ");
            isCreateOrder = false;
            return;
        }

        if (isCreateOrder) {
            return;
        }
        isCreateOrder = true;

        LoadingDialogUtil.getInstance().showLoadingDialog(mContext);

        // The parameters are read from the selected amount at call time. tag(this) groups the
        // request under this activity.
        OkGo.<LzyResponse<PayParameterBean>>post("https://api.example/coin/order/create")//
                .params("recharge_coin", mAdapter.getSelectData().getCoin())//金币数量
                .params("pay_money", mAdapter.getSelectData().getRmb())//现金/元
                .params("pay_method", payMethod)//
                .params("pay_channel", payMode)//
                .params("subject_id", mAdapter.getSelectData().getSubject_id())//充值配置id
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PayParameterBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PayParameterBean>> response) {
                        // Results that arrive after the screen has closed are dropped, so dead
                        // views and dialogs are not touched.
                        if (isDestroyed() || isFinishing())
                            return;

                        if (response == null || response.body().data == null) {
                            isCreateOrder = false;
                            LoadingDialogUtil.getInstance().closeLoadingDialog();
                            return;
                        }

                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        Logger.d(" payMethod = " + payMethod + ", payChannel = " + payMode);
                        ToastUtil.showToast("正在拉起支付，请稍等~");

                        // 富友支付（支付宝 / 微信）
                        if ("talvatia".equals(payMode) && ("alipay".equals(payMethod) || "wechat".equals(payMethod))) {
                            if (response.body().data.getPay_info() == null) {
                                ToastUtil.showToast("支付信息为空");
                            } else if ("wechat".equals(payMethod)) {
                                toFyWechatPay(response.body().data.getPay_info());
                            } else {
                                toFyPay(response.body().data.getPay_info());
                            }
                        } else if ("alipay".equals(payMethod) && "alipay".equals(payMode)) { // 支付宝支付
                            if (TextUtils.isEmpty(response.body().data.getAlipayInfo())) {
                                ToastUtil.showToast("获取订单信息失败,请重试~");
                            } else {
                                toAliPay(response.body().data.getAlipayInfo());
                            }
                        } else if ("wechat".equals(payMethod) && "wechat".equals(payMode)) { // 微信支付
                            // toWeChatPay handles a missing WeChat block itself with a toast.
                            toWeChatPay(response.body().data.getWechatInfo());
                        } else { // 支付渠道不可用，刷新支付列表重新选择
                            ToastUtil.showToast("支付渠道不可用，请刷新后重试");
                            payChannelList();
                        }

                        // The flag is cleared right after the payment is launched, so another tap
                        // can create a new order while the external app is open.
                        isCreateOrder = false;
                    }

                    @Override
                    public void onError(Response<LzyResponse<PayParameterBean>> response) {
                        super.onError(response);
                        isCreateOrder = false;
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        // Only server error code 200005 reloads the channel list. Any other error
                        // just closes the dialog and releases the flag.
                        if (response.getException() instanceof MyServerException) {
                            MyServerException mExcp = (MyServerException) response.getException();
                            if (mExcp.getCode() == 200005) {
                                payChannelList();
                            }
                        }
                    }
                });

    }

    /**
     * 全部币
     */
    private void myAccountInfo() {

        OkGo.<LzyResponse<CoinBean>>post("https://api.example/coin/my_info")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this).execute(new JsonCallback<LzyResponse<CoinBean>>() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(Response<LzyResponse<CoinBean>> response) {
                // The null check covers a callback that arrives after unbind cleared the view. The
                // new value fades from 0.45 to full opacity over 220 ms.
                if (tv_money_value != null) {
                    tv_money_value.setAlpha(0.45f);
                    tv_money_value.setText("" + response.body().data.getRecharge_coin());
                    tv_money_value.animate().alpha(1f).setDuration(220).start();
                }
            }

            @Override
            public void onError(Response<LzyResponse<CoinBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 金币充值渠道 列表
     */
    private void payChannelList() {

        OkGo.<LzyResponse<SubjectsBean>>post("https://api.example/coin/subjects")//
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<SubjectsBean>>() {
                    // Cached responses, if delivered, are handled exactly like network responses.
                    @Override
                    public void onCacheSuccess(Response<LzyResponse<SubjectsBean>> response) {
                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<SubjectsBean>> response) {
                        if (isFinishing() || isDestroyed())
                            return;

                        if (mContext == null)
                            return;

                        Logger.d(" coin_subjects onSuccess ");

                        final List<SubjectsBean.ListBean> subjects = response.body().data.getList();
                        if (subjects != null && subjects.size() > 0) {
                            // The first amount is preselected so createOrder has a selection as
                            // soon as the list loads.
                            subjects.get(0).setIsSelect(1);
                            mAdapter.updateItems(subjects);
                        }

                        if (response.body().data.getPay_channel() != null) {
                            final List<PayTypeBean> payChannel = response.body().data.getPay_channel();

                            // If several channels are marked selected, the last one wins. If none
                            // is, the previous payMethod and payMode stay.
                            for (PayTypeBean mPayChannel : payChannel) {
                                if (mPayChannel.getSelected() == 1) {
                                    payMethod = mPayChannel.getPayMethod();
                                    payMode = mPayChannel.getChannel();

                                    Logger.d(" payMethod = " + payMethod + ", payChannel = " + payMode);
                                }
                            }

                            if (mPayTypeAdapter != null) {
                                mPayTypeAdapter.updateItems(payChannel);
                                // The tip is re-evaluated here because it depends on whether the
                                // new channel list contains Alipay.
                                setAlipayCoin(mAdapter.getSelectData());
                            }
                        }

                        // 协议
                        if (!TextUtils.isEmpty(response.body().data.getProtocol())) {
                            // The link is clickable only when a protocol URL is supplied. The
                            // listener captures this response, so a later reload that has a URL
                            // replaces it.
                            tvAgreeMent.setOnClickListener(v -> {
                                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                                intent.putExtra("url", response.body().data.getProtocol());
                                startActivity(intent);
                            });
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<SubjectsBean>> response) {
                        super.onError(response);
                    }
                });


    }


    //**************************************************** 支付宝支付 ************************************************

    private final int SDK_PAY_FLAG = 1;

    /**
     * The Handler is created during field initialisation, so it binds to that thread's looper. It
     * receives the Alipay result map that toAliPay posts from its worker thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    final ZhiFuBaoPayResult payRes = new ZhiFuBaoPayResult((Map<String, String>) msg.obj);
                    final String result = payRes.getResult();// 同步返回数据
                    final String resultStatus = payRes.getResultStatus();
                    // Statuses 6001 and 6002 get the cancel and network-error toasts. Every other
                    // status, including an empty one, goes to the server check and is reported as
                    // a success event.
                    if (!TextUtils.isEmpty(resultStatus) && resultStatus.equals("6001")) {
                        ToastUtil.showToast("您已取消支付");
                        UmEvent.onEventObject("me_pay_f", "取消支付", "取消支付");
                    } else if (!TextUtils.isEmpty(resultStatus) && resultStatus.equals("6002")) {
                        ToastUtil.showToast("网络连接出错");
                    } else {
                        // 回调服务器查询用户 是否支付成功
                        ZhiFuBaoPayResultInfo mResultInfo = new Gson().fromJson(result, ZhiFuBaoPayResultInfo.class);
                        if (mResultInfo != null && mResultInfo.getAlipay_trade_app_pay_response() != null) {
                            aliPayCallBack(mResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no());
                        }

                        UmEvent.onEventObject("me_pay_s", "支付成功", "支付成功");
                    }
                    break;
            }
        }
    };

    /**
     * 查询 支付宝 支付 结果
     */
    private void aliPayCallBack(String out_trade_no) {

        // A status of 1 opens ZhiFuBaoPayResultActivity with the paid amount. Any other status, or
        // missing data, shows a toast instead. Both outcomes finish this screen.
        OkGo.<LzyResponse<PayResultBean>>post("https://api.example/coin/order/check")
                .params("out_trade_no", out_trade_no)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this).execute(new JsonCallback<LzyResponse<PayResultBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<PayResultBean>> response) {
                if (response.body().data != null && response.body().data.getStatus() == 1) {
                    Intent mAlipayResultIntent = new Intent(mContext, ZhiFuBaoPayResultActivity.class);
                    mAlipayResultIntent.putExtra("money", response.body().data.getPay_money());//
                    startActivity(mAlipayResultIntent);
                    finish();
                } else {
                    if (response.body().data == null) {
                        ToastUtil.showToast("支付失败");
                    } else {
                        ToastUtil.showToast(response.body().data.getStatus_desc());
                    }
                    finish();
                }

            }

            @Override
            public void onError(Response<LzyResponse<PayResultBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void toAliPay(final String payInfo) {

        if (TextUtils.isEmpty(payInfo)) {
            ToastUtil.showToast("获取订单号失败，请重试");
            return;
        }

        // payV2 runs on the new thread, and its result map is posted back through mHandler with
        // what set to SDK_PAY_FLAG.
        final Runnable payRunnable = () -> {
            // 构造PayTask 对象
            final PayTask alipay = new PayTask(TopUpMoneyActivity.this);
            // 调用支付接口，获取支付结果
            final Map<String, String> result = alipay.payV2(payInfo, true);

            result.toString();

            final Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        final Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付提交数据
     */
    public void toWeChatPay(final PayParameterBean.WeChatBean mChatBean) {

        if (mChatBean == null) {
            ToastUtil.showToast("获取订单信息失败，请重试");
            return;
        }

        ToastUtil.showToast("正在拉起支付，请稍等...");
        // The server's prepay fields are copied into the SDK request, and the numeric timestamp is
        // turned into a string by concatenation.
        final PayReq request = new PayReq();
        request.appId = mChatBean.getAppid();
        request.partnerId = mChatBean.getPartnerid();
        request.prepayId = mChatBean.getPrepayid();
        request.packageValue = mChatBean.getPackageX();
        request.nonceStr = mChatBean.getNoncestr();
        request.timeStamp = "" + mChatBean.getTimestamp();
        request.sign = mChatBean.getSign();

        // A false return means the request was not dispatched, which the toast reports to the user
        // as WeChat not being installed.
        boolean flag = msgApi.sendReq(request);
        if (!flag) {
            ToastUtil.showToast("拉起微信失败，请确认手机是否安装微信应用");
        }
    }

    /**
     * 富友支付
     *
     * @param payInfo 支付信息
     */
    private void toFyPay(final PayParameterBean.PayInfoBean payInfo) {
        // Passes the current payMethod along, so this path serves the non-WeChat method of the
        // "talvatia" channel.
        PayHelper.startFyPay(this, payInfo, payMethod);
    }

    /**
     * 富友微信支付
     *
     * @param payInfo 支付信息
     */
    private void toFyWechatPay(final PayParameterBean.PayInfoBean payInfo) {
        // Exceptions from PayHelper are caught here, so bad parameters show a toast instead of
        // escaping into the order callback.
        try {
            PayHelper.startFyWechatPay(this, payInfo);
        } catch (Exception e) {
            Logger.e("Start Talvatia WeChat pay failed: " + e.getMessage());
            ToastUtil.showToast("微信支付参数异常，请刷新后重试");
        }
    }

}

/*
 * Loads the page once in initData and fills the header, the package list and the pay channels from
 * one response. Selection state lives in selected, which both the list highlight and createOrder
 * read. Order creation then branches on the channel's name to one of three payment paths. Only an
 * Alipay success reloads the page here; the other paths end after starting the payment.
 */
package com.selneren.app.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.bean.me.PayParameterBean;
import com.selneren.app.bean.me.VipSubjectsBean;
import com.selneren.app.bean.me.ZhiFuBaoPayResult;
import com.selneren.app.bean.pay.PayTypeBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.ActivityVipBinding;
import com.selneren.app.pay.PayHelper;
import com.selneren.app.ui.pay.adapter.PayTypeAdapter;
import com.selneren.app.ui.web.CommonWebViewActivity;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.network.ApiConfig;

/**
 * The VIP page (/vip/subjects): the user's card and VIP state, the privileges, the packages to choose from and the
 * pay channels; tapping a channel orders the chosen package (/coin/order/create with vip_id) and starts that payment,
 * as the top-up centre does.
 */
public class VipActivity extends BaseActivity<ActivityVipBinding> {

    /**
     * Index into the package list; it starts at 0, so the first package is chosen until the user
     * taps one.
     */
    private int selected;
    private final BaseQuickAdapter<VipSubjectsBean.ListBean, BaseViewHolder> vipAdapter =
            new BaseQuickAdapter<VipSubjectsBean.ListBean, BaseViewHolder>(R.layout.item_vip) {
                @Override
                protected void convert(BaseViewHolder helper, VipSubjectsBean.ListBean item) {
                    ((TextView) helper.getView(R.id.tv_name)).setText(item.getName());
                    ((TextView) helper.getView(R.id.tv_price)).setText("¥" + item.getRmb());
                    // indexOf runs a search through the list on each bind to find this item's
                    // position; the row matching selected gets the highlight colour and every
                    // other row white.
                    helper.itemView.setBackgroundColor(getData().indexOf(item) == selected ? Color.parseColor("#F8E3C0") : Color.WHITE);
                }
            };
    private PayTypeAdapter payAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());
        LoginBean.UserInfoBean info = Shareds.getInstance().getMyInfo();
        if (info != null) {
            ImageLoadeUtils.loadImage(mContext, info.getAvatar(), bind.ivAvatar);
        }
        bind.rvVip.setLayoutManager(new LinearLayoutManager(mContext));
        bind.rvVip.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap only moves the highlight; no order is made until a pay channel is tapped.
            selected = position;
            vipAdapter.notifyDataSetChanged();
        });
        payAdapter = new PayTypeAdapter(mContext, true);
        bind.rvPayChannel.setLayoutManager(new LinearLayoutManager(mContext));
        bind.rvPayChannel.setAdapter(payAdapter);
        // Tapping a channel orders the package currently chosen at once, with no confirm step.
        payAdapter.setOnItemClickListener(this::createOrder);
    }

    @Override
    protected void initData() {
        OkGo.<LzyResponse<VipSubjectsBean>>post("https://api.app.example/vip/subjects")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<VipSubjectsBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<VipSubjectsBean>> response) {
                        VipSubjectsBean data = response.body().data;
                        // A null or empty expiry date counts as not VIP; any non-empty date counts
                        // as VIP, whatever its value.
                        boolean vip = !TextUtils.isEmpty(data.getVip_expire_date());
                        LoginBean.UserInfoBean info = Shareds.getInstance().getMyInfo();
                        // Shows the saved nickname, or an empty string when no user info is
                        // stored, with a flag of 1 for VIP and 0 otherwise.
                        bind.tvName.setTextData(info == null ? "" : info.getNick_name(), vip ? 1 : 0, Color.WHITE);
                        bind.tvVipStatus.setText(vip ? "会员有效期至 " + data.getVip_expire_date() : "未开通会员");
                        bind.tvDesc1.setText(data.getDesc());
                        // Replaces the package list without resetting selected, so the index may
                        // point past the new list's end.
                        vipAdapter.setNewData(data.getList());
                        payAdapter.updateItems(data.getPay_channel());
                        // The listener is set again on each reload and captures this response's
                        // data, so the protocol link always follows the last load.
                        bind.tvWebview.setOnClickListener(v -> startActivity(
                                new Intent(mContext, CommonWebViewActivity.class).putExtra("url", data.getProtocol())));
                    }
                });
    }

    private void createOrder(PayTypeBean channel) {
        // With no packages loaded there is nothing to order, so a channel tap is ignored.
        if (vipAdapter.getData().isEmpty()) {
            return;
        }
        // The package comes from selected; the order sends its id and price together with the
        // tapped channel's method and channel names.
        VipSubjectsBean.ListBean subject = vipAdapter.getItem(selected);
        OkGo.<LzyResponse<PayParameterBean>>post("https://api.app.example/coin/order/create")
                .params("vip_id", subject.getVip_id())
                .params("pay_money", subject.getRmb())
                .params("pay_method", channel.getPayMethod())
                .params("pay_channel", channel.getChannel())
                .tag(this)
                .execute(new JsonCallback<LzyResponse<PayParameterBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PayParameterBean>> response) {
                        PayParameterBean order = response.body().data;
                        // Exact name checks pick the path, for example a channel named "alipay"
                        // goes to aliPay; any name not matched goes to WeChat, including an empty
                        // or null one.
                        if ("talvatia".equals(channel.getChannel())) {
                            PayHelper.startFyPay(mContext, order.getPay_info(), channel.getPayMethod());
                        } else if ("alipay".equals(channel.getChannel())) {
                            aliPay(order.getAlipayInfo());
                        } else {
                            weChatPay(order.getWechatInfo());
                        }
                    }
                });
    }

    /** Alipay answers on its own thread; a cancel or failure is told, a success shows the VIP state again. */
    private void aliPay(String payInfo) {
        // Created on the calling thread but bound to the main looper, so the posted result code
        // always runs on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // payV2 blocks until the Alipay flow ends, so it must stay off the main thread.
            ZhiFuBaoPayResult result = new ZhiFuBaoPayResult(new PayTask(mContext).payV2(payInfo, true));
            main.post(() -> {
                // Status 9000 reloads the page data; every other status shows a toast, with its
                // own message for 6001.
                if ("9000".equals(result.getResultStatus())) {
                    initData();
                } else {
                    ToastUtil.showToast("6001".equals(result.getResultStatus()) ? "您已取消支付" : "支付失败");
                }
            });
        }).start();
    }

    private void weChatPay(PayParameterBean.WeChatBean info) {
        PayReq request = new PayReq();
        request.appId = info.getAppid();
        request.partnerId = info.getPartnerid();
        request.prepayId = info.getPrepayid();
        request.packageValue = info.getPackageX();
        request.nonceStr = info.getNoncestr();
        // The timestamp is turned into a string by concatenation because the request field takes
        // text.
        request.timeStamp = "" + info.getTimestamp();
        request.sign = info.getSign();
        // sendReq returns false when the request cannot be handed to WeChat, and only then is a
        // toast shown; the payment result itself is not handled here.
        if (!WXAPIFactory.createWXAPI(mContext, ApiConfig.wechatAppId).sendReq(request)) {
            ToastUtil.showToast("拉起微信失败，请确认手机是否安装微信应用");
        }
    }
}

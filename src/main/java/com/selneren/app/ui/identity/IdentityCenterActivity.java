/*
 * Shows the user's verification status for the ID card, phone, head and WeChat rows, and opens
 * each row's screen on tap. The status is fetched again on every onResume, stored in bean, drawn
 * by initView and read by onClick to choose what each tap does. The activity listens on the
 * EventBus from init until onDestroy and finishes when an IdentityShareEvent arrives.
 */
package com.selneren.app.ui.identity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.identity.IdentityBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.event.IdentityShareEvent;
import com.selneren.app.ui.login.BindPhoneActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.StringUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import log.Logger;

import com.lzy.okgo.cache.CacheMode;

public class IdentityCenterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_head_not)
    TextView mTvHeadNot;
    @BindView(R.id.tv_wechat_not)
    TextView mTvWechatNot;
    @BindView(R.id.rl_identity_wechat)
    View rlWeChat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_center;
    }

    @Override
    protected void init() {
        super.init();
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        // Needed for onIdentityEvent to receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
    }


    private void refreshData() {
        showLoadingDialog();
        OkGo.<LzyResponse<IdentityBean>>post("https://api.app.example/user/v1_0_8/check_veryfied")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<IdentityBean>>() {
            @Override
            public void onError(Response<LzyResponse<IdentityBean>> response) {
                super.onError(response);
                closeLoadingDialog();
                Logger.d(" getIdentityData  onError ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<IdentityBean>> response) {
                Logger.d(" getIdentityData  onSuccess ");
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                closeLoadingDialog();
                // An empty or failed body keeps the earlier bean, so the rows keep showing the
                // last known status.
                if (response != null && response.body() != null && response.body().data != null) {
                    bean = response.body().data;
                }
                initView();
            }
        });
    }

    /**
     * Last status received, or null before the first good response; onClick treats null as
     * unverified with no phone.
     */
    private IdentityBean bean;

    private void initView() {
        if (bean == null) {
            Logger.d(" bean null ");
            return;
        }
        // The card and head rows have only two states: 0 gives 未认证 and any other value gives 已认证,
        // so for example a result of 2 shows 已认证. The WeChat row passes its raw value, so 2 shows
        // 审核中.
        setStatusText(tvCardNo, bean.getResult() == 0 ? 0 : 1);
        if (!TextUtils.isEmpty(bean.getPhone())) {
            tvPhone.setTextColor(0xFF333333);
            // A known phone is shown in dark text in the form StringUtils.hidePhoneNum returns;
            // with no phone, a grey 去绑定 prompt is shown.
            tvPhone.setText(StringUtils.hidePhoneNum(bean.getPhone()));
        } else {
            tvPhone.setTextColor(0xFF999999);
            tvPhone.setText("去绑定");
        }
        setStatusText(mTvHeadNot, bean.getIsIdentityHead() == 0 ? 0 : 1);
        setStatusText(mTvWechatNot, bean.getWechat_check());
    }

    /**
     * Maps 1 to verified in purple and 2 to under review in grey; any other value, including 0 and
     * negatives, shows unverified in grey.
     */
    private void setStatusText(TextView textView, int result) {
        if (result == 1) {
            textView.setText("已认证");
            textView.setTextColor(0xFF8D57FC);
        } else if (result == 2) {
            textView.setText("审核中");
            textView.setTextColor(0xFF999999);
        } else {
            textView.setText("未认证");
            textView.setTextColor(0xFF999999);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_identity_no_card, R.id.rl_identity_phone, R.id.rl_identity_head, R.id.rl_identity_wechat})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_identity_no_card:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                toBindCardActivity();
                break;
            case R.id.rl_identity_phone:
                // This row has no fast-click check. The 更换手机号 title is passed only when a phone is
                // already known.
                if (bean == null || TextUtils.isEmpty(bean.getPhone())) {
                    toUndatePhoneActivity("");
                } else {
                    toUndatePhoneActivity("更换手机号");
                }
                break;
            case R.id.rl_identity_head:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                IdentityHeadActivity.toActivity(mContext);
                break;
            case R.id.rl_identity_wechat:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // WeChat status 1 (verified) or 2 (under review) blocks the form with a toast; a
                // null bean or any other status opens it.
                if (bean != null && bean.getWechat_check() == 1) {
                    ToastUtil.showToast("您已经认证过了");
                    return;
                }
                if (bean != null && bean.getWechat_check() == 2) {
                    ToastUtil.showToast("您的资料已上传，管理员正在审核～");
                    return;
                }
                IdentifyWechatActivity.toActivity(this);
                break;
        }
    }

    private void toUndatePhoneActivity(String tittle) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        // An empty title puts no "title" extra on the intent at all.
        if (!TextUtils.isEmpty(tittle)) {
            intent.putExtra("title", tittle);
        }
        startActivity(intent);
    }


    private void toBindCardActivity() {
        Intent intent = new Intent(this, IdentityCardActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdentityEvent(IdentityShareEvent event) {
        // Ignores the event if this screen is already closing.
        if (mContext == null || isFinishing() || isDestroyed()) {
            return;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return from a child screen, each time showing the
        // loading dialog.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must stay paired with the register call in init.
        EventBus.getDefault().unregister(this);
    }
}

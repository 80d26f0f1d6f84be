package com.selneren.app.ui.login;

import android.widget.CheckBox;

import com.blankj.utilcode.util.ActivityUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.ui.entrance.OneKeyLoginHelper;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.SpUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import log.Logger;

/**
 * Sign-in page. It first offers the carrier's one-key sign-in page; where that can't open (no SIM card) this page
 * stays with WeChat sign-in (/auth/social), QQ and the other ways.
 */
public class LoginUserActivity extends BaseActivity {

    private CheckBox cbAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_user;
    }

    @Override
    protected void init() {
        cbAgree = findViewById(R.id.cb_agree);
        findViewById(R.id.tv_wechat).setOnClickListener(v -> {
            if (ClickUtils.isFastClick() && checkAgreed()) {
                startWechatAuth();
            }
        });
        findViewById(R.id.tv_qq).setOnClickListener(v -> {
            if (checkAgreed()) {
                ActivityUtils.startActivity(LoginQQActivity.class);
            }
        });
        findViewById(R.id.tv_other_login).setOnClickListener(v -> ActivityUtils.startActivity(LoginPhoneActivity.class));
        OneKeyLoginManager.getInstance().setAuthThemeConfig(OneKeyLoginHelper.getConfig(this));
        OneKeyLoginManager.getInstance().openLoginAuth(false,
                (code, result) -> Logger.d("openLoginAuth code = " + code + " result = " + result),
                (code, result) -> Logger.d("oneKeyLogin code = " + code + " result = " + result));
    }

    private boolean checkAgreed() {
        if (!cbAgree.isChecked()) {
            ToastUtil.showToast("请先阅读并勾选《用户协议》及《隐私政策》");
        }
        return cbAgree.isChecked();
    }

    private void startWechatAuth() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                requestSocialLogin("weixin", map.get("openid"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Utils.showUMShareError(throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /** Signs in with the platform's openid and keeps the user as OneKeyLoginHelper does. */
    private void requestSocialLogin(String provider, String openid) {
        showLoadingDialog();
        OkGo.<LzyResponse<LoginBean>>post("https://api.service.example/auth/social")
                .params("provider", provider)
                .params("openid", openid)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                        LoginBean data = response.body().data;
                        String imAccount = data.getIm_info() != null ? data.getIm_info().getIm_account() : "";
                        SpUtils.put("IM_USER_ID", imAccount);
                        SpUtils.put("APP_USER_ID", data.getUser_info().getUser_id() + "");
                        Shareds.getInstance().setUserId(data.getUser_info().getUser_id());
                        Shareds.getInstance().setMyInfo(data.getUser_info());
                        Shareds.getInstance().setImAccount(imAccount);
                        Shareds.getInstance().setAgoraToken(data.getIm_info() != null ? data.getIm_info().getAgora_token() : "");
                        Shareds.getInstance().setIm_Token(data.getIm_info() != null ? data.getIm_info().getIm_token() : "");
                        Shareds.getInstance().setToken(data.getToken());
                        if (data.getFix_profile() == 0) {
                            MainActivity.toActivity();
                        } else {
                            ActivityUtils.startActivity(LoginSupplyInfoActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeLoadingDialog();
                    }
                });
    }
}

/*
 * Builds the ShanYan one-key login screen config and wires a custom view of WeChat, QQ and
 * other-login entries into it. An SDK action listener keeps the agreement checkbox state in the
 * static agreed flag. The WeChat and QQ entries refuse to go on until that flag is set. WeChat
 * login gets an openid through UMShareAPI, and requestSocialLogin posts it to the social auth
 * endpoint. loginCallback then stores the returned session in SpUtils and Shareds, opens the main
 * or profile-completion screen, and closes the SDK auth page. getConfig must run before the screen
 * shows, because it installs the listener and click handlers.
 */
package com.selneren.app.ui.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.network.AppPrefs;

import com.blankj.utilcode.util.ActivityUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.ui.login.LoginPhoneActivity;
import com.selneren.app.ui.login.LoginQQActivity;
import com.selneren.app.ui.login.LoginSupplyInfoActivity;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.SpUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class OneKeyLoginHelper {
    // 是否同意协议
    private static boolean agreed = false;

    /**
     * Each call inflates a fresh custom view from the application context and installs new
     * handlers on it. The context argument is used only for the login button background. The
     * privacy box starts unchecked, but agreed is not reset here, so it keeps whatever value an
     * earlier screen left.
     */
    public static ShanYanUIConfig getConfig(Context context) {
        // 创建自定义布局
        View otherLoginView = LayoutInflater.from(MyApplication.getInstance())
                .inflate(R.layout.layout_onekey_login_other, null);
        // Handlers are wired into the view before it is handed to the builder below.
        initOtherLoginViews(otherLoginView);

        return new ShanYanUIConfig.Builder()
                // 状态栏
                .setLightColor(false)
                .setStatusBarColor(Color.parseColor("#FFFFFCFD"))
                .setStatusBarHidden(false)

                // 导航栏
                .setNavText("")
                .setNavReturnBtnWidth(35)
                .setNavReturnBtnHeight(35)

                // Logo
                .setLogoHidden(false)
                .setLogoImgPath(MyApplication.getInstance().getResources().getDrawable(R.mipmap.ic_launcher))

                // 遮罩
                .setDialogDimAmount(0f)
                .setFullScreen(false)
                .setAuthNavHidden(false)

                // 手机号
                .setNumberColor(Color.parseColor("#202124"))
                .setNumberSize(22)
                .setNumberBold(true)
                .setNumFieldOffsetY(150)
                .setNumFieldHeight(50)

                // 登录按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(16)
                .setLogBtnImgPath(context.getResources().getDrawable(R.drawable.login_btn_bg))
                .setLogBtnOffsetY(300)
                .setLogBtnWidth(300)
                .setLogBtnHeight(50)

                // 协议勾选框
                .setUncheckedImgPath(MyApplication.getInstance().getResources().getDrawable(R.mipmap.icon_one_key_check_f))
                .setCheckedImgPath(MyApplication.getInstance().getResources().getDrawable(R.mipmap.icon_one_key_check_t))

                // 用户协议
                .setAppPrivacyOne("用户协议", AppPrefs.PRIVACY_POLICY_URL)
                .setAppPrivacyTwo("隐私政策", AppPrefs.USER_AGREEMENT_URL)
                .setAppPrivacyColor(Color.parseColor("#8D6F7A"), Color.parseColor("#FF7D9F"))
                .setPrivacyText("登录即代表你同意本应用", "和", "、", "、", "")
                .setPrivacyOffsetBottomY(40)
                .setPrivacyState(false)
                .setPrivacyTextSize(11)
                .setShanYanSloganTextColor(Color.parseColor("#8D6F7A"))

                // 自定义布局
                .setRelativeCustomView(otherLoginView, false, 0, 0, 0, 0, null)
                .build();
    }

    private static void initOtherLoginViews(View view) {
        TextView tvWechat = view.findViewById(R.id.tv_wechat);
        TextView tvQq = view.findViewById(R.id.tv_qq);
        TextView tvOtherLogin = view.findViewById(R.id.tv_other_login);

        // 监听协议勾选状态
        OneKeyLoginManager.getInstance().setActionListener((type, code, message) -> {
            logging.Logger.d(" type = " + type + " code = " + code + "  message = " + message);
            if (type == 2) {
                agreed = code == 1;
            }
        });

        // 微信登录
        tvWechat.setOnClickListener(v -> onWechatClick(v));

        // QQ登录
        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without this check the QQ login screen would open before the agreement box is
                // ticked.
                if (!agreed) {
                    ToastUtil.showToast("请先阅读并勾选《用户协议》及《隐私政策》");
                    return;
                }
                ActivityUtils.startActivity(LoginQQActivity.class);
            }
        });

        // 其他方式登录
        tvOtherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone login is started from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK. The SDK auth page is closed afterwards. Unlike the
                // WeChat and QQ entries, this one opens whatever agreed holds.
                Intent intent = new Intent(MyApplication.getInstance(), LoginPhoneActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });
    }

    private static void onWechatClick(View view) {
        if (!agreed) {
            ToastUtil.showToast("请先阅读并勾选《用户协议》及《隐私政策》");
            return;
        }
        startWechatAuth();
    }

    /**
     * 微信授权登录
     */
    private static void startWechatAuth() {
        // UMShareAPI needs an activity to run the auth flow; when none is on top, the tap does
        // nothing.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        UMShareAPI.get(MyApplication.getInstance()).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Only the openid from the returned map is forwarded, with the provider fixed as
                // weixin; the start and cancel callbacks do nothing.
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

    /**
     * 请求第三方登录接口
     */
    public static void requestSocialLogin(String provider, String openid) {
        // The request is tagged with the application instance rather than a screen, so cancelling
        // a screen's tag does not stop it.
        OkGo.post("https://api.service.example/auth/social")
                .params("provider", provider)
                .params("openid", openid)
                .tag(MyApplication.getInstance())
                .execute(loginCallback());
    }

    /**
     * 登录结果：保存用户信息，进入首页或完善资料
     */
    public static JsonCallback<LzyResponse<LoginBean>> loginCallback() {
        // A new callback is returned on each call, so every login request gets its own instance.
        return new JsonCallback<LzyResponse<LoginBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                // When im_info is null, the IM account, Agora token and IM token are all stored as
                // empty strings. user_info and the token are read with no null check, so the reply
                // must carry them.
                SpUtils.put("IM_USER_ID", response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_account() : "");
                SpUtils.put("APP_USER_ID", response.body().data.getUser_info().getUser_id() + "");
                Shareds.getInstance().setUserId(response.body().data.getUser_info().getUser_id());
                Shareds.getInstance().setMyInfo(response.body().data.getUser_info());
                Shareds.getInstance().setImAccount(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_account() : "");
                Shareds.getInstance().setAgoraToken(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getAgora_token() : "");
                Shareds.getInstance().setIm_Token(response.body().data.getIm_info() != null ? response.body().data.getIm_info().getIm_token() : "");
                Shareds.getInstance().setToken(response.body().data.getToken());

                // A fix_profile of 0 goes straight to the main screen; any other value opens
                // profile completion first.
                if (response.body().data.getFix_profile() == 0) {
                    MainActivity.toActivity();
                } else {
                    ActivityUtils.startActivity(LoginSupplyInfoActivity.class);
                }

                // The SDK auth page closes in both branches, after the next screen has been
                // started.
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }

            @Override
            public void onError(Response<LzyResponse<LoginBean>> response) {
                super.onError(response);
                logging.Logger.d(" onError response  =  ");
            }
        };
    }
}

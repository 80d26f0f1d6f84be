/*
 * Launch screen that fetches app settings from the init endpoint, copies them into static config
 * holders, and then decides where to go. On first open it shows a protocol dialog and then an
 * under-age dialog before SDK init and navigation; later opens init the SDK and navigate at once.
 * A failed fetch shows a retry dialog that reruns the same request. Navigation opens login when no
 * user id is stored; otherwise it opens the main screen, flagged when an rc push payload arrived
 * and stacked under any page saved for after a payment return. A loading overlay is added to the
 * decor view for each request and removed when it finishes.
 */
package com.selneren.app.ui.entrance;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.network.AppPrefs;
import app.network.ApiConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.bean.login.InitParamBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.dialog.CommonDialog;
import com.selneren.app.dialog.ProtocolDialog;
import com.selneren.app.dialog.UnderAgeDialog;
import com.selneren.app.pay.PayHelper;
import com.selneren.app.ui.login.LoginUserActivity;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.StringUtils;
import com.selneren.app.view.loadingview.AVLoadingIndicatorView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends FragmentActivity {
    /**
     * Loading overlay, inflated once and reused; it is added to and removed from the decor view
     * around each init request.
     */
    private View mViewLoadding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        logging.Logger.d(" onCreate ");
        MyApplication.appState = 1;
        StatusBarUtils.hideStatusBar(this);
        clearNotification();
        setContentView(R.layout.activity_splash);
        initSettingParam();
    }

    private void clearNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Non-cancelable dialog with two exits: retry reruns initSettingParam, which adds the overlay
     * again, and cancel closes the splash screen.
     */
    private void initFailTips() {
        CommonDialog failTipsDialog = new CommonDialog(this, "温馨提示");
        failTipsDialog.setShowHint("无法连接网络，请检查您的网络设置稍后尝试");
        failTipsDialog.setOkText("重新连接");
        failTipsDialog.setCancelText("取消");
        failTipsDialog.canceled(false);
        failTipsDialog.setShowDel(false);
        failTipsDialog.setOnSureListener(new CommonDialog.OkListener() {
            @Override
            public void onClickOk() {
                initSettingParam();
            }
        });

        failTipsDialog.setOnCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        failTipsDialog.show();
    }

    /**
     * onFinish runs after both success and error, so the overlay is removed either way. A reply
     * without body or data leads to neither navigation nor retry.
     */
    private void initSettingParam() {
        showLoadingDialog();
        OkGo.post("https://api.service.example/setting/init")
                .execute(new JsonCallback<LzyResponse<InitParamBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InitParamBean>> response) {
                        if (response.body() != null && response.body().data != null) {
                            InitParamBean resultBean = response.body().data;
                            // The switch is applied only when the field is non-empty. A true value
                            // maps to 1 and anything else to 0, while an empty field leaves the
                            // proxy's earlier setting.
                            if (!TextUtils.isEmpty(resultBean.getIs_jianhuang_switch())) {
                                AgoraCallProxy.getInstance().setCheck_break(StringUtils.isTrue(resultBean.getIs_jianhuang_switch()) ? 1 : 0);
                            }

                            // Settings are stored before any dialog or navigation, so screens
                            // opened later, such as the one-key login config, read the updated
                            // links.
                            setAppConstant(resultBean);

                            if (startup.FirstOpenHelper.instance.isFirstOpen(SplashActivity.this)) {
                                ProtocolDialog dialog = new ProtocolDialog(SplashActivity.this);
                                dialog.setCancelable(false);
                                dialog.setOnItemClickListener(new ProtocolDialog.ItemClickListener() {
                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onSure() {
                                        // The tap goes through only when ClickUtils.isFastClick
                                        // returns true; otherwise it is ignored.
                                        if (!ClickUtils.isFastClick()) {
                                            return;
                                        }
                                        // The first-open mark is saved before SDK init and before
                                        // the under-age dialog. So even if that dialog is
                                        // cancelled, the protocol dialog does not return on the
                                        // next launch.
                                        dialog.dismiss();
                                        // 保存同意状态，之后不再弹出
                                        startup.FirstOpenHelper.instance.markFirstOpenHandled(SplashActivity.this);
                                        // 初始化SDK
                                        MyApplication.getInstance().initSDK();

                                        // 未成年提示
                                        UnderAgeDialog assTipsDialog = new UnderAgeDialog(SplashActivity.this);
                                        assTipsDialog.setOnItemClickListener(new UnderAgeDialog.ItemClickListener() {
                                            @Override
                                            public void onCancel() {
                                                finish();
                                            }

                                            @Override
                                            public void onSure() {
                                                toActivity();
                                            }
                                        });
                                        assTipsDialog.show();
                                    }
                                });
                                dialog.show();
                            } else {
                                // Later launches init the SDK straight away, since agreement was
                                // recorded on an earlier first open.
                                MyApplication.getInstance().initSDK();
                                toActivity();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<InitParamBean>> response) {
                        super.onError(response);
                        // The retry dialog is shown from onError, after which onFinish removes
                        // this request's overlay.
                        initFailTips();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeLoadingDialog();
                    }
                });
    }

    private void openLoginActivity() {
        logging.Logger.d("openLoginActivity -->> ");
        ActivityUtils.startActivity(LoginUserActivity.class);
        finish();
    }

    /**
     * Copies reply fields into AppPrefs and ApiConfig statics under the names the code gives them.
     * The callback time is multiplied by 1000, so 30 becomes 30000, and zero or a negative value
     * keeps the existing setting. In the third-party config, chatAppId and clientKey are
     * overwritten only when the new value is non-null; the other fields are copied as they are,
     * null included.
     */
    private void setAppConstant(InitParamBean resultBean) {
        AppPrefs.USER_AGREEMENT_URL = AppPrefs.normalizeWebUrl(resultBean.getPrivate_link());
        AppPrefs.PRIVACY_POLICY_URL = AppPrefs.normalizeWebUrl(resultBean.getProtocol_link());
        AppPrefs.ENABLE_SOUND = StringUtils.isTrue(resultBean.getIs_balance_tips());
        AppPrefs.IS_DEBUG_LOG = StringUtils.isTrue(resultBean.getIs_freedom_send_photo());
        AppPrefs.CACHED_TOKEN = resultBean.getResource_url();
        AppPrefs.CACHED_USER_ID = resultBean.getAvatar_woman();
        AppPrefs.CACHED_PHONE = resultBean.getAvatar_men();
        AppPrefs.SIGN_DAYS = resultBean.getMan_refresh();
        AppPrefs.RETRY_COUNT = resultBean.getWoman_refresh();
        if (resultBean.getOnline_callback_time() > 0) {
            AppPrefs.ONLINE_CALLBACK_TIME = resultBean.getOnline_callback_time() * 1000;
        }

        InitParamBean.ThirdConfigBean configBean = resultBean.getThird_config();
        // Without a third-party config, every ApiConfig value keeps what it held before.
        if (configBean != null) {
            if (configBean.getRy_appKey() != null) {
                ApiConfig.chatAppId = configBean.getRy_appKey();
            }
            ApiConfig.cachedDeviceToken = configBean.getWxPay_appsecret();
            ApiConfig.cachedCity = configBean.getQq_appId();
            ApiConfig.cachedAvatar = configBean.getQq_appKey();
            ApiConfig.cachedTag = configBean.getYm_appKey();
            ApiConfig.currentUid = configBean.getRy_authority_push();
            ApiConfig.currentChannel = configBean.getRy_system_push();
            ApiConfig.deviceId = configBean.getRy_wx_push();
            ApiConfig.cachedNickname = configBean.getRy_kefu();
            ApiConfig.appSecret = configBean.getRy_kefu_msg();
            if (configBean.getSw_appId() != null) {
                ApiConfig.clientKey = configBean.getSw_appId();
            }
            ApiConfig.signKey = configBean.getCl_appId();
            ApiConfig.locationCode = configBean.getSm_appId();
        }
    }

    private void toActivity() {
        // The rc extra is parsed as JSON, and a value that fails to parse sends the user to login
        // instead of the main screen.
        Bundle extras = getIntent().getExtras();
        JSONObject rcMsgObj;
        rcMsgObj = null;
        if (extras != null) {
            try {
                if (extras.getString("rc") != null) {
                    rcMsgObj = new JSONObject(extras.getString("rc"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                openLoginActivity();
                return;
            }
        }

        // 取出支付返回后待打开的页面
        Intent pendingIntent = PayHelper.consumePayReturnIntent(SplashActivity.this);

        try {
            // A stored user id of 0 counts as no logged-in user, so the login screen opens
            // instead.
            if (Shareds.getInstance().getUserId() == 0) {
                openLoginActivity();
            } else {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                if (rcMsgObj != null) {
                    logging.Logger.d("onFinish-->> ", "rc != null" + rcMsgObj);
                    // Only the presence of the payload is passed on, as scheme=rong; its content
                    // is not forwarded.
                    intent.putExtra("scheme", "rong");
                }
                // 有其他待打开的页面时，先启动MainActivity，再启动该页面
                if (pendingIntent != null && pendingIntent.getComponent() != null &&
                        !MainActivity.class.getName().equals(pendingIntent.getComponent().getClassName()) &&
                        !SplashActivity.class.getName().equals(pendingIntent.getComponent().getClassName())) {
                    startActivities(new Intent[]{intent, pendingIntent});
                } else {
                    startActivity(intent);
                }
                finish();
            }
        } catch (Exception e) {
            logging.Logger.d(" Exception 2  ");
            openLoginActivity();
        }
    }

    /**
     * Only detaches the overlay; the view is kept for the next showLoadingDialog.
     */
    public void closeLoadingDialog() {
        if (mViewLoadding != null) {
            ViewGroup view = (FrameLayout) getWindow().getDecorView();
            view.removeView(mViewLoadding);
        }
    }

    /**
     * The overlay is inflated and tinted only on first use, then added on every call.
     * closeLoadingDialog must run between two calls, since a view can have only one parent at a
     * time.
     */
    public synchronized void showLoadingDialog() {
        ViewGroup rootView = (FrameLayout) SplashActivity.this.getWindow().getDecorView();
        if (mViewLoadding == null) {
            mViewLoadding = LayoutInflater.from(SplashActivity.this).inflate(R.layout.pos_loading_dialog, null, false);
            AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) mViewLoadding.findViewById(R.id.dy3);
            loadingView.setIndicatorColor(Color.parseColor("#FF7D9F"));
        }
        rootView.addView(mViewLoadding);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logging.Logger.d(" onDestroy ");
    }
}

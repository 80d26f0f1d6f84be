/*
 * Builds the account settings screen: one row per option, each opening another screen, a web page,
 * a dialog or a server request. init() attaches most click handlers, while help center and youth
 * mode reach onClick through SettingActivity_ViewBinding. Each onResume re-fetches the invitation
 * binding and the linked social accounts, so both rows show fresh server data after returning from
 * their edit screens. Logout sends a request and, on success, signs out of the IM, call and share
 * services, clears stored preferences, closes all tracked activities and opens the login screen.
 * The isLogout flag keeps a second logout request from starting while one is pending.
 */
package com.selneren.app.ui.me.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.invitationMan.InvitationBindInfoBean;
import com.selneren.app.bean.login.BindOtherAccountBean;
import com.selneren.app.bean.login.BindOtherInfoBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.dialog.CommonDialog;
import com.selneren.app.dialog.CommonTwoDialog;
import com.selneren.app.ui.login.BindOtherAccountActivity;
import com.selneren.app.ui.login.LoginUserActivity;
import com.selneren.app.ui.me.adapter.BindIconAdapter;
import com.selneren.app.ui.web.CommonWebViewActivity;
import com.selneren.app.ui.youthmode.YouthModeActivity;
import com.selneren.app.update.UpdateHelper;
import com.selneren.app.utils.ActivityTask;
import com.selneren.app.utils.CacheUtil;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.LoadingDialogUtil;
import com.selneren.app.utils.MsgHelper;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.UmEvent;
import com.selneren.app.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.network.AppPrefs;

import io.rong.imlib.RongIMClient;

import java.util.List;

import log.Logger;

import com.lzy.okgo.cache.CacheMode;

/**
 * 设置页面
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_cache_title)
    TextView tv_cache_title;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.tv_versions)
    TextView tv_versions;
    /**
     * Declared as a plain View, and the binding looks it up without a type check, so the layout
     * may use any view class for this row; the same holds for telVideoSet.
     */
    @BindView(R.id.tv_sys_setting)
    View tv_sys_setting;
    @BindView(R.id.tv_black)
    TextView tv_black;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tel_video_set)
    View telVideoSet;
    @BindView(R.id.tv_zhuxiao)
    TextView tv_zhuxiao;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_versions_title)
    TextView tv_versions_title;//版本更新

    @BindView(R.id.ll_invitation)
    LinearLayout llInvitation;
    @BindView(R.id.tv_invitation_id)
    TextView tvInvitationInfo;


    @BindView(R.id.rl_bind_account)
    RelativeLayout rlBindAccount;
    @BindView(R.id.rv_bind_account)
    RecyclerView rvBind;

    @BindView(R.id.tv_address)
    TextView tvICP;
    @BindView(R.id.ll_address)
    LinearLayout llICP;

    /**
     * Created on the first bind-account result and then reused, so later refreshes only swap its
     * items.
     */
    private BindIconAdapter mBindIconAdapter;
    /**
     * Stays null until the first successful invitation response, and the invitation click handler
     * must cope with that.
     */
    private InvitationBindInfoBean bindInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);

        tvICP.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvICP.getPaint().setAntiAlias(true);//抗锯齿
        // The filing-lookup page opens through a generic VIEW intent, so whichever app handles web
        // links shows it.
        llICP.setOnClickListener(view -> {
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("https://beian.miit.gov.cn/"));
            startActivity(intent);
        });

        // Concatenating with the empty string turns whatever getVerName returns into display text.
        tv_versions.setText("" + Utils.getVerName(this));
        // If measuring the cache throws, the size label keeps its layout text and the page still
        // opens.
        try {
            tv_cache.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_cache_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCache();
            }
        });

        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here and in the rows below, the handler goes on only when
                // ClickUtils.isFastClick() returns true; otherwise the tap is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                auth_logout();
                // The event is recorded once the request is started, whatever its outcome, and
                // also when auth_logout returns early.
                UmEvent.onEventObject("me_set_logout", "设置-退出登录", "设置-退出登录");
            }
        });

        rlBindAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                BindOtherAccountActivity.toActivity();
            }
        });
        tv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                //黑名单
                Intent intent = new Intent(mContext, BlackListActivity.class);
                startActivity(intent);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_sys_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                //系统设置
                ActivityUtils.startActivity(SystemSettingActivity.class);
            }
        });

        tv_zhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                //注销手机号
                Intent intent = new Intent(mContext, CancelPhoneActivity.class);
                startActivity(intent);
            }
        });

        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("url", AppPrefs.PRIVACY_POLICY_URL);
                startActivity(intent);
            }
        });

        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("url", AppPrefs.USER_AGREEMENT_URL);
                startActivity(intent);
            }
        });

        tv_versions_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row has no isFastClick guard, so every tap calls UpdateHelper.updateDiy.
                UpdateHelper.updateDiy(mContext, 2);
            }
        });
        llInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The invitation screen opens only when there is no invite code and the binding
                // has not expired. With bindInfoBean null, both clauses are true and it opens;
                // with code "ABC", the first clause fails; with expired == 1, the second fails.
                if ((bindInfoBean == null || TextUtils.isEmpty(bindInfoBean.getInvite_code()))
                        && (bindInfoBean == null || bindInfoBean.getExpired() != 1)) {
                    //邀请人 更换邀请码
                    InvitationManActivity.toActivity(mContext, bindInfoBean);
                }
            }
        });

        telVideoSet.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            startActivity(new Intent(this, CallAlertsActivity.class));
        });
    }

    /**
     * Builds an intent for this package's system app-details page. NEW_TASK lets it be started
     * from a context outside an activity task.
     */
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        return localIntent;
    }

    /**
     * Set while a logout request is in flight, so repeated taps do not send a second request.
     */
    private boolean isLogout;

    /**
     * Shows a loading dialog and posts the logout request; all sign-out and navigation work
     * happens in onSuccess.
     */
    private void auth_logout() {
        if (isLogout) {
            return;
        }
        isLogout = true;
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        // NO_CACHE forces a network round trip. The tag ties the request to this activity so OkGo
        // can cancel it by tag.
        OkGo.<LzyResponse>post("https://api.service.example/auth/logout")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse>() {
                    @Override
                    public void onError(Response<LzyResponse> response) {
                        super.onError(response);
                        // Resetting the flag lets the user try again after a failed request.
                        isLogout = false;
                        LoadingDialogUtil.getInstance().closeCallMsgDialog();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // The dialog is closed before the lifecycle check so it is dismissed even
                        // when the screen has gone.
                        LoadingDialogUtil.getInstance().closeCallMsgDialog();
                        // If the activity is finishing or destroyed, none of the local sign-out
                        // steps run.
                        if (mContext == null || SettingActivity.this.isDestroyed() || SettingActivity.this.isFinishing()) {
                            return;
                        }

                        RongIMClient.getInstance().logout();// 融云退出登录
                        AgoraCallProxy.getInstance().logout();//通话服务退出登录

                        // Authorization is removed only for share platforms whose app is
                        // installed.
                        if (UMShareAPI.get(mContext).isInstall(SettingActivity.this, SHARE_MEDIA.QQ)) {//判断QQ是否安装
                            UMShareAPI.get(mContext).deleteOauth(mContext, SHARE_MEDIA.QQ, null);
                        }
                        if (UMShareAPI.get(mContext).isInstall(SettingActivity.this, SHARE_MEDIA.WEIXIN)) {//判断WX是否安装
                            UMShareAPI.get(mContext).deleteOauth(mContext, SHARE_MEDIA.WEIXIN, null);
                        }

                        // Local state is cleared before the activity stack is closed, so the login
                        // screen starts with empty preferences and an empty MsgHelper list.
                        Shareds.getInstance().clear();
                        isLogout = false;
                        MsgHelper.mList.clear();
                        // Closing every tracked activity and then starting login leaves login as
                        // the only screen in the task.
                        ActivityTask.getInstance().finishAll();
                        ActivityUtils.startActivity(LoginUserActivity.class);
                    }
                });
    }

    private CommonTwoDialog commonTwoDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Both rows are refreshed on every resume, which picks up changes made on
        // InvitationManActivity or BindOtherAccountActivity.
        getBindInvitaionInfo();
        initBindData();
    }

    /**
     * Fills bindInfoBean and sets the invitation row's text and visibility. On error the row keeps
     * its previous state.
     */
    private void getBindInvitaionInfo() {
        OkGo.<LzyResponse<InvitationBindInfoBean>>post("https://api.service.example/user/v1_2_8/invite/bind_info")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<InvitationBindInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InvitationBindInfoBean>> response) {
                        Logger.d(" onSuccess ");
                        // Returns early when the screen is destroyed or the server sent no data,
                        // leaving bindInfoBean unchanged.
                        if (mContext == null || mContext.isDestroyed() || response == null || response.body().data == null) {
                            return;
                        }
                        bindInfoBean = response.body().data;
                        // Three states: expired hides the row, a missing code shows the bind
                        // prompt, and otherwise the code itself is shown.
                        if (bindInfoBean.getExpired() == 1) {
                            tvInvitationInfo.setText("已失效");
                            llInvitation.setVisibility(View.GONE);
                        } else if (TextUtils.isEmpty(bindInfoBean.getInvite_code())) {
                            tvInvitationInfo.setText("去绑定");
                            llInvitation.setVisibility(View.VISIBLE);
                        } else {
                            llInvitation.setVisibility(View.VISIBLE);
                            tvInvitationInfo.setText("" + bindInfoBean.getInvite_code());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<InvitationBindInfoBean>> response) {
                        super.onError(response);
                        Logger.d(" onError ");
                    }
                });
    }


    /**
     * The list must not be null; initBindData checks this before calling. The first call builds a
     * horizontal layout manager and adapter, and later calls only update the items.
     */
    private void initBindAdapter(List<BindOtherAccountBean> list) {
        Logger.d(" list = " + list.size());
        if (mBindIconAdapter == null) {
            mBindIconAdapter = new BindIconAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvBind.setLayoutManager(layoutManager);
            rvBind.setAdapter(mBindIconAdapter);
        }
        mBindIconAdapter.updateItems(list);
    }

    private void initBindData() {
        OkGo.<LzyResponse<BindOtherInfoBean>>post("https://api.service.example/auth/social/bind_info")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<BindOtherInfoBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<BindOtherInfoBean>> response) {
                        super.onError(response);
                        Logger.d(" onError ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<BindOtherInfoBean>> response) {
                        // Skips view updates if the activity is finishing or destroyed, since the
                        // response can arrive after the user leaves.
                        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
                            return;
                        }
                        // A missing body or list leaves the bound-account row showing its previous
                        // items.
                        if (response == null || response.body().data == null || response.body().data.getList() == null) {
                            return;
                        }
                        Logger.d(" onSuccess  = " + new Gson().toJson(response.body().data));
                        initBindAdapter(response.body().data.getList());
                    }
                });
    }

    /**
     * These two ids are not wired in init(); the binding class attaches debouncing listeners that
     * call this method.
     */
    @OnClick({R.id.help_center, R.id.youth_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_center: //帮助中心
                HelpCenterActivity.toActivity();
                break;
            case R.id.youth_mode: //青少年模式
                ActivityUtils.startActivity(YouthModeActivity.class);
                break;
        }
    }

    /**
     * Asks for confirmation first; cancelling leaves the cache and its label unchanged.
     */
    private void showCache() {
        CommonDialog commonDialog = new CommonDialog(mContext, "确认清理缓存？");
        commonDialog.setOnSureListener(new CommonDialog.OkListener() {
            @Override
            public void onClickOk() {
                // The size is measured again after clearing so the label shows what is left, not
                // the old total.
                CacheUtil.clearAllCache(SettingActivity.this);
                try {
                    tv_cache.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast("缓存已清理");
            }
        });

        commonDialog.show();
    }
}

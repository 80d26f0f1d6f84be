/*
 * Sends whatever the code input holds as the password to the close endpoint, with no length check
 * here, so the server alone judges it. On success it clears AppPrefs.SHOW_GUIDE_FLAG, shows a
 * toast and finishes, and YouthModeActivity's onResume then fetches the new state. On failure this
 * screen stays open for another try.
 */
package com.selneren.app.ui.youthmode;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.home.YouthModeBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.ActivityYouthCloasePasswordBinding;
import com.selneren.app.utils.RouterUtilKt;
import com.selneren.app.utils.ToastUtil;

import app.network.AppPrefs;

/**
 * Closing youth mode: its password (/user/teen/close); a forgotten password goes to the service chat.
 */
public class YouthCloasePasswordActivity extends BaseActivity<ActivityYouthCloasePasswordBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youth_cloase_password;
    }

    @Override
    protected void init() {
        bind.ivBack.setOnClickListener(v -> finish());
        bind.tvForgetPwd.setOnClickListener(v -> RouterUtilKt.navHelpChat(mContext));
        bind.tvNext.setOnClickListener(v -> OkGo.<LzyResponse<YouthModeBean>>post("https://api.app.example/user/teen/close")
                .params("password", bind.inputView.getCode())
                .tag(this)
                .execute(new JsonCallback<LzyResponse<YouthModeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<YouthModeBean>> response) {
                        // The flag is cleared at once, so the rest of the app sees youth mode off
                        // before the next status request returns.
                        AppPrefs.SHOW_GUIDE_FLAG = false;
                        ToastUtil.showToast("青少年模式已关闭");
                        finish();
                    }
                }));
    }
}

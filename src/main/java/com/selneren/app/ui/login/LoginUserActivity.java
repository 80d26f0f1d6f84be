package com.selneren.app.ui.login;

import android.content.Intent;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.ui.entrance.OneKeyLoginHelper;
import com.selneren.app.utils.ToastUtil;

import log.Logger;

/**
 * Sign-in entry: opens the carrier's one-key sign-in page with OneKeyLoginHelper's look and its WeChat, QQ and
 * other-way views, whose handlers do the sign-in. Where the page can't open, the phone sign-in opens instead.
 */
public class LoginUserActivity extends BaseActivity {

    private static final int OPENED = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_user;
    }

    @Override
    protected void init() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(OneKeyLoginHelper.getConfig(this));
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            Logger.d("openLoginAuth code = " + code + " result = " + result);
            if (code != OPENED) {
                ToastUtil.showToast(result);
                startActivity(new Intent(this, LoginPhoneActivity.class));
            }
            finish();
        }, (code, result) -> {
            Logger.d("oneKeyLogin code = " + code + " result = " + result);
            if (code != OPENED) {
                ToastUtil.showToast(result);
            }
        });
    }
}

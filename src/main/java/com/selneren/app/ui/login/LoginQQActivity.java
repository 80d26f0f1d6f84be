package com.selneren.app.ui.login;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;

/**
 * QQ sign-in, opened from the sign-in page.
 */
public class LoginQQActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_qq;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}

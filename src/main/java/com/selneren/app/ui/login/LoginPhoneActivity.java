package com.selneren.app.ui.login;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;

/**
 * Sign-in by phone number, opened from the sign-in page's other ways.
 */
public class LoginPhoneActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}

package com.selneren.app.ui.login;

import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;

/**
 * QQ sign-in, opened from the sign-in page.
 */
public class LoginQQActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("QQ登录");
    }
}

package com.selneren.app.ui.login;

import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;

/**
 * Profile completion, opened after a sign-in whose profile is not complete.
 */
public class LoginSupplyInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("完善资料");
    }
}

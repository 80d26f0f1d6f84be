package com.selneren.app.ui.login;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;

/**
 * Profile completion, opened after a sign-in whose profile is not complete.
 */
public class LoginSupplyInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_supply_info;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}

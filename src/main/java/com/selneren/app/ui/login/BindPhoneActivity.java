package com.selneren.app.ui.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;

/**
 * Binding a phone number. Starters may pass a "title" (changing the number) and the current "phone".
 */
public class BindPhoneActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        ((EditText) findViewById(R.id.et_phone)).setText(getIntent().getStringExtra("phone"));
    }
}

package com.selneren.app.ui.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.utils.ToastUtil;

/**
 * Binding a phone number. Starters may pass a "title" (changing the number) and the current "phone".
 * The number is sent to /auth/bind_phone; the screen closes once it is bound, and its starter reads it again.
 */
public class BindPhoneActivity extends BaseActivity {

    private EditText etPhone;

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
        etPhone = findViewById(R.id.et_phone);
        etPhone.setText(getIntent().getStringExtra("phone"));
        findViewById(R.id.tv_sure).setOnClickListener(v -> bindPhone(etPhone.getText().toString().trim()));
    }

    private void bindPhone(String phone) {
        if (phone.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        OkGo.<LzyResponse<Object>>post("https://api.app.example/auth/bind_phone")
                .params("phone", phone)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        ToastUtil.showToast("绑定成功");
                        finish();
                    }
                });
    }
}

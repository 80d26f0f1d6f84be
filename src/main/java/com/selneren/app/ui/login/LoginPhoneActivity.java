/*
 * Two requests share one validated phone number. The code button sends it to request an SMS code,
 * and the login button sends it with the typed code. phone() does the checks and toasts for both,
 * returning null to stop its caller. The sign-in response goes to the shared login callback, so
 * its result is handled outside this class.
 */
package com.selneren.app.ui.login;

import android.text.TextUtils;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.ui.entrance.OneKeyLoginHelper;
import com.selneren.app.utils.ToastUtil;

/**
 * Sign-in by phone number and SMS code, opened from the sign-in page's other ways; the answer is stored and routed
 * as the social login's (OneKeyLoginHelper.loginCallback).
 */
public class LoginPhoneActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    /** The number typed, or null (with a toast) when it is empty or short. */
    private String phone() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return null;
        }
        // Only numbers that are too short are refused; a 12-digit number passes and is sent as
        // typed.
        if (phone.length() < 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    private void sendCode() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        // The response body is not read; success only shows a toast.
        OkGo.<LzyResponse>post("https://api.service.example/auth/sms_code")
                .params("phone", phone)
                .tag(this)
                .execute(new JsonCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        ToastUtil.showToast("验证码已发送");
                    }
                });
    }

    private void login() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        // The code is trimmed and checked only for emptiness; its length is not checked here.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        // Tagged like the code request. The whole response goes to the callback from
        // OneKeyLoginHelper, so this screen does not close itself here.
        OkGo.<LzyResponse<LoginBean>>post("https://api.service.example/auth/phone")
                .params("phone", phone)
                .params("code", code)
                .tag(this)
                .execute(OneKeyLoginHelper.loginCallback());
    }
}

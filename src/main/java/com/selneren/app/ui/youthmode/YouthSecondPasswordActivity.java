/*
 * Compares the entered code with the "password" extra from step one; a mismatch shows a toast and
 * stays. A match posts that password to the open endpoint, and success sets
 * AppPrefs.SHOW_GUIDE_FLAG, shows a toast and finishes, after which YouthModeActivity's onResume
 * reloads the state. Step one finished itself, so this screen closes straight back to the mode
 * screen.
 */
package com.selneren.app.ui.youthmode;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.home.YouthModeBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.ActivityYouthSecondPasswordBinding;
import com.selneren.app.utils.ToastUtil;

import app.network.AppPrefs;

/**
 * Opening youth mode, step two: the password again ("password" extra from step one); a match opens it
 * (/user/teen/open) and returns to YouthModeActivity.
 */
public class YouthSecondPasswordActivity extends BaseActivity<ActivityYouthSecondPasswordBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youth_second_password;
    }

    @Override
    protected void init() {
        bind.ivBack.setOnClickListener(v -> finish());
        bind.tvNext.setOnClickListener(v -> {
            String password = bind.inputView.getCode();
            // equals is called on the entered code, so a missing extra simply counts as a
            // mismatch.
            if (!password.equals(getIntent().getStringExtra("password"))) {
                ToastUtil.showToast("两次输入的密码不一致");
                return;
            }
            // No length check is repeated: a match with step one's value already means four
            // characters.
            OkGo.<LzyResponse<YouthModeBean>>post("https://api.app.example/user/teen/open")
                    .params("password", password)
                    .tag(this)
                    .execute(new JsonCallback<LzyResponse<YouthModeBean>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<YouthModeBean>> response) {
                            // Set at once so the app sees youth mode on before the mode screen
                            // fetches the state again.
                            AppPrefs.SHOW_GUIDE_FLAG = true;
                            ToastUtil.showToast("青少年模式已开启");
                            finish();
                        }
                    });
        });
    }
}

/*
 * Prefills the nickname from the stored profile, checks the form on submit, then posts the
 * nickname and gender. Only a successful post opens the main screen as a new task and closes this
 * page. The loading dialog is shown before the request and closed in onFinish, so it goes away on
 * success and on failure.
 */
package com.selneren.app.ui.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.ToastUtil;

/**
 * Profile completion, opened after a sign-in whose profile is not complete (fix_profile 1): nickname and gender
 * (1 male, 0 female) saved through /user/profile/modify, then the main screen.
 */
public class LoginSupplyInfoActivity extends BaseActivity {

    private EditText etNickName;
    private RadioGroup rgGender;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_supply_info;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etNickName = findViewById(R.id.et_nick_name);
        rgGender = findViewById(R.id.rg_gender);
        // The stored profile may be absent, and then the nickname field starts empty.
        LoginBean.UserInfoBean me = Shareds.getInstance().getMyInfo();
        if (me != null) {
            etNickName.setText(me.getNick_name());
        }
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The text is trimmed, so a nickname of only spaces counts as empty and is refused.
        String nickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast("请输入昵称");
            return;
        }
        // RadioGroup returns -1 when no button is checked, so the user has to pick a gender before
        // anything is sent.
        if (rgGender.getCheckedRadioButtonId() == -1) {
            ToastUtil.showToast("请选择性别");
            return;
        }
        showLoadingDialog();
        // Gender is sent as 1 when rb_man is checked and as 0 for any other checked button.
        OkGo.<LzyResponse<CommonBean>>post("https://api.service.example/user/profile/modify")
                .params("nick_name", nickName)
                .params("gender", rgGender.getCheckedRadioButtonId() == R.id.rb_man ? 1 : 0)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        // On failure nothing navigates, so the user stays on the form with their
                        // input and can submit again.
                        MainActivity.toActivity();
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeLoadingDialog();
                    }
                });
    }
}

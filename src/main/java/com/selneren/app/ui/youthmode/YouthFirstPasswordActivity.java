/*
 * Checks that the entered code has exactly four characters, passes it to the confirm step as the
 * "password" extra and finishes itself.
 */
package com.selneren.app.ui.youthmode;

import android.content.Intent;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.databinding.ActivityYouthFirstPasswordBinding;
import com.selneren.app.utils.ToastUtil;

/**
 * Opening youth mode, step one: a 4-digit password, handed to YouthSecondPasswordActivity to confirm.
 */
public class YouthFirstPasswordActivity extends BaseActivity<ActivityYouthFirstPasswordBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youth_first_password;
    }

    @Override
    protected void init() {
        bind.ivBack.setOnClickListener(v -> finish());
        bind.tvNext.setOnClickListener(v -> {
            // Only the length is checked: "123" is rejected with a toast, "1234" goes on.
            if (bind.inputView.getCode().length() != 4) {
                ToastUtil.showToast("请输入4位数字密码");
                return;
            }
            startActivity(new Intent(mContext, YouthSecondPasswordActivity.class).putExtra("password", bind.inputView.getCode()));
            // Finishing here means back from step two returns to the screen before step one, not
            // to this one.
            finish();
        });
    }
}

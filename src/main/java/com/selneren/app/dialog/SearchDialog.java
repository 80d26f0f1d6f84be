/*
 * Reads a numeric user ID from the input and opens UserDetailNewActivity for it, or shows a toast
 * when the trimmed input fails validation.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.ui.home.UserDetailNewActivity;
import com.selneren.app.utils.ToastUtil;

/**
 * 搜索: finds a user by ID and opens the profile.
 */
public class SearchDialog extends BaseDialog {

    public SearchDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search;
    }

    @Override
    protected void initViews() {
        EditText input = findViewById(R.id.ed_search);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            String id = input.getText().toString().trim();
            // isEmpty is tested first because isDigitsOnly returns true for an empty string. The
            // nine-digit cap keeps parseInt within int range: 999999999 fits, while ten digits
            // could exceed 2147483647.
            if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id) || id.length() > 9) {
                ToastUtil.showToast("请输入正确的用户ID");
                return;
            }
            UserDetailNewActivity.toActivity(hostContext, Integer.parseInt(id));
            dismiss();
        });
    }

    public void showNow() {
        show();
    }
}

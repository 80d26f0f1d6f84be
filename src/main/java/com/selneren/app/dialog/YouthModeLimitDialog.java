/*
 * Tells the user a feature is unavailable in youth mode, with one button that dismisses.
 */
package com.selneren.app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selneren.app.R;

/**
 * 青少年模式下该功能不可用的提示
 */
public class YouthModeLimitDialog extends BaseDialog {

    public YouthModeLimitDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_youth_mode_limit;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}

/*
 * A youth mode reminder: one button starts YouthModeActivity and then dismisses, and the other
 * only dismisses.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.ui.youthmode.YouthModeActivity;

/**
 * 青少年模式提醒: opens the youth mode screen or just closes.
 */
public class YouthModeDialog extends BaseDialog {

    public YouthModeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_youth_mode;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_open).setOnClickListener(v -> {
            // The activity is started from the dialog's host context before dismissal.
            hostContext.startActivity(new Intent(hostContext, YouthModeActivity.class));
            dismiss();
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}

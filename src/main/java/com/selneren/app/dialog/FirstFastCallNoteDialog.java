package com.selneren.app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.utils.SpUtils;

/**
 * Note shown on the first fast-match call; once shown it is not shown again.
 */
public class FirstFastCallNoteDialog extends BaseDialog {

    public FirstFastCallNoteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_first_fast_call_note;
    }

    @Override
    protected void initViews() {
        SpUtils.put("show_first_fast_call_dialog", true);
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}

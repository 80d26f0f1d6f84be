/*
 * Prompts the user to complete their photos. Confirm starts UserEditInfoActivity from the host
 * context and closes; the close icon only closes.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.ui.home.UserEditInfoActivity;

import listener.DialogDismissListener;

/**
 * 完善照片: opens the profile editor.
 */
public class GuideCompletePhotoDialog extends BaseDialog {

    public GuideCompletePhotoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_guide_complete_photo;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            hostContext.startActivity(new Intent(hostContext, UserEditInfoActivity.class));
            dismiss();
        });
    }

    public void setCloseListener(DialogDismissListener listener) {
        // Overrides any earlier dismiss listener. The listener must be non-null, because both
        // buttons end in dismiss and so reach it.
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}

/*
 * Prompts the user to finish identity verification. Confirm starts IdentityCenterActivity from the
 * host context and closes; the close icon only closes.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.ui.identity.IdentityCenterActivity;

import listener.DialogDismissListener;

/**
 * 完善身份认证: opens the identity centre.
 */
public class GuideCompleteIdentityDialog extends BaseDialog {

    public GuideCompleteIdentityDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_guide_complete_identity;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            hostContext.startActivity(new Intent(hostContext, IdentityCenterActivity.class));
            dismiss();
        });
    }

    public void setCloseListener(DialogDismissListener listener) {
        // Replaces any earlier dismiss listener. The given listener must be non-null, since it
        // runs on every dismissal, after confirm as well as after close.
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}

/*
 * Shows the overlay permission prompt. Cancel only dismisses; confirm dismisses and then calls the
 * optional ItemClickListener, which leaves opening the settings page to the caller.
 */
package com.selneren.app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selneren.app.R;

/**
 * Asks for the floating window permission; the caller opens the settings page.
 */
public class OverlayPermissionDialog extends BaseDialog {

    /**
     * Stays null unless setItemClickListener is called, and then confirm just closes the dialog.
     */
    private ItemClickListener listener;

    public OverlayPermissionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_overlay_permission;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Dismissal is requested before onSure runs.
            dismiss();
            if (listener != null) listener.onSure();
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onSure();
    }
}

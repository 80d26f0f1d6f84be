/*
 * An age confirmation prompt that the back key and outside touches cannot close. Each of its two
 * buttons dismisses it and then reports the choice to the optional ItemClickListener.
 */
package com.selneren.app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selneren.app.R;

/**
 * 未成年提示: the user confirms being of age or leaves. Only its buttons close it.
 */
public class UnderAgeDialog extends BaseDialog {

    /**
     * Stays null unless setOnItemClickListener is called, and then both buttons only close the
     * dialog.
     */
    private ItemClickListener listener;

    public UnderAgeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_under_age;
    }

    @Override
    protected void initViews() {
        setCancelable(false);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSure();
        });
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onCancel();

        void onSure();
    }
}

/*
 * Offers two buttons that each dismiss the dialog and then report a flag to an optional listener.
 * The close icon dismisses without reporting anything.
 */
package com.selneren.app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selneren.app.R;

/**
 * Asks whether a video call spends a free call coupon: choice 0 uses one, 1 calls without.
 */
public class CallNoteDialog extends BaseDialog {

    private OnChoiceListener listener;

    public CallNoteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_note;
    }

    @Override
    protected void initViews() {
        // Closing here sends no flag, so the listener cannot tell it apart from a dialog that was
        // never shown.
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_use).setOnClickListener(v -> choose(0));
        findViewById(R.id.tv_pay).setOnClickListener(v -> choose(1));
    }

    private void choose(int flag) {
        // Dismisses first, then notifies; with no listener set, a click only dismisses.
        dismiss();
        if (listener != null) listener.onChoice(flag);
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public interface OnChoiceListener {
        void onChoice(int flag);
    }
}

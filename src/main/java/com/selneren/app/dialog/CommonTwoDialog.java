/*
 * Single-button dialog with a title and an optional hint. Its only button, tv_cancal, calls
 * ConfirmListener.onClickOk when one is set and then dismisses; setCancalText relabels that
 * button. The content view and a centred window are applied in onCreate on the first show(). An
 * outside touch also closes the dialog without calling the listener.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;

public class CommonTwoDialog extends Dialog {
    private View contentView;
    private TextView titleView, hintView, cancelView;
    private ConfirmListener okListener;

    public CommonTwoDialog(@NonNull Context context, String s) {
        super(context, R.style.CustomDialogStyle);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_two, null);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        titleView.setText(s);
        hintView = (TextView) contentView.findViewById(R.id.tv_hint);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancal);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap just closes the dialog.
                if (okListener != null) {
                    okListener.onClickOk();
                }
                dismiss();
            }
        });
    }


    private void initWindow() {
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Same sizing rule as CommonDialog: 75% of the display width, truncated, e.g. 720 px on a
        // 960 px screen.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }

    public void setCancalText(String s) {
        cancelView.setText(s);
    }

    public void setOnItemClickLis(ConfirmListener sureListener) {
        this.okListener = sureListener;
    }

    public void setShowHint(String s) {
        // Shows the hint view; it keeps the layout's visibility until this is called.
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(s);
    }


    public interface ConfirmListener {
        void onClickOk();
    }
}

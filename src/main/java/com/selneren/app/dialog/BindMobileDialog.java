/*
 * Prompts the user to bind a phone number: the close icon dismisses the dialog, and the bind text
 * opens BindPhoneActivity and then dismisses. The constructor inflates the layout and wires both
 * listeners. The content view and window size are applied only in onCreate, which Dialog runs on
 * the first show().
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.ui.login.BindPhoneActivity;
import com.selneren.app.utils.ClickUtils;

/**
 * 绑定手机号 弹窗
 */

public class BindMobileDialog extends Dialog {
    private View contentView;
    private ImageView closeView;
    private TextView bindView;

    public BindMobileDialog(@NonNull final Context context) {
        super(context, R.style.CustomDialogStyle);
        // Inflated with a null parent so it can be handed to setContentView later; the views below
        // are looked up on this detached tree.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_mobile, null);
        closeView = (ImageView) contentView.findViewById(R.id.iv_del);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindMobileDialog.this.dismiss();
            }
        });
        bindView = (TextView) contentView.findViewById(R.id.tv_tobind);
        bindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped unless ClickUtils.isFastClick() returns true; only then is the
                // activity started and the dialog closed.
                if (!ClickUtils.isFastClick()) return;
                Intent intent = new Intent(context, BindPhoneActivity.class);
                context.startActivity(intent);
                BindMobileDialog.this.dismiss();
            }
        });
    }


    private void setupWindow() {
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 75% of the display width in pixels, truncated to int: a 1080 px screen gives
        // 810 px.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }
}

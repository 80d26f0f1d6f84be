/*
 * Shows a centered guide dialog, 80% of the display width, with a close icon and a button that
 * leads to IdentityCardActivity. The content is inflated and both clicks are wired in the
 * constructor, and it is attached as the dialog's content in onCreate. The button opens the
 * activity and then closes the dialog.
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
import com.selneren.app.ui.identity.IdentityCardActivity;
import com.selneren.app.utils.ClickUtils;

public class IdentifyGuideDialog extends Dialog {

    private View contentView;
    private TextView toBindView;
    private ImageView closeView;

    public IdentifyGuideDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_guide_identify_real, null);

        closeView = contentView.findViewById(R.id.iv_del);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        toBindView = contentView.findViewById(R.id.tv_tobind);
        toBindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Continues only when ClickUtils.isFastClick() returns true; otherwise the tap
                // neither navigates nor closes the dialog.
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                // Uses the constructor's context parameter, which the anonymous listener captures.
                Intent intent = new Intent(context, IdentityCardActivity.class);
                context.startActivity(intent);

                dismiss();
            }
        });
    }

    private void setupWindow() {
        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // On a 1080 px wide display this gives (int) 864.0 = 864 px.
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        layoutParams.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }
}

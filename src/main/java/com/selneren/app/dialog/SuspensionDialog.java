/*
 * Shows a centered notice with a single OK button. Tapping OK calls the OkListener and then closes
 * the dialog. setupWindow sets only the gravity, so the width stays whatever the CustomDialogStyle
 * window already has.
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

public class SuspensionDialog extends Dialog {

    private View contentView;
    private TextView okView;

    private OkListener okListener;

    public SuspensionDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_suspension, null);
        okView = contentView.findViewById(R.id.tv_ok);

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads okListener without a null check, so setOnItemClickLis must be called
                // before the user can tap OK.
                okListener.onClickOk();
                dismiss();
            }
        });
    }

    private void setupWindow() {
        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        // No width is set here, only the gravity.
        layoutParams.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }


    /**
     * Replaces any listener set earlier; the OK tap uses whichever one was set last.
     */
    public void setOnItemClickLis(OkListener clickListener) {
        okListener = clickListener;
    }

    public interface OkListener {
        void onClickOk();
    }
}

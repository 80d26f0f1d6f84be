/*
 * Shows a centered confirmation dialog, 75% of the display width, with cancel and confirm buttons.
 * The layout is inflated and the clicks are wired in the constructor, and the content is attached
 * in onCreate. Cancel only closes the dialog, while confirm closes it and opens
 * AccountCardActivity.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.ui.acountCard.activity.AccountCardActivity;

public class BindAccountDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View contentView;
    private TextView cancelView;
    private TextView sureView;

    public BindAccountDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        // Inflated without a parent; setupWindow attaches it later, in onCreate.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bind_acount, null);

        cancelView = contentView.findViewById(R.id.tv_cancel);
        sureView = contentView.findViewById(R.id.tv_sure);

        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }

    private void setupWindow() {
        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // On a 1080 px wide display this gives (int) 810.0 = 810 px.
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
        layoutParams.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_cancel:
                dismiss();

                break;
            case R.id.tv_sure:

                dismiss();

                // Starts the activity with the constructor's context, after the dialog has been
                // dismissed.
                Intent intent = new Intent(context, AccountCardActivity.class);
                context.startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }
}

/*
 * A centered guide dialog with a close icon and a button that leads to the skill screen. Views and
 * click handlers are set up in the constructor, while onCreate attaches the root view and sizes
 * the window.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.ui.me.activity.SkillActivity;

/**
 * 女性引导Dialog
 */
public class FemaleGuideDialog extends Dialog {

    private Context context;
    private OnClickOkListener listener;
    private View rootView;

    public FemaleGuideDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_female_guide, null);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.btn_open_skill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A set listener takes over completely, and the dialog then stays open unless the
               // listener closes it. With no listener, the dialog opens the skill screen itself
               // and dismisses.
               if (null!=listener){
                  listener.onClickOk();
               }else {
                   Intent intent = new Intent(context, SkillActivity.class);
                   FemaleGuideDialog.this.context.startActivity(intent);
                   FemaleGuideDialog.this.dismiss();
               }
            }
        });

    }

    /**
     * 初始化
     */
    private void setupWindow() {
        setContentView(rootView);

        final Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics display = getContext().getResources().getDisplayMetrics();
        // The width is three quarters of the screen width in pixels, truncated: 1080 px gives 810.
        params.width = (int) (display.widthPixels * 0.75);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }


    /**
     * Setting a listener replaces the built-in navigation on the open-skill button; passing null
     * restores it.
     */
    public void setOnItemClickLis(OnClickOkListener listener) {
        this.listener = listener;
    }

    public interface OnClickOkListener {
        void onClickOk();
    }
}

/*
 * Prompts the user to turn on notifications and records when that prompt was last shown. Unlike
 * the sibling dialogs, the view is inflated and wired in onCreate, so it exists only after the
 * first show. The close icon just dismisses, while the open text goes to the settings screen
 * through NotifyUtils and then dismisses.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.bean.message.NotifyRemindBean;
import com.selneren.app.utils.NotifyUtils;
import com.selneren.app.utils.Shareds;

/**
 * 未开启通知提醒
 */
public class NotifyEnableDialog extends Dialog {


    private Context context;


    public NotifyEnableDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }


    /**
     * 初始化
     */
    private void setupView() {

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_notify_enable, null);


        setContentView(rootView);
        View imageClose = rootView.findViewById(R.id.iv_del);
        TextView openNotifyTitle = rootView.findViewById(R.id.tv_open);
        final Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics display = getContext().getResources().getDisplayMetrics();
        // Three quarters of the screen width, truncated to whole pixels; for example, 1440 px
        // gives 1080.
        params.width = (int) (display.widthPixels * 0.75);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        setCanceledOnTouchOutside(true);

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        openNotifyTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifyUtils.toSettingActivity(context);
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    /**
     * 记录提醒弹出时间
     */
    @Override
    public void show() {
        // Each show call overwrites the timestamp stored under the notify_no_remind key with the
        // current time as JSON. This happens before the dialog actually appears.
        NotifyRemindBean notifyRemindBean = new NotifyRemindBean(System.currentTimeMillis());
        Shareds.getInstance().putString("notify_no_remind", new Gson().toJson(notifyRemindBean));
        super.show();

    }
}

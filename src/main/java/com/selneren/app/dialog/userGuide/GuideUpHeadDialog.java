/*
 * An avatar upload prompt filled from a DialogCompleteHeadBean. Each time its views are set up, it
 * stores the current time under guide_dialog_put_head as NotifyRemindBean JSON through SpUtils.
 * Confirm opens UserEditInfoActivity and then dismisses.
 */
package com.selneren.app.dialog.userGuide;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.bean.guide.DialogCompleteHeadBean;
import com.selneren.app.bean.message.NotifyRemindBean;
import com.selneren.app.dialog.BaseDialog;
import com.selneren.app.ui.home.UserEditInfoActivity;
import com.selneren.app.utils.SpUtils;

/**
 * 上传头像引导: each showing is recorded, so it comes back at most once a day.
 */
public class GuideUpHeadDialog extends BaseDialog {

    private final DialogCompleteHeadBean bean;

    public GuideUpHeadDialog(@NonNull Context context, DialogCompleteHeadBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_guide_up_head;
    }

    @Override
    protected void initViews() {
        // The timestamp is written before any tap and overwrites the earlier value, so a showing
        // is recorded even if the user only closes the dialog.
        SpUtils.put("guide_dialog_put_head", new Gson().toJson(new NotifyRemindBean(System.currentTimeMillis())));
        // A null or empty title or content keeps the layout's default text.
        if (!TextUtils.isEmpty(bean.getTitle())) ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getContent())) ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            hostContext.startActivity(new Intent(hostContext, UserEditInfoActivity.class));
            dismiss();
        });
    }
}

/*
 * Shows an event poster loaded from the bean's image. Tapping the poster opens the bean's URL in
 * CommonWebViewActivity and closes the dialog; the close icon only closes.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.guide.DialogMoonActionBean;
import com.selneren.app.ui.web.CommonWebViewActivity;
import com.selneren.app.utils.ImageLoadeUtils;

/**
 * 活动弹窗: the event poster; tapping it opens the event page.
 */
public class MoonActionDialog extends BaseDialog {

    private final DialogMoonActionBean bean;

    public MoonActionDialog(@NonNull Context context, DialogMoonActionBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_moon_action;
    }

    @Override
    protected void initViews() {
        ImageView poster = findViewById(R.id.iv_image);
        ImageLoadeUtils.loadImage(hostContext, bean.getImage(), poster);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        poster.setOnClickListener(v -> {
            // With no URL, a tap does nothing and the dialog stays open.
            if (TextUtils.isEmpty(bean.getUrl())) return;
            Intent intent = new Intent(hostContext, CommonWebViewActivity.class);
            // Passes url and title as extras; the title is sent as the bean holds it, even when it
            // is empty.
            intent.putExtra("url", bean.getUrl());
            intent.putExtra("title", bean.getTitle());
            hostContext.startActivity(intent);
            dismiss();
        });
    }
}

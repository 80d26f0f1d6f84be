/*
 * Shows a guild-change notice from a DialogGuildBean, with one button that dismisses it.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.guide.DialogGuildBean;

/**
 * 公会更新: tells the user about a change of guild.
 */
public class UpdateGuildDialog extends BaseDialog {

    private final DialogGuildBean bean;

    public UpdateGuildDialog(@NonNull Context context, DialogGuildBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_guild;
    }

    @Override
    protected void initViews() {
        // A null or empty title or content leaves the layout's default text, so the bean may carry
        // only one of them.
        if (!TextUtils.isEmpty(bean.getTitle())) ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getContent())) ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}

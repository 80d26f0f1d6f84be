/*
 * Shows a host invitation with a server-given title and text, whose confirm button opens the
 * identity centre. The time of showing is saved before the user acts. setCloseListener lets the
 * caller hear of every dismissal.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.bean.guide.DialogAuchorInviteBean;
import com.selneren.app.bean.message.NotifyRemindBean;
import com.selneren.app.ui.identity.IdentityCenterActivity;
import com.selneren.app.utils.Shareds;

import listener.DialogDismissListener;

/**
 * 主播邀请: invites the user to verify and become a host. Each showing is recorded, so it comes
 * back at most once a day.
 */
public class AuchorInviteDialog extends BaseDialog {

    private final DialogAuchorInviteBean bean;

    public AuchorInviteDialog(@NonNull Context context, DialogAuchorInviteBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_auchor_invite;
    }

    @Override
    protected void initViews() {
        // Stores the current epoch milliseconds as JSON under guide_auchor_invite_dialog while the
        // views are set up. The mark is written even if the user closes the dialog at once.
        Shareds.getInstance().putString("guide_auchor_invite_dialog", new Gson().toJson(new NotifyRemindBean(System.currentTimeMillis())));
        // An empty title or content keeps the layout's own text.
        if (!TextUtils.isEmpty(bean.getTitle())) ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getContent())) ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            hostContext.startActivity(new Intent(hostContext, IdentityCenterActivity.class));
            dismiss();
        });
    }

    public void setCloseListener(DialogDismissListener listener) {
        // Replaces any earlier dismiss listener. listener must be non-null, as it runs on each
        // dismissal, including those from both buttons.
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}

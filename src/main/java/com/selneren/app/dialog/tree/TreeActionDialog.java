/*
 * Shows the wish tree event intro. Confirm opens CommonWebViewActivity on the event page, with the
 * caller's from value in the query string, and then dismisses.
 */
package com.selneren.app.dialog.tree;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.dialog.BaseDialog;
import com.selneren.app.ui.web.CommonWebViewActivity;

import app.network.AppPrefs;

/**
 * 许愿树活动: the event's intro; joining opens its page, told where the user came from.
 */
public class TreeActionDialog extends BaseDialog {

    /**
     * Stays 0 unless setFrom is called, and it is sent as it is.
     */
    private int from;

    public TreeActionDialog(@NonNull Context context) {
        super(context);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tree_action;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            Intent intent = new Intent(hostContext, CommonWebViewActivity.class);
            // The address is WEB_ORIGIN plus the path and the number, so a from of 2 ends in
            // /act/wish_tree.html?from=2. from is read on tap, so a setFrom call made after
            // showing still applies.
            intent.putExtra("url", AppPrefs.WEB_ORIGIN + "/act/wish_tree.html?from=" + from);
            intent.putExtra("title", "许愿树");
            hostContext.startActivity(intent);
            dismiss();
        });
    }
}

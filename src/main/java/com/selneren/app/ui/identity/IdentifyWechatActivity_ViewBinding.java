/*
 * Binds IdentifyWechatActivity's three view fields from the layout and sends clicks on the image,
 * submit and back views to its onClick. The constructor looks up each id under a root view and
 * keeps the clicked views so that unbind can remove their listeners and clear the activity's
 * fields. unbind may run only once.
 */
package com.selneren.app.ui.identity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class IdentifyWechatActivity_ViewBinding implements Unbinder {
    private IdentifyWechatActivity target;

    private View viewTvSubmit;
    private View viewIvBack;
    private View viewIvWechat;

    @UiThread
    public IdentifyWechatActivity_ViewBinding(IdentifyWechatActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentifyWechatActivity_ViewBinding(final IdentifyWechatActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field in the message, if the id is missing or the view has a
        // different type.
        target.mEdWechat = Utils.findRequiredViewAsType(source, R.id.ed_wechat, "field 'mEdWechat'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onClick'");
        target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
        viewIvWechat = view;
        // ButterKnife's debouncing listener ignores further clicks until the click already queued
        // on the main thread has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view has no field; it is kept only so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentifyWechatActivity target = this.target;
        // Clearing target first makes any second call throw instead of acting on views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdWechat = null;
        target.mIvWechat = null;
        target.mTvSubmit = null;

        viewIvWechat.setOnClickListener(null);
        viewIvWechat = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}

/*
 * Connects EveryRedPackActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's fields, and wires three views to the activity's onClick through
 * debouncing listeners. unbind reverses this by clearing those fields and removing the listeners.
 * A lookup fails with an exception naming the field when a view is missing or has the wrong type,
 * so every id must exist in the view passed as source.
 */
package com.selneren.app.ui.redPack;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;
import com.selneren.app.view.MyTextView;

public class EveryRedPackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the check there makes a second unbind throw.
     */
    private EveryRedPackActivity target;

    /**
     * Each clickable view is kept so that unbind can remove its listener.
     */
    private View viewSignTitle;

    private View viewBack;

    private View viewTitle;

    @UiThread
    public EveryRedPackActivity_ViewBinding(EveryRedPackActivity target) {
        // Searches the whole window decor view, so it must run after the activity's content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EveryRedPackActivity_ViewBinding(final EveryRedPackActivity target, View source) {
        this.target = target;

        target.mRvSign = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvSign'", RecyclerView.class);
        target.mRvDaily = Utils.findRequiredViewAsType(source, R.id.rv_old_reward, "field 'mRvDaily'", RecyclerView.class);
        target.mRvNew = Utils.findRequiredViewAsType(source, R.id.rv_new_reward, "field 'mRvNew'", RecyclerView.class);
        // tv_sign_title serves as both a field and a click target, so it is found once as a View
        // and then cast to MyTextView.
        View view = Utils.findRequiredView(source, R.id.tv_sign_title, "field 'tvSignTitle' and method 'onClick'");
        target.tvSignTitle = (MyTextView) Utils.castView(view, R.id.tv_sign_title, "field 'tvSignTitle'", MyTextView.class);
        viewSignTitle = view;
        // The debouncing listener filters repeated taps before they reach target.onClick, in
        // addition to the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
        target.flSign = Utils.findRequiredView(source, R.id.fl_sign, "field 'flSign'");
        target.viewNewTask = Utils.findRequiredView(source, R.id.view_new_task, "field 'viewNewTask'");
        target.viewOldTask = Utils.findRequiredView(source, R.id.view_old_task, "field 'viewOldTask'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
        viewTitle = view;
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
        EveryRedPackActivity target = this.target;
        // Clearing target first makes any later call fail fast instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSign = null;
        target.mRvDaily = null;
        target.mRvNew = null;
        target.tvSignTitle = null;
        target.tvSignCount = null;
        target.flSign = null;
        target.viewNewTask = null;
        target.viewOldTask = null;

        // Removing the listeners means the views no longer hold references back to the activity
        // through them.
        viewSignTitle.setOnClickListener(null);
        viewSignTitle = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
    }
}

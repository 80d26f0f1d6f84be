/*
 * Connects IdentityPermissionDialog's three text fields and two buttons to views found in a given
 * root view, and undoes that on unbind. Both buttons go to the dialog's single onClick, which
 * switches on the view id. The refuse and agree views are kept so that unbind can detach their
 * listeners.
 */
package com.selneren.app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class IdentityPermissionDialog_ViewBinding implements Unbinder {
    private IdentityPermissionDialog target;

    private View refuseView;

    private View agreeView;

    @UiThread
    public IdentityPermissionDialog_ViewBinding(IdentityPermissionDialog target) {
        // Uses the dialog window's decor view as the root, so the content view must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentityPermissionDialog_ViewBinding(final IdentityPermissionDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or has the wrong type, and the message
        // names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onClick'");
        refuseView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a double tap does not fire refuse or agree twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
        agreeView = view;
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
        IdentityPermissionDialog target = this.target;
        // A second unbind throws here instead of reaching the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSummary = null;
        target.tvContent = null;

        // Removing the listeners stops the button views from keeping a reference to the dialog.
        refuseView.setOnClickListener(null);
        refuseView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}

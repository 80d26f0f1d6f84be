/*
 * Binds InvitationCodeDialog's close icon, code field and confirm text to views in a given root,
 * and wires the icon and the confirm text to the dialog's onClick. The close and confirm views are
 * stored both in the dialog's fields and in this object, so unbind can detach their listeners and
 * clear the dialog's references.
 */
package com.selneren.app.dialog;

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

public class InvitationCodeDialog_ViewBinding implements Unbinder {
    private InvitationCodeDialog target;

    private View delView;

    private View sureView;

    @UiThread
    public InvitationCodeDialog_ViewBinding(InvitationCodeDialog target) {
        // The root is the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationCodeDialog_ViewBinding(final InvitationCodeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onClick'");
        // The view found once is used twice: as the field value after a checked cast, and as the
        // click source.
        target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        sureView = view;
        // Debounced like the close icon, so repeated taps before the main thread catches up call
        // onClick once.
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
        InvitationCodeDialog target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDel = null;
        target.mEdCode = null;
        target.mTvSure = null;

        delView.setOnClickListener(null);
        delView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}

/*
 * Binds MHuiFaceSettingActivity's views in the ButterKnife style: the localVideoView SurfaceView
 * goes into flBig, and iv_back clicks reach onClick through a debouncing listener. unbind releases
 * them and may run once only.
 */
package com.selneren.app.ui.face;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class MHuiFaceSettingActivity_ViewBinding implements Unbinder {
    private MHuiFaceSettingActivity target;

    private View backView;

    @UiThread
    public MHuiFaceSettingActivity_ViewBinding(MHuiFaceSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MHuiFaceSettingActivity_ViewBinding(final MHuiFaceSettingActivity target, View source) {
        this.target = target;

        // The lookup throws if localVideoView is absent or is not a SurfaceView, even though the
        // field is named flBig.
        target.flBig = Utils.findRequiredViewAsType(source, R.id.localVideoView, "field 'flBig'", SurfaceView.class);

        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MHuiFaceSettingActivity target = this.target;
        // target is nulled on the first unbind, so repeating it throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.flBig = null;

            // The click listener captures target, so it is detached before the view reference is
            // cleared.
            this.backView.setOnClickListener((View.OnClickListener)null);
            this.backView = null;
        }
    }
}

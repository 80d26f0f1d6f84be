/*
 * Wires a FllowHeartBoxView to its inflated layout. The constructor looks up the wave and avatar
 * views into the target's fields and sends taps on the close icon to target.onClick through a
 * debouncing listener. unbind reverses this once, clearing the fields and the listener.
 */
package com.selneren.app.ui.fllowCall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;
import com.selneren.app.view.CirImageView;
import com.selneren.app.view.ExtendWaveView;

public class FllowHeartBoxView_ViewBinding implements Unbinder {
    private FllowHeartBoxView target;

    private View clickView;

    @UiThread
    public FllowHeartBoxView_ViewBinding(FllowHeartBoxView target) {
        // Treats the target itself as the root in which the views are searched.
        this(target, target);
    }

    @UiThread
    public FllowHeartBoxView_ViewBinding(final FllowHeartBoxView target, View source) {
        this.target = target;

        target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", ExtendWaveView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CirImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_voice_close, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FllowHeartBoxView target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waveView = null;
        target.mIvHead = null;

        // Detaching the listener stops later taps on the close icon from reaching a view that was
        // already unbound.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}

/*
 * Binds FastFloatBoxView's wave_view and iv_head fields in the ButterKnife style and clears them
 * on unbind, which throws if repeated. No click handlers are wired here.
 */
package com.selneren.app.ui.fastMatch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;
import com.selneren.app.view.CirImageView;
import com.selneren.app.view.ExtendWaveView;

public class FastFloatBoxView_ViewBinding implements Unbinder {
    private FastFloatBoxView target;

    @UiThread
    public FastFloatBoxView_ViewBinding(FastFloatBoxView target) {
        // This form searches the bubble itself. initUI binds through ButterKnife.bind(this,
        // contentView), which uses the two-argument constructor with contentView as the source.
        this(target, target);
    }

    @UiThread
    public FastFloatBoxView_ViewBinding(FastFloatBoxView target, View source) {
        this.target = target;

        target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", ExtendWaveView.class);
        // Both lookups throw if the view is missing or of the wrong type.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CirImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FastFloatBoxView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.waveView = null;
            target.mIvHead = null;
        }
    }
}

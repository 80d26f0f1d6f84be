/*
 * Binds IdentityCardActivity's indicator and view pager fields and sends back-button clicks to its
 * onClick. unbind clears those fields and the listener, and a second call throws.
 */
package com.selneren.app.ui.identity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IdentityCardActivity_ViewBinding implements Unbinder {
    private IdentityCardActivity target;

    private View viewIvBack;

    @UiThread
    public IdentityCardActivity_ViewBinding(IdentityCardActivity target) {
        // The decor view is the root for the lookups, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentityCardActivity_ViewBinding(final IdentityCardActivity target, View source) {
        this.target = target;

        View view;
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        // The back view has no field and is kept only so unbind can remove its click listener.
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
        IdentityCardActivity target = this.target;
        // Clearing target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.viewPager = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}

/*
 * Binds FastMatchLevelDialog's title and confirm views and forwards confirm taps, through a
 * debouncing listener, to its onClick. unbind clears the fields and the listener and may be called
 * only once.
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

public class FastMatchLevelDialog_ViewBinding implements Unbinder {
  private FastMatchLevelDialog target;

  private View viewTvSure;

  @UiThread
  public FastMatchLevelDialog_ViewBinding(FastMatchLevelDialog target) {
    // The lookup root is the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastMatchLevelDialog_ViewBinding(final FastMatchLevelDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves as both the mtvSure field and the click source. A missing id or a
    // non-TextView fails binding.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mtvSure' and method 'onClick'");
    target.mtvSure = Utils.castView(view, R.id.tv_sure, "field 'mtvSure'", TextView.class);
    viewTvSure = view;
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
    FastMatchLevelDialog target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mtvSure = null;

    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}

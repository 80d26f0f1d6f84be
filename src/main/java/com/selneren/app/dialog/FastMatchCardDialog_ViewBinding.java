/*
 * Binds FastMatchCardDialog's title and confirm views into its fields. It routes taps on confirm
 * and cancel through debouncing listeners to its onClick. unbind clears both fields and both
 * listeners, and throws if called twice.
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

public class FastMatchCardDialog_ViewBinding implements Unbinder {
  private FastMatchCardDialog target;

  private View viewTvSure;

  private View viewTvCancel;

  @UiThread
  public FastMatchCardDialog_ViewBinding(FastMatchCardDialog target) {
    // Views are found under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastMatchCardDialog_ViewBinding(final FastMatchCardDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Confirm is looked up once and used both as the mTvSure field and as a click source. castView
    // fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel is only a click source, so no field is kept for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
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
    FastMatchCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSure = null;

    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    // Detaching the listeners lets the views drop their reference to the dialog.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}

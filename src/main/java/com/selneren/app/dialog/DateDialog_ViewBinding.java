/*
 * Connects DateDialog's picker field and its two buttons to views found under a root view, and
 * sends both taps to DateDialog.onClick. It keeps each button so unbind can later detach its
 * listener and drop every reference.
 */
package com.selneren.app.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;
import com.selneren.app.view.DatePickerView;

public class DateDialog_ViewBinding implements Unbinder {
  private DateDialog target;

  private View cancelView;

  private View sureView;

  @UiThread
  public DateDialog_ViewBinding(DateDialog target) {
    // Uses the dialog window's decor view as the lookup root, so this must run after the dialog's
    // layout is set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateDialog_ViewBinding(final DateDialog target, View source) {
    this.target = target;

    View view;
    target.mDateview = Utils.findRequiredViewAsType(source, R.id.dateview, "field 'mDateview'", DatePickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener turns quick repeat taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateDialog target = this.target;
    // unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateview = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}

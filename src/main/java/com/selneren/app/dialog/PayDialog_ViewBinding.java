/*
 * Connects PayDialog's view fields and the close-icon click to views in the dialog's window, and
 * clears them on unbind. Each required view must exist or the lookup fails; unbind then leaves the
 * fields null, which the dialog's null checks handle.
 */
package com.selneren.app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View closeView;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target) {
    // Looks up views under the dialog window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_pay_value = Utils.findRequiredViewAsType(source, R.id.tv_pay_value, "field 'tv_pay_value'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.mRvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'mRvPayType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_rdia, "method 'onClick'");
    closeView = view;
    // Clicks go through DebouncingOnClickListener before reaching PayDialog.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_pay_value = null;
    target.tv_hint = null;
    target.mRvPayType = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

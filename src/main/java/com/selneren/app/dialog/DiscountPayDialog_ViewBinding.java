/*
 * Connects DiscountPayDialog's note text and two pay buttons to its fields, and sends taps on
 * those buttons and on the close icon to DiscountPayDialog.onClick. Each tapped view is kept in a
 * field, so unbind can detach its listener and release the dialog.
 */
package com.selneren.app.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class DiscountPayDialog_ViewBinding implements Unbinder {
  private DiscountPayDialog target;

  private View wechatView;

  private View alipayView;

  private View deleteView;

  @UiThread
  public DiscountPayDialog_ViewBinding(DiscountPayDialog target) {
    // The dialog window's decor view is the lookup root, so the dialog's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountPayDialog_ViewBinding(final DiscountPayDialog target, View source) {
    this.target = target;

    View view;
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_wechat, "field 'mFlWechat' and method 'onClick'");
    // The pay buttons are looked up once and then used both as fields and as click sources. The
    // cast checks the FrameLayout type and names the field in its error.
    target.mFlWechat = Utils.castView(view, R.id.fl_wechat, "field 'mFlWechat'", FrameLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_alipay, "field 'mFlAlipay' and method 'onClick'");
    target.mFlAlipay = Utils.castView(view, R.id.fl_alipay, "field 'mFlAlipay'", FrameLayout.class);
    alipayView = view;
    // As with WeChat, the debouncing listener turns rapid repeat taps on the Alipay button into
    // one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    deleteView = view;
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
    DiscountPayDialog target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the dialog's views. Removing the listeners drops the views'
    // references back to the dialog.
    target.mTvNote = null;
    target.mFlWechat = null;
    target.mFlAlipay = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

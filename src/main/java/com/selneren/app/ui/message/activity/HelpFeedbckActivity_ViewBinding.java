/*
 * Binder that looks up the activity's expandable list and back image inside a root view, stores
 * them in the activity's fields, and clears those fields again on unbind. The one-argument
 * constructor binds against the window's decor view, so the activity's content view must already
 * be set.
 */
package com.selneren.app.ui.message.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;
import com.selneren.app.view.AnimatedExpandableListView;

public class HelpFeedbckActivity_ViewBinding implements Unbinder {
  private HelpFeedbckActivity target;

  @UiThread
  public HelpFeedbckActivity_ViewBinding(HelpFeedbckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFeedbckActivity_ViewBinding(HelpFeedbckActivity target, View source) {
    this.target = target;

    target.elv_list = Utils.findRequiredViewAsType(source, R.id.elv_list, "field 'elv_list'", AnimatedExpandableListView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFeedbckActivity target = this.target;
    // A second unbind finds the target already nulled and throws, so unbind may run at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv_list = null;
    target.iv_back = null;
  }
}

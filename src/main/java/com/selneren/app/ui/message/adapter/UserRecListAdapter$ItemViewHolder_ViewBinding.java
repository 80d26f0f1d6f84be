/*
 * Connects the five views of a recommended-user row holder. The constructor looks up each view by
 * id in the inflated row and stores it on the holder, and unbind clears those fields again.
 */
package com.selneren.app.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class UserRecListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, so a second unbind call throws.
   */
  private UserRecListAdapter.ItemViewHolder target;

  @UiThread
  public UserRecListAdapter$ItemViewHolder_ViewBinding(UserRecListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type.
    // The quoted field name goes into that error message.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_btn_state = Utils.findRequiredViewAsType(source, R.id.tv_btn_state, "field 'tv_btn_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_time = null;
    target.tv_btn_state = null;
  }
}

/*
 * Connects a HomeTwoAdapter.HomeItemViewHolder to its user-card layout. The constructor looks up
 * two image views (iv_head, iv_voice) and six text views by id into the holder's fields of the
 * same names. unbind sets all eight fields back to null.
 */
package com.selneren.app.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class HomeTwoAdapter$HomeItemViewHolder_ViewBinding implements Unbinder {
  private HomeTwoAdapter.HomeItemViewHolder target;

  @UiThread
  public HomeTwoAdapter$HomeItemViewHolder_ViewBinding(HomeTwoAdapter.HomeItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class throws
    // during construction. The item_user_boy layout must therefore carry all eight ids with
    // matching view types.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_haoqi = Utils.findRequiredViewAsType(source, R.id.tv_haoqi, "field 'tv_haoqi'", TextView.class);
    target.tv_qianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tv_qianming'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is cleared first, a repeated unbind throws instead of running twice.
    HomeTwoAdapter.HomeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the card's views.
    target.iv_head = null;
    target.iv_voice = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_haoqi = null;
    target.tv_qianming = null;
    target.tv_online = null;
    target.tv_city = null;
  }
}

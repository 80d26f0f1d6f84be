/*
 * Connects a HomeTwoAdapter.HomeHeadViewHolder to its layout by finding the MyBanner with id
 * banner into the banner field, and nulls that field on unbind.
 */
package com.selneren.app.ui.home.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;
import com.selneren.app.view.MyBanner;

public class HomeTwoAdapter$HomeHeadViewHolder_ViewBinding implements Unbinder {
  private HomeTwoAdapter.HomeHeadViewHolder target;

  @UiThread
  public HomeTwoAdapter$HomeHeadViewHolder_ViewBinding(HomeTwoAdapter.HomeHeadViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if the layout lacks a view with id banner, or if that view is not a
    // MyBanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTwoAdapter.HomeHeadViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}

/*
 * Connects a HomeTopBannerAdapter.ViewHolder to its item view by looking up the iv_bg image into
 * mIvImg, and clears that reference again on unbind.
 */
package com.selneren.app.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class HomeTopBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTopBannerAdapter.ViewHolder target;

  @UiThread
  public HomeTopBannerAdapter$ViewHolder_ViewBinding(HomeTopBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This lookup is required. If the layout has no iv_bg ImageView, construction fails with an
    // exception naming the field.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopBannerAdapter.ViewHolder target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
  }
}

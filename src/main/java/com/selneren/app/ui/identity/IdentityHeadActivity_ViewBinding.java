/*
 * Looks up the toolbar, verify button, avatar image and update button under a root view and
 * assigns them to the fields of IdentityHeadActivity; unbind clears them again. No listeners are
 * set here, because the activity attaches its own in init.
 */
package com.selneren.app.ui.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class IdentityHeadActivity_ViewBinding implements Unbinder {
  private IdentityHeadActivity activity;

  @UiThread
  public IdentityHeadActivity_ViewBinding(IdentityHeadActivity activity) {
    // The window's decor view is the search root, so the content view must be set first; a missing
    // id makes findRequiredViewAsType throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public IdentityHeadActivity_ViewBinding(IdentityHeadActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.tvToIdentHead = Utils.findRequiredViewAsType(source, R.id.tv_to_identity_head, "field 'tvToIdentHead'", TextView.class);
    activity.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    activity.tvUndateHead = Utils.findRequiredViewAsType(source, R.id.tv_undate_head, "field 'tvUndateHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityHeadActivity activity = this.activity;
    // Unbinding twice throws, because the first call has already cleared activity.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbar = null;
    activity.tvToIdentHead = null;
    activity.ivHead = null;
    activity.tvUndateHead = null;
  }
}

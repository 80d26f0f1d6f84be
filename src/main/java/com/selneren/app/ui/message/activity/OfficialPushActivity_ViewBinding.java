/*
 * Binder that fills OfficialPushActivity's four view fields from a root view and nulls them again
 * on unbind. The one-argument constructor uses the window's decor view, so the content view must
 * already be set.
 */
package com.selneren.app.ui.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class OfficialPushActivity_ViewBinding implements Unbinder {
  private OfficialPushActivity target;

  @UiThread
  public OfficialPushActivity_ViewBinding(OfficialPushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialPushActivity_ViewBinding(OfficialPushActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // not of the given class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_chat_list = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rv_chat_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialPushActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_chat_list = null;
    target.refreshLayout = null;
    target.tv_null = null;
  }
}

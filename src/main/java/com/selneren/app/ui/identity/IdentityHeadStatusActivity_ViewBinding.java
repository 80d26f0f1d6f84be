/*
 * Connects the activity's annotated fields and onClick handler to the views in its layout, and
 * undoes that link in unbind. The constructor looks up each required view by id and casts it where
 * a field needs a specific type. The avatar, share and back views each get a debouncing click
 * listener that forwards to target.onClick. Those three views are kept so unbind can detach their
 * listeners after nulling the target's fields. The target reference is cleared first, so a second
 * unbind throws.
 */
package com.selneren.app.ui.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;
import com.selneren.app.view.CirImageView;

public class IdentityHeadStatusActivity_ViewBinding implements Unbinder {
  private IdentityHeadStatusActivity target;

  private View headClickView;
  private View shareClickView;
  private View backClickView;

  @UiThread
  public IdentityHeadStatusActivity_ViewBinding(IdentityHeadStatusActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityHeadStatusActivity_ViewBinding(final IdentityHeadStatusActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, so the view is fetched untyped and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CirImageView.class);
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvSuccessIcon = Utils.findRequiredViewAsType(source, R.id.iv_success_icon, "field 'mIvSuccessIcon'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvSuccessTag = Utils.findRequiredViewAsType(source, R.id.tv_success_tag, "field 'mTvSuccessTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_success_share, "field 'mTvSuccessShare' and method 'onClick'");
    target.mTvSuccessShare = Utils.castView(view, R.id.tv_success_share, "field 'mTvSuccessShare'", TextView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llErrorNote = Utils.findRequiredViewAsType(source, R.id.ll_error_note, "field 'llErrorNote'", LinearLayout.class);
    target.tvErrorNote = Utils.findRequiredViewAsType(source, R.id.tv_error_note, "field 'tvErrorNote'", TextView.class);
    // The back button has no field, only a listener, so it is held solely in backClickView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityHeadStatusActivity target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvHead = null;
    target.mIvSuccessIcon = null;
    target.mTvStatus = null;
    target.mTvSuccessTag = null;
    target.mTvSuccessShare = null;
    target.llErrorNote = null;
    target.tvErrorNote = null;

    headClickView.setOnClickListener(null);
    headClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}

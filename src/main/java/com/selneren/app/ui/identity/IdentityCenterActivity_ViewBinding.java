/*
 * Wires IdentityCenterActivity to its layout. It looks up the back button, four text views and the
 * clickable rows under a root view, stores the ones the activity has fields for, and sends every
 * click to the activity's single onClick(View). The view references kept here let unbind detach
 * the listeners and clear the activity's fields, after which the binder cannot be used again.
 */
package com.selneren.app.ui.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class IdentityCenterActivity_ViewBinding implements Unbinder {
  private IdentityCenterActivity activity;

  /**
   * Each clickable view is held here, even when the activity has no field for it, because unbind
   * needs it to clear the listener.
   */
  private View ivBackView;

  private View wechatView;

  private View phoneView;

  private View noCardView;

  private View headView;

  @UiThread
  public IdentityCenterActivity_ViewBinding(IdentityCenterActivity activity) {
    // The window's decor view is the search root, so the content view must already be set when
    // this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public IdentityCenterActivity_ViewBinding(final IdentityCenterActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the id is missing under source, so a layout without one of these
    // views fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    activity.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    activity.mTvHeadNot = Utils.findRequiredViewAsType(source, R.id.tv_head_not, "field 'mTvHeadNot'", TextView.class);
    activity.mTvWechatNot = Utils.findRequiredViewAsType(source, R.id.tv_wechat_not, "field 'mTvWechatNot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_identity_wechat, "field 'rlWeChat' and method 'onClick'");
    activity.rlWeChat = view;
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The phone, no-card and head rows get only a listener and no activity field; all five
    // listeners call the same onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_identity_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_no_card, "method 'onClick'");
    noCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_head, "method 'onClick'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityCenterActivity activity = this.activity;
    // A second unbind finds activity already null and throws, so each binder may be unbound only
    // once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.ivBack = null;
    activity.tvPhone = null;
    activity.tvCardNo = null;
    activity.mTvHeadNot = null;
    activity.mTvWechatNot = null;
    activity.rlWeChat = null;

    // Clearing the listeners drops the reference to the activity that each view holds through its
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    noCardView.setOnClickListener(null);
    noCardView = null;
    headView.setOnClickListener(null);
    headView = null;
  }
}

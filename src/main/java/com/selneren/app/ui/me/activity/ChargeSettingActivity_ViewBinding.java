/*
 * Finds ChargeSettingActivity's views under a root view and stores them in the activity's fields.
 * It routes clicks on seven views to the activity's single onClick, each through a
 * DebouncingOnClickListener. Every clickable view is also kept in a field here, so that unbind can
 * remove its listener. unbind may run only once; it nulls the activity's bound fields, and a
 * second call throws.
 */
package com.selneren.app.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;

/** Binds ChargeSettingActivity's views and clicks by hand, as ButterKnife would generate. */
public class ChargeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and that null is the marker unbind checks for a repeated
   * call.
   */
  private ChargeSettingActivity target;
  /**
   * These fields hold the clickable views only so their listeners can be cleared in unbind.
   * layout_call and layout_video have no activity field, so these are the only references to them.
   */
  private View viewIvBack;
  private View viewLayoutCall;
  private View viewLayoutVideo;
  private View viewLayoutCallMoney;
  private View viewLayoutVideoMoney;
  private View viewLayoutPrivateMsg;
  private View viewTvCostWeb;

  @UiThread
  public ChargeSettingActivity_ViewBinding(ChargeSettingActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set, or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeSettingActivity_ViewBinding(final ChargeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under the root, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView checks that the found view is an ImageView and fails with the same kind of
    // described error if it is not.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // Every click listener here forwards to the one onClick, which must tell the views apart by
    // the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_call_on = Utils.findRequiredViewAsType(source, R.id.iv_call_on, "field 'iv_call_on'", ImageView.class);
    target.iv_video_on = Utils.findRequiredViewAsType(source, R.id.iv_video_on, "field 'iv_video_on'", ImageView.class);
    target.tv_call_money = Utils.findRequiredViewAsType(source, R.id.tv_call_money, "field 'tv_call_money'", TextView.class);
    // The activity's tv_chat_money field is bound to the tv_private_msg view, not to a view that
    // shares its name.
    target.tv_chat_money = Utils.findRequiredViewAsType(source, R.id.tv_private_msg, "field 'tv_chat_money'", TextView.class);
    target.tv_video_money = Utils.findRequiredViewAsType(source, R.id.tv_video_money, "field 'tv_video_money'", TextView.class);
    // Views that are both a field and a click target are looked up once, and the result is used
    // for the field, the listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.layout_call_money, "field 'rlSoundCallSetting' and method 'onClick'");
    target.rlSoundCallSetting = Utils.castView(view, R.id.layout_call_money, "field 'rlSoundCallSetting'", RelativeLayout.class);
    viewLayoutCallMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_video_money, "field 'rlVideoSetting' and method 'onClick'");
    target.rlVideoSetting = Utils.castView(view, R.id.layout_video_money, "field 'rlVideoSetting'", RelativeLayout.class);
    viewLayoutVideoMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_private_msg, "field 'rlMsgSetting' and method 'onClick'");
    target.rlMsgSetting = Utils.castView(view, R.id.layout_private_msg, "field 'rlMsgSetting'", RelativeLayout.class);
    viewLayoutPrivateMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cost_web, "field 'tvCostWeb' and method 'onClick'");
    target.tvCostWeb = Utils.castView(view, R.id.tv_cost_web, "field 'tvCostWeb'", TextView.class);
    viewTvCostWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_call and layout_video only get click handling; nothing is stored on the activity for
    // them.
    view = Utils.findRequiredView(source, R.id.layout_call, "method 'onClick'");
    viewLayoutCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_video, "method 'onClick'");
    viewLayoutVideo = view;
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
    ChargeSettingActivity target = this.target;
    // A second unbind stops here, before it would reach the listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field on the activity so it no longer holds the views after unbinding.
    target.iv_back = null;
    target.iv_call_on = null;
    target.iv_video_on = null;
    target.tv_call_money = null;
    target.tv_chat_money = null;
    target.tv_video_money = null;
    target.rlSoundCallSetting = null;
    target.rlVideoSetting = null;
    target.rlMsgSetting = null;
    target.tvCostWeb = null;

    // Removing each listener detaches the anonymous listener, which holds the activity, from its
    // view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutCall.setOnClickListener(null);
    viewLayoutCall = null;
    viewLayoutVideo.setOnClickListener(null);
    viewLayoutVideo = null;
    viewLayoutCallMoney.setOnClickListener(null);
    viewLayoutCallMoney = null;
    viewLayoutVideoMoney.setOnClickListener(null);
    viewLayoutVideoMoney = null;
    viewLayoutPrivateMsg.setOnClickListener(null);
    viewLayoutPrivateMsg = null;
    viewTvCostWeb.setOnClickListener(null);
    viewTvCostWeb = null;
  }
}

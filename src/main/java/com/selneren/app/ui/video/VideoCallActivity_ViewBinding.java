/*
 * Connects the call screen to its layout with ButterKnife. The constructor finds each required
 * view, stores it on the activity, and hooks a debounced click listener onto fifteen of them,
 * every one forwarding to target.onClick. unbind then clears the same activity fields and
 * listeners. Views must already be in the layout when the constructor runs. unbind may be called
 * only once, because a second call finds target null and throws. The view fields here exist only
 * so unbind can detach the listeners again.
 */
package com.selneren.app.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.selneren.app.R;
import com.selneren.app.view.AutoPollRecyclerView;
import com.selneren.app.view.CirImageView;
import com.selneren.app.view.DragView.BaseDragView;
import com.selneren.app.view.MyTextView;
import com.selneren.app.view.SmallGSYVideoPlayer;
import com.selneren.app.widget.SystemMessageRecycler;

/**
 * Binds VideoCallActivity's views and click handlers from its layout; unbind undoes both.
 */
public class VideoCallActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null is what marks the binding as already
   * cleared.
   */
  private VideoCallActivity target;

  /**
   * Each view field holds a clicked view only so unbind can remove its listener. Two of them,
   * cancel and fast pay, have no matching activity field.
   */
  private View viewFlCallAccept;

  private View viewFlCallCancel;

  private View viewIvHead;

  private View viewTvHeartValue;

  private View viewTvFastPay;

  private View viewViewManTime;

  private View viewIvSmall;

  private View viewIvChange;

  private View viewIvCallingStop;

  private View viewIvGift;

  private View viewIvSound;

  private View viewIvFace;

  private View viewIvPraviteMode;

  private View viewTvPrivateCall;

  private View viewIvUserHead;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // Uses the window's decor view as the search root, so call it after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; a view of another class fails here with
    // the field's description.
    target.smallContainer = Utils.findRequiredViewAsType(source, R.id.layout_small, "field 'smallContainer'", BaseDragView.class);
    // Clickable views are found first as plain View, kept for the listener, and only then cast for
    // the field, so the same view object serves both.
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'mIvChange' and method 'onClick'");
    target.mIvChange = Utils.castView(view, R.id.iv_change, "field 'mIvChange'", ImageView.class);
    viewIvChange = view;
    // DebouncingOnClickListener drops rapid repeat taps, and all fifteen listeners call the same
    // onClick, which has to branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bigContainer = Utils.findRequiredViewAsType(source, R.id.fl_big, "field 'bigContainer'", FrameLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CirImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small, "field 'mIvSmall' and method 'onClick'");
    target.mIvSmall = Utils.castView(view, R.id.iv_small, "field 'mIvSmall'", ImageView.class);
    viewIvSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Bound as plain View, so any view class at line_city is accepted.
    target.lineCity = Utils.findRequiredViewAsType(source, R.id.line_city, "field 'lineCity'", View.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvInvitateText = Utils.findRequiredViewAsType(source, R.id.tv_invitate_text, "field 'mTvInvitateText'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mLayoutNotConnect = Utils.findRequiredViewAsType(source, R.id.layout_not_connect, "field 'mLayoutNotConnect'", ConstraintLayout.class);
    target.mLayoutConnecting = Utils.findRequiredViewAsType(source, R.id.layout_connecting, "field 'mLayoutConnecting'", ConstraintLayout.class);
    target.mSVGAImageView = Utils.findRequiredViewAsType(source, R.id.layout_svga, "field 'mSVGAImageView'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_heart_value, "field 'mTvIntimite' and method 'onClick'");
    target.mTvIntimite = Utils.castView(view, R.id.tv_heart_value, "field 'mTvIntimite'", TextView.class);
    viewTvHeartValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead' and method 'onClick'");
    target.mIvUserHead = Utils.castView(view, R.id.iv_user_head, "field 'mIvUserHead'", CirImageView.class);
    viewIvUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCallingCost = Utils.findRequiredViewAsType(source, R.id.tv_calling_cost, "field 'mTvCallingCost'", TextView.class);
    // The field's type must be MyTextView; a plain TextView at this id would fail the cast.
    target.mTvManTime = Utils.findRequiredViewAsType(source, R.id.tv_man_time, "field 'mTvManTime'", MyTextView.class);
    target.mTvManTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_man_time_status, "field 'mTvManTimeStatus'", MyTextView.class);
    target.mTvWoManTime = Utils.findRequiredViewAsType(source, R.id.tv_woman_time, "field 'mTvWoManTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_calling_stop, "field 'mIvCallingStop' and method 'onClick'");
    target.mIvCallingStop = Utils.castView(view, R.id.iv_calling_stop, "field 'mIvCallingStop'", ImageView.class);
    viewIvCallingStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to View, so only the id has to exist; this view gets a click handler and a field.
    view = Utils.findRequiredView(source, R.id.view_man_time, "field 'mViewManTime' and method 'onClick'");
    target.mViewManTime = Utils.castView(view, R.id.view_man_time, "field 'mViewManTime'", View.class);
    viewViewManTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_call_accept, "field 'flCallAccept' and method 'onClick'");
    target.flCallAccept = Utils.castView(view, R.id.fl_call_accept, "field 'flCallAccept'", FrameLayout.class);
    viewFlCallAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.smallPlayer = Utils.findRequiredViewAsType(source, R.id.sp_video, "field 'smallPlayer'", SmallGSYVideoPlayer.class);
    // The field takes its name from the speaker while the id is iv_sound; renaming either side
    // must keep this pair in step.
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'mIvSpeaker' and method 'onClick'");
    target.mIvSpeaker = Utils.castView(view, R.id.iv_sound, "field 'mIvSpeaker'", ImageView.class);
    viewIvSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'mIvFace' and method 'onClick'");
    target.mIvFace = Utils.castView(view, R.id.iv_face, "field 'mIvFace'", ImageView.class);
    viewIvFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'onClick'");
    target.mIvGift = Utils.castView(view, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    viewIvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fly-animation field is bound to the cl_content id, so a layout edit to cl_content
    // affects the gift animation.
    target.clFlyAnim = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clFlyAnim'", ConstraintLayout.class);
    target.ivFlyGift = Utils.findRequiredViewAsType(source, R.id.iv_fly_gift, "field 'ivFlyGift'", CirImageView.class);
    target.ivNomalGift = Utils.findRequiredViewAsType(source, R.id.iv_normal_gift, "field 'ivNomalGift'", ImageView.class);
    target.tvFlyGiftName = Utils.findRequiredViewAsType(source, R.id.tv_fly_gift_name, "field 'tvFlyGiftName'", TextView.class);
    target.tvFlyName = Utils.findRequiredViewAsType(source, R.id.tv_fly_name, "field 'tvFlyName'", TextView.class);
    target.tvIsOpenPrivate = Utils.findRequiredViewAsType(source, R.id.tv_is_open_private, "field 'tvIsOpenPrivate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_private_call, "field 'tvPrivateCall' and method 'onClick'");
    target.tvPrivateCall = Utils.castView(view, R.id.tv_private_call, "field 'tvPrivateCall'", TextView.class);
    viewTvPrivateCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Id and field are spelled differently, iv_pravite_mode and ivPrivateMode; both spellings must
    // stay as they are for the lookup to match.
    view = Utils.findRequiredView(source, R.id.iv_pravite_mode, "field 'ivPrivateMode' and method 'onClick'");
    target.ivPrivateMode = Utils.castView(view, R.id.iv_pravite_mode, "field 'ivPrivateMode'", ImageView.class);
    viewIvPraviteMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvYellowNote = Utils.findRequiredViewAsType(source, R.id.tv_yellow_note, "field 'tvYellowNote'", TextView.class);
    target.mRvTopNote = Utils.findRequiredViewAsType(source, R.id.rv_top_note, "field 'mRvTopNote'", AutoPollRecyclerView.class);
    target.mViewSubsidy = Utils.findRequiredViewAsType(source, R.id.view_subsidy, "field 'mViewSubsidy'", View.class);
    target.mTvSubsidyCoin = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_coin, "field 'mTvSubsidyCoin'", TextView.class);
    target.mTvSubsidyTime = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_time, "field 'mTvSubsidyTime'", TextView.class);
    target.mFaceBeautyPanelContainer = Utils.findRequiredViewAsType(source, R.id.fb_call_panel_container, "field 'mFaceBeautyPanelContainer'", FrameLayout.class);
    target.mFaceBeautyPanelOverlay = Utils.findRequiredViewAsType(source, R.id.fb_call_panel_overlay, "field 'mFaceBeautyPanelOverlay'", FrameLayout.class);
    target.systemMessageRecycler = Utils.findRequiredViewAsType(source, R.id.systemMessageRecycler, "field 'systemMessageRecycler'", SystemMessageRecycler.class);
    // Bound for the click only: no activity field is set, and the view lives just in
    // viewFlCallCancel so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.fl_call_cancel, "method 'onClick'");
    viewFlCallCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same as the cancel button: click handler only, kept in viewTvFastPay for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fast_pay, "method 'onClick'");
    viewTvFastPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallActivity target = this.target;
    // A second unbind, or one after a failed constructor, lands here, because target is null
    // either way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Nulls the 45 activity fields in the order they were bound, so the activity keeps no view
    // references after unbind.
    target.smallContainer = null;
    target.mIvChange = null;
    target.bigContainer = null;
    target.mLlBottom = null;
    target.mIvHead = null;
    target.mIvSmall = null;
    target.mTvName = null;
    target.lineCity = null;
    target.mTvCity = null;
    target.mTvLevel = null;
    target.mTvAge = null;
    target.mTvInvitateText = null;
    target.mIvCover = null;
    target.mLayoutNotConnect = null;
    target.mLayoutConnecting = null;
    target.mSVGAImageView = null;
    target.mTvIntimite = null;
    target.mIvUserHead = null;
    target.mTvCallingCost = null;
    target.mTvManTime = null;
    target.mTvManTimeStatus = null;
    target.mTvWoManTime = null;
    target.mIvCallingStop = null;
    target.mViewManTime = null;
    target.flCallAccept = null;
    target.smallPlayer = null;
    target.mIvSpeaker = null;
    target.mIvFace = null;
    target.mIvGift = null;
    target.clFlyAnim = null;
    target.ivFlyGift = null;
    target.ivNomalGift = null;
    target.tvFlyGiftName = null;
    target.tvFlyName = null;
    target.tvIsOpenPrivate = null;
    target.tvPrivateCall = null;
    target.ivPrivateMode = null;
    target.tvYellowNote = null;
    target.mRvTopNote = null;
    target.mViewSubsidy = null;
    target.mTvSubsidyCoin = null;
    target.mTvSubsidyTime = null;
    target.mFaceBeautyPanelContainer = null;
    target.mFaceBeautyPanelOverlay = null;
    target.systemMessageRecycler = null;

    // Each of the fifteen stored views loses its listener, which referenced the activity, and then
    // its own reference. Every field is assumed non-null, which holds only if the constructor
    // finished.
    viewFlCallAccept.setOnClickListener(null);
    viewFlCallAccept = null;
    viewFlCallCancel.setOnClickListener(null);
    viewFlCallCancel = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvHeartValue.setOnClickListener(null);
    viewTvHeartValue = null;
    viewTvFastPay.setOnClickListener(null);
    viewTvFastPay = null;
    viewViewManTime.setOnClickListener(null);
    viewViewManTime = null;
    viewIvSmall.setOnClickListener(null);
    viewIvSmall = null;
    viewIvChange.setOnClickListener(null);
    viewIvChange = null;
    viewIvCallingStop.setOnClickListener(null);
    viewIvCallingStop = null;
    viewIvGift.setOnClickListener(null);
    viewIvGift = null;
    viewIvSound.setOnClickListener(null);
    viewIvSound = null;
    viewIvFace.setOnClickListener(null);
    viewIvFace = null;
    viewIvPraviteMode.setOnClickListener(null);
    viewIvPraviteMode = null;
    viewTvPrivateCall.setOnClickListener(null);
    viewTvPrivateCall = null;
    viewIvUserHead.setOnClickListener(null);
    viewIvUserHead = null;
  }
}

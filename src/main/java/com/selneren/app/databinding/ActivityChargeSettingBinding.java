/*
 * Binds the views of layout activity_charge_setting to 20 typed final fields. inflate builds the
 * tree and passes the root to bind. bind looks up every field's view by id in declaration order
 * and builds the instance only when all are present. Each lookup records its id first, so a
 * failure can report which view was missing. The binding keeps only these references and never
 * changes them after construction.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selneren.app.R;

/**
 * A binding is always complete: the constructor is private and bind throws before calling it if
 * any view is absent.
 */
public final class ActivityChargeSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the view given to bind after its cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView here, so a view of another class at iv_back fails during bind with a
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCallArrow;

  @NonNull
  public final ImageView ivCallMoneyArrow;

  @NonNull
  public final ImageView ivCallOn;

  @NonNull
  public final ImageView ivPrivateMsgArrow;

  @NonNull
  public final ImageView ivVideoArrow;

  @NonNull
  public final ImageView ivVideoMoneyArrow;

  @NonNull
  public final ImageView ivVideoOn;

  @NonNull
  public final RelativeLayout layoutCall;

  @NonNull
  public final RelativeLayout layoutCallMoney;

  /**
   * Of type ShapeRelativeLayout, unlike the other four RelativeLayout rows. The layout must use
   * that class at layout_private_msg for the typed assignment in bind to succeed.
   */
  @NonNull
  public final ShapeRelativeLayout layoutPrivateMsg;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final RelativeLayout layoutVideoMoney;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvCallMoney;

  /**
   * Of type ShapeTextView; bind's assignment requires the view at tv_cost_web to be that class.
   */
  @NonNull
  public final ShapeTextView tvCostWeb;

  @NonNull
  public final TextView tvPrivateMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoMoney;

  /**
   * Arguments are positional, and many share ImageView or RelativeLayout, so the order here must
   * match the call in bind exactly. The compiler would not catch a swap between same-typed
   * parameters.
   */
  private ActivityChargeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCallArrow, @NonNull ImageView ivCallMoneyArrow,
      @NonNull ImageView ivCallOn, @NonNull ImageView ivPrivateMsgArrow,
      @NonNull ImageView ivVideoArrow, @NonNull ImageView ivVideoMoneyArrow,
      @NonNull ImageView ivVideoOn, @NonNull RelativeLayout layoutCall,
      @NonNull RelativeLayout layoutCallMoney, @NonNull ShapeRelativeLayout layoutPrivateMsg,
      @NonNull RelativeLayout layoutVideo, @NonNull RelativeLayout layoutVideoMoney,
      @NonNull FrameLayout toolbar, @NonNull View toolbarDivider, @NonNull TextView tvCallMoney,
      @NonNull ShapeTextView tvCostWeb, @NonNull TextView tvPrivateMsg, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoMoney) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCallArrow = ivCallArrow;
    this.ivCallMoneyArrow = ivCallMoneyArrow;
    this.ivCallOn = ivCallOn;
    this.ivPrivateMsgArrow = ivPrivateMsgArrow;
    this.ivVideoArrow = ivVideoArrow;
    this.ivVideoMoneyArrow = ivVideoMoneyArrow;
    this.ivVideoOn = ivVideoOn;
    this.layoutCall = layoutCall;
    this.layoutCallMoney = layoutCallMoney;
    this.layoutPrivateMsg = layoutPrivateMsg;
    this.layoutVideo = layoutVideo;
    this.layoutVideoMoney = layoutVideoMoney;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tvCallMoney = tvCallMoney;
    this.tvCostWeb = tvCostWeb;
    this.tvPrivateMsg = tvPrivateMsg;
    this.tvTitle = tvTitle;
    this.tvVideoMoney = tvVideoMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller supplies LayoutParams when adding the root.
   */
  @NonNull
  public static ActivityChargeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivityChargeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only gives the root its LayoutParams; the explicit addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.activity_charge_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failure leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Checks 20 ids in field order and reports only the first that is absent.
   */
  @NonNull
  public static ActivityChargeSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup so the break below leaves it naming the failed view. For
      // example, if layout_video is missing, the twelve earlier lookups succeed, id holds
      // R.id.layout_video, and later ids such as toolbar are never searched.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_call_arrow;
      ImageView ivCallArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCallArrow == null) {
        break missingId;
      }

      id = R.id.iv_call_money_arrow;
      ImageView ivCallMoneyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCallMoneyArrow == null) {
        break missingId;
      }

      id = R.id.iv_call_on;
      ImageView ivCallOn = ViewBindings.findChildViewById(rootView, id);
      if (ivCallOn == null) {
        break missingId;
      }

      id = R.id.iv_private_msg_arrow;
      ImageView ivPrivateMsgArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateMsgArrow == null) {
        break missingId;
      }

      id = R.id.iv_video_arrow;
      ImageView ivVideoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoArrow == null) {
        break missingId;
      }

      id = R.id.iv_video_money_arrow;
      ImageView ivVideoMoneyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMoneyArrow == null) {
        break missingId;
      }

      id = R.id.iv_video_on;
      ImageView ivVideoOn = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoOn == null) {
        break missingId;
      }

      id = R.id.layout_call;
      RelativeLayout layoutCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.layout_call_money;
      RelativeLayout layoutCallMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallMoney == null) {
        break missingId;
      }

      id = R.id.layout_private_msg;
      ShapeRelativeLayout layoutPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateMsg == null) {
        break missingId;
      }

      id = R.id.layout_video;
      RelativeLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.layout_video_money;
      RelativeLayout layoutVideoMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoMoney == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tv_call_money;
      TextView tvCallMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCallMoney == null) {
        break missingId;
      }

      id = R.id.tv_cost_web;
      ShapeTextView tvCostWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvCostWeb == null) {
        break missingId;
      }

      id = R.id.tv_private_msg;
      TextView tvPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_money;
      TextView tvVideoMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMoney == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws even though every child was
      // found.
      return new ActivityChargeSettingBinding((ConstraintLayout) rootView, ivBack, ivCallArrow,
          ivCallMoneyArrow, ivCallOn, ivPrivateMsgArrow, ivVideoArrow, ivVideoMoneyArrow, ivVideoOn,
          layoutCall, layoutCallMoney, layoutPrivateMsg, layoutVideo, layoutVideoMoney, toolbar,
          toolbarDivider, tvCallMoney, tvCostWeb, tvPrivateMsg, tvTitle, tvVideoMoney);
    }
    // The resource name, not the integer id, goes into the message, so the missing view can be
    // identified by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

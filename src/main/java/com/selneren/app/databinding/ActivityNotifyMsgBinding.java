/*
 * Connects the views of R.layout.activity_notify_msg to 33 typed fields plus the root. inflate
 * builds the view tree and passes its root to bind, which looks up every required child by id in a
 * fixed order, stops at the first one absent and reports it, and otherwise hands them all to the
 * private constructor. Apart from a few single views such as the back button, title and divider,
 * most fields come in groups named after the four section layouts layoutSecretary, layoutSystem,
 * layoutVerity and layoutWechat. Nothing here sets text or listeners; callers fill the public
 * fields after binding.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;

/**
 * Each public field is final and set once by the constructor, so a binding refers to the same
 * views for its whole life; a new inflate or bind makes a new instance.
 */
public final class ActivityNotifyMsgBinding implements ViewBinding {
  /**
   * There is no separate public root field in this class, so getRoot is the only way to reach this
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ivBack;

  @NonNull
  public final ImageView ivSecretaryArrow;

  @NonNull
  public final ImageView ivSystemArrow;

  @NonNull
  public final ImageView ivSystemIcon;

  @NonNull
  public final ImageView ivVerifyArrow;

  @NonNull
  public final ImageView ivVerifyIcon;

  @NonNull
  public final ImageView ivWechatArrow;

  @NonNull
  public final ImageView ivWechatIcon;

  /**
   * Each of the four section layouts is matched by fields named with its prefix: Count, Text, Time
   * and Title TextViews and an Arrow ImageView; the System, Verify and Wechat prefixes also have
   * an Icon ImageView, while Secretary has none.
   */
  @NonNull
  public final ConstraintLayout layoutSecretary;

  @NonNull
  public final ConstraintLayout layoutSystem;

  @NonNull
  public final ConstraintLayout layoutVerity;

  @NonNull
  public final ConstraintLayout layoutWechat;

  @NonNull
  public final ImageView minImg;

  @NonNull
  public final FrameLayout rlTop;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvSecretaryCount;

  @NonNull
  public final TextView tvSecretaryText;

  @NonNull
  public final TextView tvSecretaryTime;

  @NonNull
  public final TextView tvSecretaryTitle;

  @NonNull
  public final TextView tvSystemCount;

  @NonNull
  public final TextView tvSystemText;

  @NonNull
  public final TextView tvSystemTime;

  @NonNull
  public final TextView tvSystemTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerifyCount;

  @NonNull
  public final TextView tvVerifyText;

  @NonNull
  public final TextView tvVerifyTime;

  @NonNull
  public final TextView tvVerifyTitle;

  @NonNull
  public final TextView tvWechatCount;

  @NonNull
  public final TextView tvWechatText;

  @NonNull
  public final TextView tvWechatTime;

  @NonNull
  public final TextView tvWechatTitle;

  /**
   * Receives rootView and the 33 found views in field order; 18 are TextViews and 8 are
   * ImageViews, so two arguments of one type swapped in the call would still compile and bind to
   * the wrong fields.
   */
  private ActivityNotifyMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ivBack, @NonNull ImageView ivSecretaryArrow,
      @NonNull ImageView ivSystemArrow, @NonNull ImageView ivSystemIcon,
      @NonNull ImageView ivVerifyArrow, @NonNull ImageView ivVerifyIcon,
      @NonNull ImageView ivWechatArrow, @NonNull ImageView ivWechatIcon,
      @NonNull ConstraintLayout layoutSecretary, @NonNull ConstraintLayout layoutSystem,
      @NonNull ConstraintLayout layoutVerity, @NonNull ConstraintLayout layoutWechat,
      @NonNull ImageView minImg, @NonNull FrameLayout rlTop, @NonNull View topDivider,
      @NonNull TextView tvRead, @NonNull TextView tvSecretaryCount,
      @NonNull TextView tvSecretaryText, @NonNull TextView tvSecretaryTime,
      @NonNull TextView tvSecretaryTitle, @NonNull TextView tvSystemCount,
      @NonNull TextView tvSystemText, @NonNull TextView tvSystemTime,
      @NonNull TextView tvSystemTitle, @NonNull TextView tvTitle, @NonNull TextView tvVerifyCount,
      @NonNull TextView tvVerifyText, @NonNull TextView tvVerifyTime,
      @NonNull TextView tvVerifyTitle, @NonNull TextView tvWechatCount,
      @NonNull TextView tvWechatText, @NonNull TextView tvWechatTime,
      @NonNull TextView tvWechatTitle) {
    // Stores references to the inflated views, so changing a view through this binding changes the
    // view in the layout.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSecretaryArrow = ivSecretaryArrow;
    this.ivSystemArrow = ivSystemArrow;
    this.ivSystemIcon = ivSystemIcon;
    this.ivVerifyArrow = ivVerifyArrow;
    this.ivVerifyIcon = ivVerifyIcon;
    this.ivWechatArrow = ivWechatArrow;
    this.ivWechatIcon = ivWechatIcon;
    this.layoutSecretary = layoutSecretary;
    this.layoutSystem = layoutSystem;
    this.layoutVerity = layoutVerity;
    this.layoutWechat = layoutWechat;
    this.minImg = minImg;
    this.rlTop = rlTop;
    this.topDivider = topDivider;
    this.tvRead = tvRead;
    this.tvSecretaryCount = tvSecretaryCount;
    this.tvSecretaryText = tvSecretaryText;
    this.tvSecretaryTime = tvSecretaryTime;
    this.tvSecretaryTitle = tvSecretaryTitle;
    this.tvSystemCount = tvSystemCount;
    this.tvSystemText = tvSystemText;
    this.tvSystemTime = tvSystemTime;
    this.tvSystemTitle = tvSystemTitle;
    this.tvTitle = tvTitle;
    this.tvVerifyCount = tvVerifyCount;
    this.tvVerifyText = tvVerifyText;
    this.tvVerifyTime = tvVerifyTime;
    this.tvVerifyTitle = tvVerifyTitle;
    this.tvWechatCount = tvWechatCount;
    this.tvWechatText = tvWechatText;
    this.tvWechatTime = tvWechatTime;
    this.tvWechatTitle = tvWechatTitle;
  }

  /**
   * Returns the same view that was passed to bind, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned tree is attached to nothing until the caller adds getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs;
    // parent only lends its layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_notify_msg, parent, false);
    // parent must be non-null when this is true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyMsgBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, the same order as the constructor's
      // parameters; id is overwritten before each one, so it names the view that was absent when a
      // break jumps out.
      id = R.id.iv_back;
      AppCompatImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_secretary_arrow;
      ImageView ivSecretaryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSecretaryArrow == null) {
        break missingId;
      }

      id = R.id.iv_system_arrow;
      ImageView ivSystemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemArrow == null) {
        break missingId;
      }

      id = R.id.iv_system_icon;
      ImageView ivSystemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemIcon == null) {
        break missingId;
      }

      id = R.id.iv_verify_arrow;
      ImageView ivVerifyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyArrow == null) {
        break missingId;
      }

      id = R.id.iv_verify_icon;
      ImageView ivVerifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyIcon == null) {
        break missingId;
      }

      id = R.id.iv_wechat_arrow;
      ImageView ivWechatArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatArrow == null) {
        break missingId;
      }

      id = R.id.iv_wechat_icon;
      ImageView ivWechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatIcon == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView and their descendants, so views inside
      // these section layouts are found directly from the root rather than through the section.
      id = R.id.layout_secretary;
      ConstraintLayout layoutSecretary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecretary == null) {
        break missingId;
      }

      id = R.id.layout_system;
      ConstraintLayout layoutSystem = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystem == null) {
        break missingId;
      }

      id = R.id.layout_verity;
      ConstraintLayout layoutVerity = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerity == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      ConstraintLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.min_img;
      ImageView minImg = ViewBindings.findChildViewById(rootView, id);
      if (minImg == null) {
        break missingId;
      }

      // The result is assigned to a FrameLayout; since findChildViewById is generic, a view with
      // this id of another class fails here with ClassCastException, not with the missing-view
      // message.
      id = R.id.rl_top;
      FrameLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_secretary_count;
      TextView tvSecretaryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretaryCount == null) {
        break missingId;
      }

      id = R.id.tv_secretary_text;
      TextView tvSecretaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretaryText == null) {
        break missingId;
      }

      id = R.id.tv_secretary_time;
      TextView tvSecretaryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretaryTime == null) {
        break missingId;
      }

      id = R.id.tv_secretary_title;
      TextView tvSecretaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_system_count;
      TextView tvSystemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemCount == null) {
        break missingId;
      }

      id = R.id.tv_system_text;
      TextView tvSystemText = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemText == null) {
        break missingId;
      }

      id = R.id.tv_system_time;
      TextView tvSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTime == null) {
        break missingId;
      }

      id = R.id.tv_system_title;
      TextView tvSystemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTitle == null) {
        break missingId;
      }

      // Because order follows id names, tv_title is checked between the System and Verify groups;
      // if both tv_read and tv_title were missing, only tv_read would be reported.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_count;
      TextView tvVerifyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCount == null) {
        break missingId;
      }

      id = R.id.tv_verify_text;
      TextView tvVerifyText = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyText == null) {
        break missingId;
      }

      id = R.id.tv_verify_time;
      TextView tvVerifyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTime == null) {
        break missingId;
      }

      id = R.id.tv_verify_title;
      TextView tvVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat_count;
      TextView tvWechatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatCount == null) {
        break missingId;
      }

      id = R.id.tv_wechat_text;
      TextView tvWechatText = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatText == null) {
        break missingId;
      }

      id = R.id.tv_wechat_time;
      TextView tvWechatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatTime == null) {
        break missingId;
      }

      // Last lookup; after it every local is non-null, which matches the @NonNull promise on each
      // field.
      id = R.id.tv_wechat_title;
      TextView tvWechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed; the root cast happens here, so a root that is
      // not a ConstraintLayout throws ClassCastException even though every child was found.
      return new ActivityNotifyMsgBinding((ConstraintLayout) rootView, ivBack, ivSecretaryArrow,
          ivSystemArrow, ivSystemIcon, ivVerifyArrow, ivVerifyIcon, ivWechatArrow, ivWechatIcon,
          layoutSecretary, layoutSystem, layoutVerity, layoutWechat, minImg, rlTop, topDivider,
          tvRead, tvSecretaryCount, tvSecretaryText, tvSecretaryTime, tvSecretaryTitle,
          tvSystemCount, tvSystemText, tvSystemTime, tvSystemTitle, tvTitle, tvVerifyCount,
          tvVerifyText, tvVerifyTime, tvVerifyTitle, tvWechatCount, tvWechatText, tvWechatTime,
          tvWechatTitle);
    }
    // Reached only through a break; getResourceName gives the package:type/name form, so a missing
    // tv_wechat_time yields a message ending in id/tv_wechat_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch by type must catch that class; views
    // later in the order are not checked once one is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

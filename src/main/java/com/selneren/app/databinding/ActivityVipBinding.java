/*
 * Holds typed references to nineteen views of the activity_vip layout, including a scroll
 * container, two RecyclerViews and several shape-styled layouts and text views. Inflating goes
 * through bind, which resolves every id in a fixed sequence into a local of its declared type,
 * then constructs the binding in one step. If any id is not found, no instance is created and a
 * NullPointerException names the first missing id. Fields are final and public, so callers read
 * them directly but cannot swap them for other views.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.selneren.app.R;
import com.selneren.app.widget.VipNickTextView;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeLinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final ShapeLinearLayout llFreeExperience;

  @NonNull
  public final LinearLayout llVipChips;

  @NonNull
  public final RecyclerView rvPayChannel;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvFreeFraud;

  @NonNull
  public final TextView tvFreeHome;

  /**
   * Declared as VipNickTextView rather than TextView, so the view under tv_name must be that class
   * or the assignment in bind fails.
   */
  @NonNull
  public final VipNickTextView tvName;

  @NonNull
  public final TextView tvPaySection;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipSection;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvWebview;

  @NonNull
  public final ShapeConstraintLayout userCard;

  /**
   * Private and reached only from bind, so a binding never exists with a null field; the argument
   * order matches the field list and must stay in step with the call in bind.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView contentScroll, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ShapeLinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull ShapeLinearLayout llFreeExperience, @NonNull LinearLayout llVipChips,
      @NonNull RecyclerView rvPayChannel, @NonNull RecyclerView rvVip, @NonNull TextView tvDesc1,
      @NonNull TextView tvFreeFraud, @NonNull TextView tvFreeHome, @NonNull VipNickTextView tvName,
      @NonNull TextView tvPaySection, @NonNull TextView tvTitle, @NonNull TextView tvVipSection,
      @NonNull TextView tvVipStatus, @NonNull TextView tvWebview,
      @NonNull ShapeConstraintLayout userCard) {
    this.rootView = rootView;
    this.contentScroll = contentScroll;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llFreeExperience = llFreeExperience;
    this.llVipChips = llVipChips;
    this.rvPayChannel = rvPayChannel;
    this.rvVip = rvVip;
    this.tvDesc1 = tvDesc1;
    this.tvFreeFraud = tvFreeFraud;
    this.tvFreeHome = tvFreeHome;
    this.tvName = tvName;
    this.tvPaySection = tvPaySection;
    this.tvTitle = tvTitle;
    this.tvVipSection = tvVipSection;
    this.tvVipStatus = tvVipStatus;
    this.tvWebview = tvWebview;
    this.userCard = userCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached; the caller attaches the root, for example as the activity
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself rather than the parent; the
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      // Attaching is a separate step, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup and is the only state the failure path reads, so each
      // block must set it before searching.
      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under iv_avatar fails with ClassCastException, not with the
      // missing-view exception.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Ids follow the layout's resource names, e.g. ll_1 for field ll1 and tv_desc_1 for tvDesc1.
      id = R.id.ll_1;
      ShapeLinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_free_experience;
      ShapeLinearLayout llFreeExperience = ViewBindings.findChildViewById(rootView, id);
      if (llFreeExperience == null) {
        break missingId;
      }

      id = R.id.ll_vip_chips;
      LinearLayout llVipChips = ViewBindings.findChildViewById(rootView, id);
      if (llVipChips == null) {
        break missingId;
      }

      id = R.id.rv_pay_channel;
      RecyclerView rvPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvPayChannel == null) {
        break missingId;
      }

      id = R.id.rv_vip;
      RecyclerView rvVip = ViewBindings.findChildViewById(rootView, id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_free_fraud;
      TextView tvFreeFraud = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeFraud == null) {
        break missingId;
      }

      id = R.id.tv_free_home;
      TextView tvFreeHome = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeHome == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // The only lookup typed to VipNickTextView; a plain TextView under tv_name throws
      // ClassCastException at this assignment.
      VipNickTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_section;
      TextView tvPaySection = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_section;
      TextView tvVipSection = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSection == null) {
        break missingId;
      }

      id = R.id.tv_vip_status;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.tv_webview;
      TextView tvWebview = ViewBindings.findChildViewById(rootView, id);
      if (tvWebview == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all nineteen views were found.
      id = R.id.user_card;
      ShapeConstraintLayout userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }

      // The root cast requires activity_vip to have a ConstraintLayout root; other root classes
      // throw ClassCastException here.
      return new ActivityVipBinding((ConstraintLayout) rootView, contentScroll, ivAvatar, ivBack,
          ll1, ll2, llFreeExperience, llVipChips, rvPayChannel, rvVip, tvDesc1, tvFreeFraud,
          tvFreeHome, tvName, tvPaySection, tvTitle, tvVipSection, tvVipStatus, tvWebview,
          userCard);
    }
    // Runs only after a break, with id naming the failed lookup; if both rv_vip and user_card are
    // missing, the message ends with com.selneren.app:id/rv_vip, because rv_vip is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

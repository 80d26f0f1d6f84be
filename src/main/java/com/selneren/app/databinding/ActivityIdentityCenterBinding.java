/*
 * Gives typed access to the activity_identity_center layout: a ConstraintLayout root, a back
 * button, four LinearLayout rows, a toolbar with divider, and four TextViews. Both inflate
 * overloads end in bind, which resolves the eleven child ids in a fixed order. bind throws on the
 * first id that is absent, and otherwise passes all eleven views to the private constructor. The
 * references are final, so one instance keeps pointing at the tree it was bound to. Nothing here
 * sets text or listeners; it only hands out references.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;

public final class ActivityIdentityCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ivBack;

  /**
   * The four rows are typed LinearLayout and are looked up with that type, so changing a row's
   * class in the layout means changing the field type too, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlIdentityHead;

  @NonNull
  public final LinearLayout rlIdentityNoCard;

  @NonNull
  public final LinearLayout rlIdentityPhone;

  @NonNull
  public final LinearLayout rlIdentityWechat;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvHeadNot;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWechatNot;

  /**
   * Arguments arrive in the order bind lists them. Several share a type (four LinearLayout, four
   * TextView), so swapping two in the call would still compile but put views into the wrong
   * fields; edits must keep this list and bind's call aligned.
   */
  private ActivityIdentityCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ivBack, @NonNull LinearLayout rlIdentityHead,
      @NonNull LinearLayout rlIdentityNoCard, @NonNull LinearLayout rlIdentityPhone,
      @NonNull LinearLayout rlIdentityWechat, @NonNull FrameLayout toolbar,
      @NonNull View toolbarDivider, @NonNull TextView tvCardNo, @NonNull TextView tvHeadNot,
      @NonNull TextView tvPhone, @NonNull TextView tvWechatNot) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlIdentityHead = rlIdentityHead;
    this.rlIdentityNoCard = rlIdentityNoCard;
    this.rlIdentityPhone = rlIdentityPhone;
    this.rlIdentityWechat = rlIdentityWechat;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tvCardNo = tvCardNo;
    this.tvHeadNot = tvHeadNot;
    this.tvPhone = tvPhone;
    this.tvWechatNot = tvWechatNot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container: the root gets no parent layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, while parent still supplies layout
    // params. Attachment happens only through the explicit addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_identity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in field order and id tracks the current one. If, for example,
    // rl_identity_phone and tv_wechat_not are both absent, the exception names rl_identity_phone,
    // and the later lookups never run.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_identity_head;
      LinearLayout rlIdentityHead = ViewBindings.findChildViewById(rootView, id);
      if (rlIdentityHead == null) {
        break missingId;
      }

      id = R.id.rl_identity_no_card;
      LinearLayout rlIdentityNoCard = ViewBindings.findChildViewById(rootView, id);
      if (rlIdentityNoCard == null) {
        break missingId;
      }

      id = R.id.rl_identity_phone;
      LinearLayout rlIdentityPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlIdentityPhone == null) {
        break missingId;
      }

      id = R.id.rl_identity_wechat;
      LinearLayout rlIdentityWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlIdentityWechat == null) {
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

      id = R.id.tv_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_head_not;
      TextView tvHeadNot = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadNot == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_wechat_not;
      TextView tvWechatNot = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatNot == null) {
        break missingId;
      }

      // Reached only when all eleven children are non-null; the cast still requires the root view
      // to be a ConstraintLayout.
      return new ActivityIdentityCenterBinding((ConstraintLayout) rootView, ivBack, rlIdentityHead,
          rlIdentityNoCard, rlIdentityPhone, rlIdentityWechat, toolbar, toolbarDivider, tvCardNo,
          tvHeadNot, tvPhone, tvWechatNot);
    }
    // Converts the failing id to its resource name so the exception text identifies the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

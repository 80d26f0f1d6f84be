/*
 * Binds the views of layout activity_cancel_phone to eight typed final fields. The inflate methods
 * create the tree and pass the root to bind. bind finds each view by id in order and calls the
 * private constructor only after all are found; otherwise it throws and names the first missing
 * id.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;

public final class ActivityCancelPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ivBack;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ActivityCancelPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ivBack, @NonNull FrameLayout toolbar,
      @NonNull View toolbarDivider, @NonNull TextView tvContent, @NonNull TextView tvLogout,
      @NonNull TextView tvNum, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    // Only bind reaches this constructor, so no null check is needed here.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tvContent = tvContent;
    this.tvLogout = tvLogout;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from inflation.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static ActivityCancelPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_cancel_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view.
   */
  @NonNull
  public static ActivityCancelPhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // For example, if tv_num is absent, the lookups of iv_back through tv_logout succeed, id is
      // left as R.id.tv_num, and the exception names it.
      id = R.id.iv_back;
      // Typed as AppCompatImageButton, so the view at iv_back must be of that class, or assignment
      // throws a ClassCastException.
      AppCompatImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout.
      return new ActivityCancelPhoneBinding((ConstraintLayout) rootView, ivBack, toolbar,
          toolbarDivider, tvContent, tvLogout, tvNum, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

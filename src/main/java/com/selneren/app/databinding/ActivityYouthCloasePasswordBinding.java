/*
 * Builds the activity_youth_cloase_password layout and holds its views in typed, final, non-null
 * fields. Both inflate overloads create the view tree and pass its root to bind. bind looks up
 * five descendants by id in a fixed order and hands them, with the root, to the private
 * constructor. Callers then reach the views through the public fields and the top view through
 * getRoot. bind can also take a tree inflated elsewhere, as long as that tree carries all five
 * ids.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;
import com.selneren.app.view.VerCodeInputView;

public final class ActivityYouthCloasePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout in this file only, so the cl_top view in this layout must be one;
   * another type makes the typed lookup in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final VerCodeInputView inputView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvNext;

  private ActivityYouthCloasePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull VerCodeInputView inputView,
      @NonNull ImageView ivBack, @NonNull TextView tvForgetPwd, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.inputView = inputView;
    this.ivBack = ivBack;
    this.tvForgetPwd = tvForgetPwd;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouthCloasePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouthCloasePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // adding the view, so the add below is the only place it happens.
    View root = inflater.inflate(R.layout.activity_youth_cloase_password, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouthCloasePasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.input_view;
      VerCodeInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view, so no field is null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityYouthCloasePasswordBinding((ConstraintLayout) rootView, clTop, inputView,
          ivBack, tvForgetPwd, tvNext);
    }
    // Only a break leads here, so id is the first id not found: with cl_top present but input_view
    // absent, the message names input_view and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

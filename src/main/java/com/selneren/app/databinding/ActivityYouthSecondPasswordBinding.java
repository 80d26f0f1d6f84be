/*
 * Builds the activity_youth_second_password layout and keeps five of its views in typed, final,
 * non-null fields. inflate creates the tree, adds it to a parent only on request, and passes the
 * root to bind. bind checks each id in order and either returns a complete binding or throws
 * naming the first missing view. The field set and types match the first-password binding; only
 * the layout resource differs.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;
import com.selneren.app.view.VerCodeInputView;

public final class ActivityYouthSecondPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clTop;

  @NonNull
  public final VerCodeInputView inputView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvNext;

  private ActivityYouthSecondPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clTop, @NonNull VerCodeInputView inputView, @NonNull ImageView ivBack,
      @NonNull View toolbarDivider, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.inputView = inputView;
    this.ivBack = ivBack;
    this.toolbarDivider = toolbarDivider;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouthSecondPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and attach is false, so addView is never reached from this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouthSecondPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the line below so bind
    // always receives the bare root.
    View root = inflater.inflate(R.layout.activity_youth_second_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityYouthSecondPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.cl_top;
      FrameLayout clTop = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Each found view goes to its own constructor parameter; the root cast to ConstraintLayout
      // throws if the layout's top tag is another type.
      return new ActivityYouthSecondPasswordBinding((ConstraintLayout) rootView, clTop, inputView,
          ivBack, toolbarDivider, tvNext);
    }
    // Reached only by a break, with id set just before the failed lookup; for example, a missing
    // iv_back leaves toolbar_divider and tv_next unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

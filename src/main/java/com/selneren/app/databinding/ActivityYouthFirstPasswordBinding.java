/*
 * Builds the activity_youth_first_password layout and keeps its views in typed, final, non-null
 * fields. inflate creates the tree from the layout and passes the root to bind. bind finds five
 * descendants by id, in order, and passes them with the root to the private constructor, or throws
 * naming the first id it cannot find. getRoot returns the top view that was passed to bind.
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

public final class ActivityYouthFirstPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout here, unlike the ConstraintLayout clTop of the close-password binding, so each
   * layout's cl_top tag must match its own binding's field type.
   */
  @NonNull
  public final FrameLayout clTop;

  @NonNull
  public final VerCodeInputView inputView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View, so any widget under toolbar_divider satisfies bind.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvNext;

  private ActivityYouthFirstPasswordBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityYouthFirstPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent, and attachToParent false
    // keeps that null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouthFirstPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_youth_first_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouthFirstPasswordBinding bind(@NonNull View rootView) {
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

      // All five lookups succeeded here; the root must itself be a ConstraintLayout or this cast
      // throws.
      return new ActivityYouthFirstPasswordBinding((ConstraintLayout) rootView, clTop, inputView,
          ivBack, toolbarDivider, tvNext);
    }
    // id still holds the lookup that broke out, e.g. toolbar_divider when only that view is
    // missing, and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

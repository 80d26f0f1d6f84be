/*
 * Builds the activity_youth_mode layout and exposes six of its descendants as typed, final,
 * non-null fields. inflate creates the tree and passes its root to bind. bind resolves cl_top,
 * iv_back, toolbar_divider, tv_content, tv_open and tv_status in that order and stops at the first
 * one that is missing. Only when every lookup succeeds does the private constructor run, so a
 * built binding never holds a null view.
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

import com.hjq.shape.view.ShapeTextView;
import com.selneren.app.R;

public final class ActivityYouthModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View toolbarDivider;

  /**
   * ShapeTextView from the com.hjq.shape library; the tv_content tag in the layout must be that
   * class or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvContent;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final ShapeTextView tvStatus;

  private ActivityYouthModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clTop, @NonNull ImageView ivBack, @NonNull View toolbarDivider,
      @NonNull ShapeTextView tvContent, @NonNull TextView tvOpen, @NonNull ShapeTextView tvStatus) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.toolbarDivider = toolbarDivider;
    this.tvContent = tvContent;
    this.tvOpen = tvOpen;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouthModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouthModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true; the add below then places
    // the root in parent.
    View root = inflater.inflate(R.layout.activity_youth_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouthModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.cl_top;
      FrameLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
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

      id = R.id.tv_content;
      ShapeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_status;
      ShapeTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, so tvContent, tvOpen and tvStatus land in their
      // own fields; all six are non-null by this point.
      return new ActivityYouthModeBinding((ConstraintLayout) rootView, clTop, ivBack,
          toolbarDivider, tvContent, tvOpen, tvStatus);
    }
    // With tv_content and tv_status both absent, id is tv_content, the earlier of the two, because
    // the lookup for tv_status never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_identity_head layout to a ConstraintLayout root and nine children: a bottom
 * action panel, a RoundImageView at iv_head, a plain status bar view, an androidx Toolbar with
 * divider, and four TextViews. Both inflate overloads inflate the layout and then call bind, so
 * there is one place where ids are resolved and checked. bind looks up each id in turn, stops at
 * the first one missing with a NullPointerException, and otherwise fills the private constructor's
 * final fields.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;
import com.selneren.app.widget.RoundImageView;

public final class ActivityIdentityHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomActionPanel;

  /**
   * RoundImageView is the app's own widget class. The layout must declare that class, or a
   * subclass, at iv_head for the typed lookup to succeed.
   */
  @NonNull
  public final RoundImageView ivHead;

  /**
   * Bound only as a View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View statusBar;

  /**
   * Here toolbar is an androidx Toolbar, not the FrameLayout used under the same id in the other
   * layouts in these files. Code shared across screens therefore cannot treat the toolbar fields
   * as one type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToIdentityHead;

  @NonNull
  public final TextView tvUndateHead;

  private ActivityIdentityHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomActionPanel, @NonNull RoundImageView ivHead,
      @NonNull View statusBar, @NonNull Toolbar toolbar, @NonNull View toolbarDivider,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvToIdentityHead,
      @NonNull TextView tvUndateHead) {
    this.rootView = rootView;
    this.bottomActionPanel = bottomActionPanel;
    this.ivHead = ivHead;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvToIdentityHead = tvToIdentityHead;
    this.tvUndateHead = tvUndateHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; parent only
    // contributes layout params. attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_identity_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in field order and the first absent one wins. With status_bar and tv_tips
    // both missing, the message names status_bar.
    missingId: {
      id = R.id.bottom_action_panel;
      LinearLayout bottomActionPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionPanel == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_identity_head;
      TextView tvToIdentityHead = ViewBindings.findChildViewById(rootView, id);
      if (tvToIdentityHead == null) {
        break missingId;
      }

      id = R.id.tv_undate_head;
      TextView tvUndateHead = ViewBindings.findChildViewById(rootView, id);
      if (tvUndateHead == null) {
        break missingId;
      }

      // Success path: all nine children were found, and the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityIdentityHeadBinding((ConstraintLayout) rootView, bottomActionPanel, ivHead,
          statusBar, toolbar, toolbarDivider, tvTips, tvTitle, tvToIdentityHead, tvUndateHead);
    }
    // Only reached after a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

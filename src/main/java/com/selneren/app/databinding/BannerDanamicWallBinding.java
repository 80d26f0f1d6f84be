/*
 * Builds the banner_danamic_wall layout and keeps five of its descendants as typed, final,
 * non-null fields. inflate creates the tree and passes the root to bind. bind looks up
 * iv_wall_gift, iv_wall_head, top_tv, tv_wall_content and view in that order. It builds the
 * binding only when all five are found, and otherwise throws naming the first one missing.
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
import com.selneren.app.widget.HomeListAvator;

public final class BannerDanamicWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWallGift;

  /**
   * HomeListAvator is a project widget class; the layout's iv_wall_head tag must be that class or
   * the typed lookup in bind fails.
   */
  @NonNull
  public final HomeListAvator ivWallHead;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final TextView tvWallContent;

  /**
   * Bound from the id named view and typed as plain View, so any widget with that id is accepted.
   */
  @NonNull
  public final View view;

  private BannerDanamicWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWallGift, @NonNull HomeListAvator ivWallHead,
      @NonNull TextView topTv, @NonNull TextView tvWallContent, @NonNull View view) {
    this.rootView = rootView;
    this.ivWallGift = ivWallGift;
    this.ivWallHead = ivWallHead;
    this.topTv = topTv;
    this.tvWallContent = tvWallContent;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerDanamicWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerDanamicWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root its layout params, while the add
    // stays under the flag below.
    View root = inflater.inflate(R.layout.banner_danamic_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerDanamicWallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.iv_wall_gift;
      ImageView ivWallGift = ViewBindings.findChildViewById(rootView, id);
      if (ivWallGift == null) {
        break missingId;
      }

      id = R.id.iv_wall_head;
      // The generic lookup returns whatever view has this id; assigning it to a HomeListAvator
      // local is where a wrong type would throw ClassCastException.
      HomeListAvator ivWallHead = ViewBindings.findChildViewById(rootView, id);
      if (ivWallHead == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.tv_wall_content;
      TextView tvWallContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWallContent == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All five views were found; the root must be a ConstraintLayout for the cast to succeed.
      return new BannerDanamicWallBinding((ConstraintLayout) rootView, ivWallGift, ivWallHead,
          topTv, tvWallContent, view);
    }
    // For example, if top_tv is missing, id holds top_tv, the lookups for tv_wall_content and view
    // are skipped, and the message names top_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

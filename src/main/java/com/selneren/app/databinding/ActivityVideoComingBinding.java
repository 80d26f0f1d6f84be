/*
 * Holds typed references to the views of the activity_video_coming layout, so callers can reach
 * them without repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind resolves nine child ids in a fixed order and passes them, with the root, to the
 * private constructor. Code that already holds an inflated view can call bind directly.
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
import com.selneren.app.view.CirImageView;

public final class ActivityVideoComingBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseVideo;

  @NonNull
  public final CirImageView ivHead;

  @NonNull
  public final FrameLayout localVideoCall;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvFromHeart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoOpenColor;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTip;

  private ActivityVideoComingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseVideo, @NonNull CirImageView ivHead,
      @NonNull FrameLayout localVideoCall, @NonNull TextView tvAccept,
      @NonNull TextView tvFromHeart, @NonNull TextView tvName, @NonNull TextView tvNoOpenColor,
      @NonNull TextView tvStop, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivCloseVideo = ivCloseVideo;
    this.ivHead = ivHead;
    this.localVideoCall = localVideoCall;
    this.tvAccept = tvAccept;
    this.tvFromHeart = tvFromHeart;
    this.tvName = tvName;
    this.tvNoOpenColor = tvNoOpenColor;
    this.tvStop = tvStop;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoComingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoComingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, because inflate would otherwise return
    // the parent instead of the layout root and bind would search the wrong view; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_video_coming, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoComingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is updated before each lookup, so when several views are missing the exception
      // names the first in this order, e.g. iv_close_video ahead of tv_tip.
      id = R.id.iv_close_video;
      ImageView ivCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseVideo == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CirImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.local_video_call;
      FrameLayout localVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (localVideoCall == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_from_heart;
      TextView tvFromHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvFromHeart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_open_color;
      TextView tvNoOpenColor = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOpenColor == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityVideoComingBinding((ConstraintLayout) rootView, ivCloseVideo, ivHead,
          localVideoCall, tvAccept, tvFromHeart, tvName, tvNoOpenColor, tvStop, tvTip);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName
    // yields the package:type/entry form, such as com.selneren.app:id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_red_pack layout in eleven typed view fields plus a ConstraintLayout root.
 * inflate builds the view tree and hands it to bind. bind resolves every child by id in a fixed
 * order and throws on the first one missing. A returned binding therefore has all its fields set,
 * and callers read them directly after a single inflate or bind call.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;
import com.selneren.app.view.MyTextView;

public final class ActivityRedPackBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast only when the binding is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flSign;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvNewReward;

  @NonNull
  public final RecyclerView rvOldReward;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final TextView tvSignCount;

  @NonNull
  public final MyTextView tvSignTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopBg;

  @NonNull
  public final LinearLayout viewNewTask;

  @NonNull
  public final LinearLayout viewOldTask;

  /**
   * Private and reached only from bind, which supplies all twelve views non-null.
   */
  private ActivityRedPackBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout flSign,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvNewReward,
      @NonNull RecyclerView rvOldReward, @NonNull RecyclerView rvTop, @NonNull TextView tvSignCount,
      @NonNull MyTextView tvSignTitle, @NonNull TextView tvTitle, @NonNull TextView tvTopBg,
      @NonNull LinearLayout viewNewTask, @NonNull LinearLayout viewOldTask) {
    this.rootView = rootView;
    this.flSign = flSign;
    this.ivBack = ivBack;
    this.rvNewReward = rvNewReward;
    this.rvOldReward = rvOldReward;
    this.rvTop = rvTop;
    this.tvSignCount = tvSignCount;
    this.tvSignTitle = tvSignTitle;
    this.tvTitle = tvTitle;
    this.tvTopBg = tvTopBg;
    this.viewNewTask = viewNewTask;
    this.viewOldTask = viewOldTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller is expected to attach the root itself, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed here as false and handled by the addView call below. A true flag
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_red_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPackBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved so the error below can name whichever view was
    // missing.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the exception.
    missingId: {
      id = R.id.fl_sign;
      // findChildViewById returns null when no descendant of rootView has this id, which triggers
      // the break.
      LinearLayout flSign = ViewBindings.findChildViewById(rootView, id);
      if (flSign == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_new_reward;
      RecyclerView rvNewReward = ViewBindings.findChildViewById(rootView, id);
      if (rvNewReward == null) {
        break missingId;
      }

      id = R.id.rv_old_reward;
      RecyclerView rvOldReward = ViewBindings.findChildViewById(rootView, id);
      if (rvOldReward == null) {
        break missingId;
      }

      id = R.id.rv_top;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.tv_sign_count;
      TextView tvSignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCount == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      // Typed as the app's own MyTextView; a view with this id of another class throws
      // ClassCastException at this assignment instead of reaching the missing-id path.
      MyTextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_bg;
      TextView tvTopBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBg == null) {
        break missingId;
      }

      id = R.id.view_new_task;
      LinearLayout viewNewTask = ViewBindings.findChildViewById(rootView, id);
      if (viewNewTask == null) {
        break missingId;
      }

      id = R.id.view_old_task;
      LinearLayout viewOldTask = ViewBindings.findChildViewById(rootView, id);
      if (viewOldTask == null) {
        break missingId;
      }

      // Unlike the layouts that expose a root field, the cast of rootView happens only here, after
      // every lookup. A missing child is therefore reported before a root of the wrong type would
      // be.
      return new ActivityRedPackBinding((ConstraintLayout) rootView, flSign, ivBack, rvNewReward,
          rvOldReward, rvTop, tvSignCount, tvSignTitle, tvTitle, tvTopBg, viewNewTask, viewOldTask);
    }
    // Only the first missing id in lookup order is reported; if both rv_top and tv_title are
    // absent, the message names rv_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

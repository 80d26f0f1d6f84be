/*
 * Binds the activity_identity_head_status layout, exposing its ConstraintLayout root and nine
 * children. Among them are a plain ImageView back control, a CirImageView at iv_head, a success
 * icon, an error-note row with its text, and status, share, tag and title text views. Both inflate
 * overloads build the tree and pass it to bind. bind resolves each id in a fixed order and either
 * returns a fully populated instance or throws, naming the first absent view. No toolbar or
 * divider is bound here, unlike the other layouts in these files.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;
import com.selneren.app.view.CirImageView;

public final class ActivityIdentityHeadStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The back control here is an ImageView rather than the AppCompatImageButton bound at iv_back
   * elsewhere, so the field type differs even though the id is the same.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * CirImageView comes from the app's view package, a different class from the RoundImageView
   * bound at iv_head in the identity head layout, so the two iv_head fields are not
   * interchangeable.
   */
  @NonNull
  public final CirImageView ivHead;

  @NonNull
  public final ImageView ivSuccessIcon;

  @NonNull
  public final LinearLayout llErrorNote;

  @NonNull
  public final TextView tvErrorNote;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSuccessShare;

  @NonNull
  public final TextView tvSuccessTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Five of the parameters are TextView and two are ImageView, so a swapped argument would
   * compile; the order must match the call at the end of bind.
   */
  private ActivityIdentityHeadStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull CirImageView ivHead, @NonNull ImageView ivSuccessIcon,
      @NonNull LinearLayout llErrorNote, @NonNull TextView tvErrorNote, @NonNull TextView tvStatus,
      @NonNull TextView tvSuccessShare, @NonNull TextView tvSuccessTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivSuccessIcon = ivSuccessIcon;
    this.llErrorNote = llErrorNote;
    this.tvErrorNote = tvErrorNote;
    this.tvStatus = tvStatus;
    this.tvSuccessShare = tvSuccessShare;
    this.tvSuccessTag = tvSuccessTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityHeadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityHeadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the result is the layout root; the addView below attaches it
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_identity_head_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityHeadStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup records its id first. If ll_error_note and tv_title are both absent, the error
    // names ll_error_note, since it comes earlier.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CirImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_success_icon;
      ImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIcon == null) {
        break missingId;
      }

      id = R.id.ll_error_note;
      LinearLayout llErrorNote = ViewBindings.findChildViewById(rootView, id);
      if (llErrorNote == null) {
        break missingId;
      }

      id = R.id.tv_error_note;
      TextView tvErrorNote = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNote == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_success_share;
      TextView tvSuccessShare = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessShare == null) {
        break missingId;
      }

      id = R.id.tv_success_tag;
      TextView tvSuccessTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root view must itself be a ConstraintLayout
      // or this cast throws.
      return new ActivityIdentityHeadStatusBinding((ConstraintLayout) rootView, ivBack, ivHead,
          ivSuccessIcon, llErrorNote, tvErrorNote, tvStatus, tvSuccessShare, tvSuccessTag, tvTitle);
    }
    // Resolves the numeric id of the missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

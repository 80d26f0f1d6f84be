/*
 * Binds the views of layout activity_call_invitation_voice to typed public fields. Both inflate
 * methods build the view tree and pass its root to bind. bind looks up each of the 24 child views
 * by id in a fixed order and hands them, with the root, to the private constructor. Each field is
 * final and set only once, so an instance is a fixed snapshot of one inflated tree. If any view is
 * absent, bind throws and returns no partial binding.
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
import com.selneren.app.view.AutoPollRecyclerView;
import com.selneren.app.view.CirImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Instances come only from bind, directly or through inflate, so every field is non-null once a
 * caller holds one.
 */
public final class ActivityCallInvitationVoiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * banner and rvTopNote share the AutoPollRecyclerView type, so the layout must declare that
   * class, or a subclass, at both ids.
   */
  @NonNull
  public final AutoPollRecyclerView banner;

  @NonNull
  public final ImageView ivCallingStop;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final CirImageView ivHead;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ConstraintLayout layoutCalling;

  @NonNull
  public final LinearLayout layoutNotCall;

  @NonNull
  public final SVGAImageView layoutSvga;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final AutoPollRecyclerView rvTopNote;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCallingCost;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCostNote;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvIntimite;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserDetail;

  /**
   * Private so that bind, which has already null-checked every argument, is the only caller. The
   * parameter order matches the order bind passes its locals, and swapping two parameters of the
   * same type would still compile but bind the wrong views.
   */
  private ActivityCallInvitationVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoPollRecyclerView banner, @NonNull ImageView ivCallingStop,
      @NonNull ImageView ivGift, @NonNull CirImageView ivHead, @NonNull ImageView ivSmall,
      @NonNull ImageView ivSound, @NonNull ImageView ivSpeaker,
      @NonNull ConstraintLayout layoutCalling, @NonNull LinearLayout layoutNotCall,
      @NonNull SVGAImageView layoutSvga, @NonNull RecyclerView rvLabel,
      @NonNull AutoPollRecyclerView rvTopNote, @NonNull TextView tvAge,
      @NonNull TextView tvCallingCost, @NonNull TextView tvCancel, @NonNull TextView tvCity,
      @NonNull TextView tvCostNote, @NonNull TextView tvHint, @NonNull TextView tvIntimite,
      @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvSignature,
      @NonNull TextView tvTime, @NonNull TextView tvUserDetail) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivCallingStop = ivCallingStop;
    this.ivGift = ivGift;
    this.ivHead = ivHead;
    this.ivSmall = ivSmall;
    this.ivSound = ivSound;
    this.ivSpeaker = ivSpeaker;
    this.layoutCalling = layoutCalling;
    this.layoutNotCall = layoutNotCall;
    this.layoutSvga = layoutSvga;
    this.rvLabel = rvLabel;
    this.rvTopNote = rvTopNote;
    this.tvAge = tvAge;
    this.tvCallingCost = tvCallingCost;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.tvCostNote = tvCostNote;
    this.tvHint = tvHint;
    this.tvIntimite = tvIntimite;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvSignature = tvSignature;
    this.tvTime = tvTime;
    this.tvUserDetail = tvUserDetail;
  }

  /**
   * Returns the view passed to bind, which is the tree root when built through inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater builds no LayoutParams for the root. The caller must
   * provide them when placing the root in a container.
   */
  @NonNull
  public static ActivityCallInvitationVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or addView throws a
   * NullPointerException. When parent is given, it is still used to build the root's LayoutParams.
   */
  @NonNull
  public static ActivityCallInvitationVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done separately below. This way
    // the return value is always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_call_invitation_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * The lookups search the children of rootView, in field order, and stop at the first miss. Views
   * later in the list are never searched once one fails.
   */
  @NonNull
  public static ActivityCallInvitationVoiceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still holds the failed id. For example, if
      // tv_city is absent, the ten checks from banner through tv_cancel pass, id equals
      // R.id.tv_city, and that is the name reported.
      id = R.id.banner;
      // The lookup is generic and casts unchecked, so a view of the wrong class at this id fails
      // with a ClassCastException on assignment, not with the NullPointerException below.
      AutoPollRecyclerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_calling_stop;
      ImageView ivCallingStop = ViewBindings.findChildViewById(rootView, id);
      if (ivCallingStop == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CirImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.layout_calling;
      ConstraintLayout layoutCalling = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalling == null) {
        break missingId;
      }

      id = R.id.layout_not_call;
      LinearLayout layoutNotCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotCall == null) {
        break missingId;
      }

      id = R.id.layout_svga;
      SVGAImageView layoutSvga = ViewBindings.findChildViewById(rootView, id);
      if (layoutSvga == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.rv_top_note;
      AutoPollRecyclerView rvTopNote = ViewBindings.findChildViewById(rootView, id);
      if (rvTopNote == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_calling_cost;
      TextView tvCallingCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingCost == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_cost_note;
      TextView tvCostNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCostNote == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_intimite;
      TextView tvIntimite = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimite == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_detail;
      TextView tvUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetail == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws a ClassCastException after
      // all 24 lookups have already succeeded.
      return new ActivityCallInvitationVoiceBinding((ConstraintLayout) rootView, banner,
          ivCallingStop, ivGift, ivHead, ivSmall, ivSound, ivSpeaker, layoutCalling, layoutNotCall,
          layoutSvga, rvLabel, rvTopNote, tvAge, tvCallingCost, tvCancel, tvCity, tvCostNote, tvHint,
          tvIntimite, tvLevel, tvName, tvSignature, tvTime, tvUserDetail);
    }
    // getResourceName gives the full "package:id/entry" form, such as one ending in "id/tv_city".
    // This makes the message easier to read than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

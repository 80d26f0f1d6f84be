/*
 * Binds the activity_call_accept_voice layout to typed fields so callers reach its 25 child views
 * without their own id lookups. Both inflate overloads create the view tree and pass its root to
 * bind. bind looks each child up in a fixed order and, only if all are present, hands them with
 * the root to the private constructor. The first absent id aborts binding with an exception naming
 * it, so every field of a returned instance is non-null, and the root element must be a
 * ConstraintLayout.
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

public final class ActivityCallAcceptVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView tvAccept;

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
   * Only bind calls this. Argument order follows bind's lookup order, and since long runs of
   * parameters share the types ImageView or TextView, swapping two of them would still compile yet
   * put views into the wrong fields.
   */
  private ActivityCallAcceptVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoPollRecyclerView banner, @NonNull ImageView ivCallingStop,
      @NonNull ImageView ivGift, @NonNull CirImageView ivHead, @NonNull ImageView ivSmall,
      @NonNull ImageView ivSound, @NonNull ImageView ivSpeaker,
      @NonNull ConstraintLayout layoutCalling, @NonNull LinearLayout layoutNotCall,
      @NonNull SVGAImageView layoutSvga, @NonNull RecyclerView rvLabel,
      @NonNull AutoPollRecyclerView rvTopNote, @NonNull TextView tvAccept, @NonNull TextView tvAge,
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
    this.tvAccept = tvAccept;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallAcceptVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallAcceptVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters; attaching is
    // done explicitly by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_accept_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCallAcceptVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block directly to the throw after it; the return at
    // its end is reached only when all 25 views were found.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches rootView's descendants and returns null for an id no view has;
      // the generic result is cast on assignment, so a view with the right id but another class
      // throws ClassCastException rather than being reported as missing.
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

      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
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

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, and that check comes only after all 25 lookups.
      return new ActivityCallAcceptVoiceBinding((ConstraintLayout) rootView, banner, ivCallingStop,
          ivGift, ivHead, ivSmall, ivSound, ivSpeaker, layoutCalling, layoutNotCall, layoutSvga,
          rvLabel, rvTopNote, tvAccept, tvAge, tvCallingCost, tvCancel, tvCity, tvCostNote, tvHint,
          tvIntimite, tvLevel, tvName, tvSignature, tvTime, tvUserDetail);
    }
    // id holds whichever lookup broke out: if banner through iv_head succeed but iv_small is
    // absent, id equals R.id.iv_small and getResourceName turns it into the package:type/entry
    // string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

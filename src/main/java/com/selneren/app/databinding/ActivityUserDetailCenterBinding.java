/*
 * Holds typed references to the views of the activity_user_detail_center layout, so callers can
 * reach them without doing their own lookups. Both inflate overloads build the view tree from that
 * layout resource and hand its root to bind. bind can also be called directly on a tree that is
 * already inflated. It finds each required child by resource ID in a fixed order and passes them
 * all to the private constructor. Every field is final and set once, and if any required child is
 * missing, bind throws at the first gap instead of returning a partly filled binding.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selneren.app.R;
import com.selneren.app.widget.VipNickTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.to.aboomy.pager2banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances come only from bind, because the constructor is private. A binding therefore exists
 * only when every lookup has succeeded, which is why each public field can be marked non-null.
 * Callers can read the fields straight away without null checks.
 */
public final class ActivityUserDetailCenterBinding implements ViewBinding {
  /**
   * The tree's top-level view, kept private and exposed only through getRoot. bind casts the view
   * it is given to FrameLayout before storing it. A layout whose root is some other type fails
   * with ClassCastException, after all the child lookups have already passed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once in the constructor and never reassigned. It points at the same Banner object that
   * bind found, so any change made through this field shows up in the view that is on screen.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView charmLevel;

  @NonNull
  public final TextView charmLevelName;

  @NonNull
  public final TextView charmLevelNum;

  @NonNull
  public final ImageView charmValue;

  @NonNull
  public final TextView charmValueName;

  @NonNull
  public final TextView charmValueNum;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final TextView copyId;

  /**
   * Declared as a plain View, so the lookup for this ID accepts a view of any type in the layout.
   * Callers who need type-specific methods must cast it themselves.
   */
  @NonNull
  public final View cvView;

  @NonNull
  public final RecyclerView dynamicList;

  @NonNull
  public final LinearLayout flEdit;

  @NonNull
  public final TextView flVideo;

  @NonNull
  public final LinearLayout giftLlt;

  @NonNull
  public final TextView idCode;

  @NonNull
  public final ShapeLinearLayout idLayout;

  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivNoteEdit;

  @NonNull
  public final TextView ivOnline;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final ImageView ivRealPhoto;

  @NonNull
  public final TextView labelGold;

  @NonNull
  public final ConstraintLayout levelLayout;

  @NonNull
  public final TextView likeGold;

  @NonNull
  public final LinearLayout likeLlt;

  @NonNull
  public final RecyclerView likeRv;

  @NonNull
  public final ShapeTextView likeSet;

  /**
   * Also a plain View, like cvView. Only the presence of the ID is checked, not the kind of view
   * behind it.
   */
  @NonNull
  public final View likeView;

  @NonNull
  public final ShapeTextView llAddSocial;

  @NonNull
  public final ShapeTextView llAddTags;

  /**
   * A MagicIndicator from the net.lucode library. Only the reference is held here; any linking to
   * a pager or adapter is left to whoever uses the binding.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView moreGift;

  @NonNull
  public final LinearLayout myPhoto;

  @NonNull
  public final TextView photoGold;

  /**
   * A SmartRefreshLayout. Like every other field, it is found by searching the whole tree under
   * the root, so it need not be a direct child of the root FrameLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final RecyclerView rvSocial;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout selfLabelLlt;

  @NonNull
  public final LinearLayout sexLevel;

  @NonNull
  public final ShapeTextView tvAttention;

  @NonNull
  public final TextView tvCouponNote;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNull;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSign;

  /**
   * Typed as the app's own VipNickTextView rather than TextView, so the view with this ID in the
   * layout must be that class or a subclass of it.
   */
  @NonNull
  public final VipNickTextView tvUsername;

  @NonNull
  public final ImageView userDetailRedPack;

  @NonNull
  public final ImageView userDetailsRealNameImg;

  @NonNull
  public final TextView userDetailsRealNameText;

  @NonNull
  public final TextView userDetailsRealNameType;

  @NonNull
  public final ImageView userDetailsRealityImg;

  @NonNull
  public final TextView userDetailsRealityName;

  @NonNull
  public final TextView userDetailsRealityType;

  @NonNull
  public final LinearLayout userInfoLlt;

  @NonNull
  public final LinearLayout viewGift;

  @NonNull
  public final TextView viewMsg;

  @NonNull
  public final LinearLayout viewTags;

  @NonNull
  public final LinearLayout voiceLlt;

  @NonNull
  public final TextView voiceSet;

  /**
   * Stores each reference exactly as given and performs no checks of its own. It relies on bind
   * having already rejected nulls. The argument order must match the call at the end of bind, and
   * several neighbouring parameters share a type (TextView, ImageView, LinearLayout). Swapping two
   * of them would still compile but would wire a field to the wrong view.
   */
  private ActivityUserDetailCenterBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView charmLevel, @NonNull TextView charmLevelName,
      @NonNull TextView charmLevelNum, @NonNull ImageView charmValue,
      @NonNull TextView charmValueName, @NonNull TextView charmValueNum,
      @NonNull LinearLayout clBottom, @NonNull TextView copyId, @NonNull View cvView,
      @NonNull RecyclerView dynamicList, @NonNull LinearLayout flEdit, @NonNull TextView flVideo,
      @NonNull LinearLayout giftLlt, @NonNull TextView idCode,
      @NonNull ShapeLinearLayout idLayout, @NonNull RecyclerView imgRecyclerView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivNoteEdit, @NonNull TextView ivOnline,
      @NonNull ImageView ivRealName, @NonNull ImageView ivRealPhoto, @NonNull TextView labelGold,
      @NonNull ConstraintLayout levelLayout, @NonNull TextView likeGold,
      @NonNull LinearLayout likeLlt, @NonNull RecyclerView likeRv,
      @NonNull ShapeTextView likeSet, @NonNull View likeView, @NonNull ShapeTextView llAddSocial,
      @NonNull ShapeTextView llAddTags, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView moreGift, @NonNull LinearLayout myPhoto, @NonNull TextView photoGold,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGift,
      @NonNull RecyclerView rvSocial, @NonNull RecyclerView rvTags,
      @NonNull NestedScrollView scroll, @NonNull LinearLayout selfLabelLlt,
      @NonNull LinearLayout sexLevel, @NonNull ShapeTextView tvAttention,
      @NonNull TextView tvCouponNote, @NonNull TextView tvLevel, @NonNull TextView tvNull,
      @NonNull TextView tvSex, @NonNull TextView tvSign, @NonNull VipNickTextView tvUsername,
      @NonNull ImageView userDetailRedPack, @NonNull ImageView userDetailsRealNameImg,
      @NonNull TextView userDetailsRealNameText, @NonNull TextView userDetailsRealNameType,
      @NonNull ImageView userDetailsRealityImg, @NonNull TextView userDetailsRealityName,
      @NonNull TextView userDetailsRealityType, @NonNull LinearLayout userInfoLlt,
      @NonNull LinearLayout viewGift, @NonNull TextView viewMsg, @NonNull LinearLayout viewTags,
      @NonNull LinearLayout voiceLlt, @NonNull TextView voiceSet) {
    // Assignments only, with no copying or wrapping. The binding shares the live view objects with
    // the hierarchy, so it stays valid only as long as those views are the ones in use.
    this.rootView = rootView;
    this.banner = banner;
    this.charmLevel = charmLevel;
    this.charmLevelName = charmLevelName;
    this.charmLevelNum = charmLevelNum;
    this.charmValue = charmValue;
    this.charmValueName = charmValueName;
    this.charmValueNum = charmValueNum;
    this.clBottom = clBottom;
    this.copyId = copyId;
    this.cvView = cvView;
    this.dynamicList = dynamicList;
    this.flEdit = flEdit;
    this.flVideo = flVideo;
    this.giftLlt = giftLlt;
    this.idCode = idCode;
    this.idLayout = idLayout;
    this.imgRecyclerView = imgRecyclerView;
    this.ivAvatar = ivAvatar;
    this.ivNoteEdit = ivNoteEdit;
    this.ivOnline = ivOnline;
    this.ivRealName = ivRealName;
    this.ivRealPhoto = ivRealPhoto;
    this.labelGold = labelGold;
    this.levelLayout = levelLayout;
    this.likeGold = likeGold;
    this.likeLlt = likeLlt;
    this.likeRv = likeRv;
    this.likeSet = likeSet;
    this.likeView = likeView;
    this.llAddSocial = llAddSocial;
    this.llAddTags = llAddTags;
    this.magicIndicator = magicIndicator;
    this.moreGift = moreGift;
    this.myPhoto = myPhoto;
    this.photoGold = photoGold;
    this.refreshLayout = refreshLayout;
    this.rvGift = rvGift;
    this.rvSocial = rvSocial;
    this.rvTags = rvTags;
    this.scroll = scroll;
    this.selfLabelLlt = selfLabelLlt;
    this.sexLevel = sexLevel;
    this.tvAttention = tvAttention;
    this.tvCouponNote = tvCouponNote;
    this.tvLevel = tvLevel;
    this.tvNull = tvNull;
    this.tvSex = tvSex;
    this.tvSign = tvSign;
    this.tvUsername = tvUsername;
    this.userDetailRedPack = userDetailRedPack;
    this.userDetailsRealNameImg = userDetailsRealNameImg;
    this.userDetailsRealNameText = userDetailsRealNameText;
    this.userDetailsRealNameType = userDetailsRealNameType;
    this.userDetailsRealityImg = userDetailsRealityImg;
    this.userDetailsRealityName = userDetailsRealityName;
    this.userDetailsRealityType = userDetailsRealityType;
    this.userInfoLlt = userInfoLlt;
    this.viewGift = viewGift;
    this.viewMsg = viewMsg;
    this.viewTags = viewTags;
    this.voiceLlt = voiceLlt;
    this.voiceSet = voiceSet;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, FrameLayout instead of View, so callers get
   * the concrete root without a cast. The same object is returned on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. Without a parent, the inflater has no
   * parent from which to build layout params for the root. The caller must therefore attach the
   * result itself, for example by passing getRoot() to an activity's setContentView.
   */
  @NonNull
  public static ActivityUserDetailCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the method calls parent.addView
   * directly. With a null parent and true, it throws NullPointerException after the layout has
   * already been inflated.
   */
  @NonNull
  public static ActivityUserDetailCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, even when attaching was requested. This makes the
    // inflater return the layout's own root rather than the parent, which is the view bind needs.
    // Passing a non-null parent still lets the inflater create layout params that suit it.
    View root = inflater.inflate(R.layout.activity_user_detail_center, parent, false);
    // Attaching is done here by hand, so the outcome matches what the inflater would have done
    // itself. The difference is that the root stays in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. So if a required view is missing, the exception comes after
    // the root has already been added to parent, and that root is left in place.
    return bind(root);
  }

  /**
   * Searches the tree under rootView for each required ID in turn, stopping at the first one that
   * is absent. The labeled block lets every failed check jump with a single break straight to one
   * shared error path after the block. The shared local id tells that path which lookup failed.
   */
  @NonNull
  public static ActivityUserDetailCenterBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is overwritten before each search, so when a
    // break happens it still names the view that was not found.
    int id;
    // The label and the String declared after the block share a name, which Java allows because
    // labels and variables live in separate namespaces. Control leaves this block either through
    // the return at its end or through a break.
    missingId: {
      // Assigning id before the search, rather than after, is what lets the error path report the
      // right name. For example, if banner is absent, id still holds R.id.banner when control
      // breaks out.
      id = R.id.banner;
      // findChildViewById returns null when no view under rootView has this ID. A view that exists
      // but has another type fails the implicit cast to Banner with ClassCastException, not with
      // the missing-view error.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        // Leaves the whole block at once, so none of the later lookups run and no binding object
        // is built.
        break missingId;
      }

      id = R.id.charm_level;
      ImageView charmLevel = ViewBindings.findChildViewById(rootView, id);
      if (charmLevel == null) {
        break missingId;
      }

      id = R.id.charm_level_name;
      TextView charmLevelName = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelName == null) {
        break missingId;
      }

      id = R.id.charm_level_num;
      TextView charmLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelNum == null) {
        break missingId;
      }

      id = R.id.charm_value;
      ImageView charmValue = ViewBindings.findChildViewById(rootView, id);
      if (charmValue == null) {
        break missingId;
      }

      id = R.id.charm_value_name;
      TextView charmValueName = ViewBindings.findChildViewById(rootView, id);
      if (charmValueName == null) {
        break missingId;
      }

      id = R.id.charm_value_num;
      TextView charmValueNum = ViewBindings.findChildViewById(rootView, id);
      if (charmValueNum == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.copy_id;
      TextView copyId = ViewBindings.findChildViewById(rootView, id);
      if (copyId == null) {
        break missingId;
      }

      id = R.id.cv_view;
      // Because the target type is View, this check passes for any view carrying the ID. The only
      // failure here is absence.
      View cvView = ViewBindings.findChildViewById(rootView, id);
      if (cvView == null) {
        break missingId;
      }

      id = R.id.dynamic_list;
      RecyclerView dynamicList = ViewBindings.findChildViewById(rootView, id);
      if (dynamicList == null) {
        break missingId;
      }

      id = R.id.fl_edit;
      LinearLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.fl_video;
      TextView flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.gift_llt;
      LinearLayout giftLlt = ViewBindings.findChildViewById(rootView, id);
      if (giftLlt == null) {
        break missingId;
      }

      id = R.id.id_code;
      TextView idCode = ViewBindings.findChildViewById(rootView, id);
      if (idCode == null) {
        break missingId;
      }

      id = R.id.id_layout;
      // ShapeLinearLayout comes from the hjq shape library. A plain LinearLayout with this ID
      // would pass the null check but then fail the cast.
      ShapeLinearLayout idLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.img_recyclerView;
      RecyclerView imgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_note_edit;
      ImageView ivNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteEdit == null) {
        break missingId;
      }

      id = R.id.iv_online;
      TextView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_real_name;
      ImageView ivRealName = ViewBindings.findChildViewById(rootView, id);
      if (ivRealName == null) {
        break missingId;
      }

      id = R.id.iv_real_photo;
      ImageView ivRealPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRealPhoto == null) {
        break missingId;
      }

      id = R.id.label_gold;
      TextView labelGold = ViewBindings.findChildViewById(rootView, id);
      if (labelGold == null) {
        break missingId;
      }

      id = R.id.level_layout;
      ConstraintLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.like_gold;
      TextView likeGold = ViewBindings.findChildViewById(rootView, id);
      if (likeGold == null) {
        break missingId;
      }

      id = R.id.like_llt;
      LinearLayout likeLlt = ViewBindings.findChildViewById(rootView, id);
      if (likeLlt == null) {
        break missingId;
      }

      id = R.id.like_rv;
      RecyclerView likeRv = ViewBindings.findChildViewById(rootView, id);
      if (likeRv == null) {
        break missingId;
      }

      id = R.id.like_set;
      ShapeTextView likeSet = ViewBindings.findChildViewById(rootView, id);
      if (likeSet == null) {
        break missingId;
      }

      id = R.id.like_view;
      View likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.ll_add_social;
      ShapeTextView llAddSocial = ViewBindings.findChildViewById(rootView, id);
      if (llAddSocial == null) {
        break missingId;
      }

      id = R.id.ll_add_tags;
      ShapeTextView llAddTags = ViewBindings.findChildViewById(rootView, id);
      if (llAddTags == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.more_gift;
      TextView moreGift = ViewBindings.findChildViewById(rootView, id);
      if (moreGift == null) {
        break missingId;
      }

      id = R.id.my_photo;
      LinearLayout myPhoto = ViewBindings.findChildViewById(rootView, id);
      if (myPhoto == null) {
        break missingId;
      }

      id = R.id.photo_gold;
      TextView photoGold = ViewBindings.findChildViewById(rootView, id);
      if (photoGold == null) {
        break missingId;
      }

      // The ID name is camelCase, unlike most IDs here. The lookup uses it exactly as declared in
      // R.id, so renaming it in the layout means changing this line to match.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.rv_social;
      RecyclerView rvSocial = ViewBindings.findChildViewById(rootView, id);
      if (rvSocial == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.self_label_llt;
      LinearLayout selfLabelLlt = ViewBindings.findChildViewById(rootView, id);
      if (selfLabelLlt == null) {
        break missingId;
      }

      id = R.id.sex_level;
      LinearLayout sexLevel = ViewBindings.findChildViewById(rootView, id);
      if (sexLevel == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      ShapeTextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_coupon_note;
      TextView tvCouponNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNote == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_username;
      // The cast target is the app's VipNickTextView, so the layout must declare that class for
      // this ID.
      VipNickTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.user_detail_red_pack;
      ImageView userDetailRedPack = ViewBindings.findChildViewById(rootView, id);
      if (userDetailRedPack == null) {
        break missingId;
      }

      id = R.id.user_details_real_name_img;
      ImageView userDetailsRealNameImg = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsRealNameImg == null) {
        break missingId;
      }

      id = R.id.user_details_real_name_text;
      TextView userDetailsRealNameText = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsRealNameText == null) {
        break missingId;
      }

      id = R.id.user_details_real_name_type;
      TextView userDetailsRealNameType = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsRealNameType == null) {
        break missingId;
      }

      id = R.id.user_details_reality_img;
      ImageView userDetailsRealityImg = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsRealityImg == null) {
        break missingId;
      }

      id = R.id.user_details_reality_name;
      TextView userDetailsRealityName = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsRealityName == null) {
        break missingId;
      }

      id = R.id.user_details_reality_type;
      TextView userDetailsRealityType = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsRealityType == null) {
        break missingId;
      }

      id = R.id.user_info_llt;
      LinearLayout userInfoLlt = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLlt == null) {
        break missingId;
      }

      id = R.id.view_gift;
      LinearLayout viewGift = ViewBindings.findChildViewById(rootView, id);
      if (viewGift == null) {
        break missingId;
      }

      id = R.id.view_msg;
      TextView viewMsg = ViewBindings.findChildViewById(rootView, id);
      if (viewMsg == null) {
        break missingId;
      }

      id = R.id.view_tags;
      LinearLayout viewTags = ViewBindings.findChildViewById(rootView, id);
      if (viewTags == null) {
        break missingId;
      }

      id = R.id.voice_llt;
      LinearLayout voiceLlt = ViewBindings.findChildViewById(rootView, id);
      if (voiceLlt == null) {
        break missingId;
      }

      // The last required view. Only when it and every check above have passed does control reach
      // the constructor call below.
      id = R.id.voice_set;
      TextView voiceSet = ViewBindings.findChildViewById(rootView, id);
      if (voiceSet == null) {
        break missingId;
      }

      // The cast to FrameLayout happens here, after all the children have been found. The
      // arguments must stay in the same order as the constructor's parameter list.
      return new ActivityUserDetailCenterBinding((FrameLayout) rootView, banner, charmLevel,
          charmLevelName, charmLevelNum, charmValue, charmValueName, charmValueNum, clBottom,
          copyId, cvView, dynamicList, flEdit, flVideo, giftLlt, idCode, idLayout, imgRecyclerView,
          ivAvatar, ivNoteEdit, ivOnline, ivRealName, ivRealPhoto, labelGold, levelLayout, likeGold,
          likeLlt, likeRv, likeSet, likeView, llAddSocial, llAddTags, magicIndicator, moreGift,
          myPhoto, photoGold, refreshLayout, rvGift, rvSocial, rvTags, scroll, selfLabelLlt,
          sexLevel, tvAttention, tvCouponNote, tvLevel, tvNull, tvSex, tvSign, tvUsername,
          userDetailRedPack, userDetailsRealNameImg, userDetailsRealNameText, userDetailsRealNameType,
          userDetailsRealityImg, userDetailsRealityName, userDetailsRealityType, userInfoLlt,
          viewGift, viewMsg, viewTags, voiceLlt, voiceSet);
    }
    // Reached only through a break, when id holds the first missing view's ID. getResourceName
    // turns it into its full resource name, so the message points at the exact layout entry rather
    // than a bare number. This step itself throws Resources.NotFoundException if the ID does not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException rather than returned as null. Callers of
    // bind or inflate get either a complete binding or an exception, never a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

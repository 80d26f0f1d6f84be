/*
 * Wraps the activity_safety_center layout, exposing twenty child views and a second reference to
 * the root as typed final fields. inflate creates the tree from the layout and passes it to bind.
 * bind resolves each view by id in turn, breaking to an exception on the first one that is absent.
 * As a result every public field of a returned binding is non-null. Several fields come from the
 * com.hjq.shape library (ShapeConstraintLayout, ShapeView, ShapeTextView), so their ids must match
 * those classes in the layout.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.selneren.app.R;

public final class ActivitySafetyCenterBinding implements ViewBinding {
  /**
   * The view bind was called with, returned by getRoot; the public root field points to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final AppCompatImageButton ivBack;

  @NonNull
  public final ImageView ivSafetyIcon;

  @NonNull
  public final ShapeConstraintLayout recordPanel;

  /**
   * Not looked up by id; bind fills it with rootView itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final ShapeConstraintLayout scorePanel;

  @NonNull
  public final ShapeView shieldBackground;

  @NonNull
  public final LinearLayout tableHeader;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvLoseScore;

  @NonNull
  public final TextView tvNull;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRecordSubtitle;

  @NonNull
  public final ShapeTextView tvRule;

  @NonNull
  public final TextView tvScoreLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; only bind calls it. Seven parameters share the TextView type, so swapping two of them
   * in the call below would compile and wire the wrong views to the fields.
   */
  private ActivitySafetyCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull View headerDivider,
      @NonNull AppCompatImageButton ivBack, @NonNull ImageView ivSafetyIcon,
      @NonNull ShapeConstraintLayout recordPanel, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvRecord, @NonNull ShapeConstraintLayout scorePanel,
      @NonNull ShapeView shieldBackground, @NonNull LinearLayout tableHeader,
      @NonNull FrameLayout toolbar, @NonNull View toolbarDivider, @NonNull TextView tvLoseScore,
      @NonNull TextView tvNull, @NonNull TextView tvRecord, @NonNull TextView tvRecordSubtitle,
      @NonNull ShapeTextView tvRule, @NonNull TextView tvScoreLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.content = content;
    this.headerDivider = headerDivider;
    this.ivBack = ivBack;
    this.ivSafetyIcon = ivSafetyIcon;
    this.recordPanel = recordPanel;
    this.root = root;
    this.rvRecord = rvRecord;
    this.scorePanel = scorePanel;
    this.shieldBackground = shieldBackground;
    this.tableHeader = tableHeader;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tvLoseScore = tvLoseScore;
    this.tvNull = tvNull;
    this.tvRecord = tvRecord;
    this.tvRecordSubtitle = tvRecordSubtitle;
    this.tvRule = tvRule;
    this.tvScoreLabel = tvScoreLabel;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivitySafetyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the tree for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment is done explicitly below. A true attachToParent
    // requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_safety_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyCenterBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies exactly which view could
    // not be found.
    int id;
    // Reaching the end of this block means all twenty lookups succeeded; every null result jumps
    // past it to the throw.
    missingId: {
      id = R.id.content;
      // findChildViewById searches the descendants of rootView and yields null when none matches
      // the id.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_safety_icon;
      ImageView ivSafetyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSafetyIcon == null) {
        break missingId;
      }

      id = R.id.record_panel;
      ShapeConstraintLayout recordPanel = ViewBindings.findChildViewById(rootView, id);
      if (recordPanel == null) {
        break missingId;
      }

      // Cast in the middle of the lookups: if the first five views are found but rootView is not a
      // ConstraintLayout, ClassCastException is thrown here. A missing earlier view is reported as
      // a missing id first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.score_panel;
      ShapeConstraintLayout scorePanel = ViewBindings.findChildViewById(rootView, id);
      if (scorePanel == null) {
        break missingId;
      }

      id = R.id.shield_background;
      // The local's declared type decides the expected class. A view with this id but a different
      // type throws ClassCastException at this assignment rather than producing the missing-id
      // message.
      ShapeView shieldBackground = ViewBindings.findChildViewById(rootView, id);
      if (shieldBackground == null) {
        break missingId;
      }

      id = R.id.table_header;
      LinearLayout tableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tv_lose_score;
      TextView tvLoseScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoseScore == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_subtitle;
      TextView tvRecordSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      // Same rule for the library ShapeTextView: the layout must declare this id with that class
      // or a subclass.
      ShapeTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_score_label;
      TextView tvScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView is cast a second time here for the private field; root already holds the same
      // object from the earlier cast.
      return new ActivitySafetyCenterBinding((ConstraintLayout) rootView, content, headerDivider,
          ivBack, ivSafetyIcon, recordPanel, root, rvRecord, scorePanel, shieldBackground,
          tableHeader, toolbar, toolbarDivider, tvLoseScore, tvNull, tvRecord, tvRecordSubtitle,
          tvRule, tvScoreLabel, tvTitle, tvValue);
    }
    // Only the first missing id in lookup order is named. For example, with both tv_null and
    // tv_value absent, the message names tv_null, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

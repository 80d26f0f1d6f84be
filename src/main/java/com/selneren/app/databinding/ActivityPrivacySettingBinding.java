/*
 * Wraps an inflated privacy settings screen and exposes its sixteen required child views as final
 * fields, each found once by ID. Either inflate overload loads the layout and hands the resulting
 * tree to bind. Bind resolves the views in a fixed order and builds the instance only when every
 * lookup succeeds. A tree lacking any of the IDs yields no binding; bind throws instead, so every
 * public field of a constructed instance is non-null.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selneren.app.R;

/**
 * View Binding 类，对应 activity_privacy_setting.xml。
 */
public final class ActivityPrivacySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot; every other field
   * is a view somewhere under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ivBack;

  /**
   * The three SwitchCompat fields, ivLocationOn, ivMlOn and ivWallOn, are held directly, so
   * callers read or change their checked state without going through the surrounding row
   * containers.
   */
  @NonNull
  public final SwitchCompat ivLocationOn;

  @NonNull
  public final SwitchCompat ivMlOn;

  @NonNull
  public final SwitchCompat ivWallOn;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final LinearLayout levelText;

  @NonNull
  public final LinearLayout rlGiftWall;

  @NonNull
  public final LinearLayout rlLocation;

  @NonNull
  public final ConstraintLayout rlMlValue;

  @NonNull
  public final ConstraintLayout rowGiftWall;

  @NonNull
  public final ConstraintLayout rowLocation;

  @NonNull
  public final LinearLayout settingsContent;

  /**
   * The declared type must match the class used for this ID in the layout. Bind's generic lookups
   * cast implicitly, so a mismatch surfaces as ClassCastException rather than as the missing-view
   * error.
   */
  @NonNull
  public final ShapeLinearLayout settingsGroup;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Typed only as View, so no widget-specific methods are reachable on it without a cast.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameter order matches the field order and the argument list in bind, and all three must
   * change together.
   */
  private ActivityPrivacySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ivBack, @NonNull SwitchCompat ivLocationOn,
      @NonNull SwitchCompat ivMlOn, @NonNull SwitchCompat ivWallOn, @NonNull TextView levelName,
      @NonNull LinearLayout levelText, @NonNull LinearLayout rlGiftWall,
      @NonNull LinearLayout rlLocation, @NonNull ConstraintLayout rlMlValue,
      @NonNull ConstraintLayout rowGiftWall, @NonNull ConstraintLayout rowLocation,
      @NonNull LinearLayout settingsContent, @NonNull ShapeLinearLayout settingsGroup,
      @NonNull FrameLayout toolbar, @NonNull View toolbarDivider, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLocationOn = ivLocationOn;
    this.ivMlOn = ivMlOn;
    this.ivWallOn = ivWallOn;
    this.levelName = levelName;
    this.levelText = levelText;
    this.rlGiftWall = rlGiftWall;
    this.rlLocation = rlLocation;
    this.rlMlValue = rlMlValue;
    this.rowGiftWall = rowGiftWall;
    this.rowLocation = rowLocation;
    this.settingsContent = settingsContent;
    this.settingsGroup = settingsGroup;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters declared on the layout's root element are not applied, so
   * the caller supplies them when placing the root.
   */
  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters. If
    // inflate attached, it would return the parent, and bind would search the wrong tree.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // 任一必需控件缺失时跳出代码块，按其 ID 抛出异常
    int id;
    // id is assigned before each lookup, so on break it still holds the ID of the first view not
    // found, and later lookups never run. Example: if iv_back and iv_location_on are found but
    // iv_ml_on is not, the block exits with id equal to R.id.iv_ml_on.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_location_on;
      SwitchCompat ivLocationOn = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationOn == null) {
        break missingId;
      }

      id = R.id.iv_ml_on;
      SwitchCompat ivMlOn = ViewBindings.findChildViewById(rootView, id);
      if (ivMlOn == null) {
        break missingId;
      }

      id = R.id.iv_wall_on;
      SwitchCompat ivWallOn = ViewBindings.findChildViewById(rootView, id);
      if (ivWallOn == null) {
        break missingId;
      }

      id = R.id.level_name;
      TextView levelName = ViewBindings.findChildViewById(rootView, id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.level_text;
      LinearLayout levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.rl_gift_wall;
      LinearLayout rlGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftWall == null) {
        break missingId;
      }

      id = R.id.rl_location;
      LinearLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_ml_value;
      ConstraintLayout rlMlValue = ViewBindings.findChildViewById(rootView, id);
      if (rlMlValue == null) {
        break missingId;
      }

      id = R.id.row_gift_wall;
      ConstraintLayout rowGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (rowGiftWall == null) {
        break missingId;
      }

      id = R.id.row_location;
      ConstraintLayout rowLocation = ViewBindings.findChildViewById(rootView, id);
      if (rowLocation == null) {
        break missingId;
      }

      id = R.id.settings_content;
      LinearLayout settingsContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsContent == null) {
        break missingId;
      }

      id = R.id.settings_group;
      ShapeLinearLayout settingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsGroup == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise; that check comes after the child
      // checks, not before.
      return new ActivityPrivacySettingBinding((ConstraintLayout) rootView, ivBack, ivLocationOn,
          ivMlOn, ivWallOn, levelName, levelText, rlGiftWall, rlLocation, rlMlValue, rowGiftWall,
          rowLocation, settingsContent, settingsGroup, toolbar, toolbarDivider, tvTitle);
    }
    // getResourceName turns the numeric ID into its qualified name of the form package:id/entry,
    // so the message names the view by its layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither bind nor the inflate overloads that call it need a throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

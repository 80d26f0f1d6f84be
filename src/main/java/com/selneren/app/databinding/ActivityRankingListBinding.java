/*
 * Binds the ranking list screen, whose root is a FrameLayout; the root field, getRoot and the cast
 * in bind all use that type. Bind finds the back image, a MagicIndicator and a ViewPager, and
 * throws if any is missing. The indicator and pager are only located here; linking them is left to
 * the caller.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selneren.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View Binding 类，对应 activity_ranking_list.xml。
 */
public final class ActivityRankingListBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so bind throws ClassCastException if the layout's root element is changed
   * to another class without updating this binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * A MagicIndicator from the magicindicator library; bind's implicit cast requires that class or
   * a subclass for magic_indicator in the layout.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityRankingListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout's root rather than the parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingListBinding bind(@NonNull View rootView) {
    // 任一必需控件缺失时跳出代码块，按其 ID 抛出异常
    int id;
    // Lookups run iv_back, magic_indicator, view_pager. Example: if the indicator is absent, id is
    // R.id.magic_indicator at the break, and the pager is never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRankingListBinding((FrameLayout) rootView, ivBack, magicIndicator,
          viewPager);
    }
    // The int ID becomes its package:id/entry name, so the message states which layout view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

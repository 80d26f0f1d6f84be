/*
 * Wraps the activity_rational_consumption layout and exposes eight of its views as typed final
 * fields, with the root ConstraintLayout returned by getRoot. Both inflate overloads lead into
 * bind. bind looks up each required child by id and either builds the binding or throws when one
 * is absent, so an instance never holds a null view. Callers inflate, or bind an existing view,
 * once and then read the fields directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selneren.app.R;

public final class ActivityRationalConsumptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentSection;

  @NonNull
  public final ShapeConstraintLayout heroPanel;

  @NonNull
  public final AppCompatImageButton ivBack;

  /**
   * Same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has
   * succeeded.
   */
  private ActivityRationalConsumptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentSection, @NonNull ShapeConstraintLayout heroPanel,
      @NonNull AppCompatImageButton ivBack, @NonNull ConstraintLayout root,
      @NonNull NestedScrollView scrollContent, @NonNull FrameLayout toolbar,
      @NonNull View toolbarDivider, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentSection = contentSection;
    this.heroPanel = heroPanel;
    this.ivBack = ivBack;
    this.root = root;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRationalConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater gets no parent to build layout params from and the
    // tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRationalConsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the tree is added by hand below; passing
    // parent still lets the inflater size it for that parent. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_rational_consumption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRationalConsumptionBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so a break leaves it holding the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block; only finishing every lookup reaches the
    // return.
    missingId: {
      id = R.id.content_section;
      // findChildViewById searches rootView's descendants and returns null when no view carries
      // the id.
      LinearLayout contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }

      id = R.id.hero_panel;
      ShapeConstraintLayout heroPanel = ViewBindings.findChildViewById(rootView, id);
      if (heroPanel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is the bound view itself rather than a child, so it is cast instead of looked up;
      // a rootView that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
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

      return new ActivityRationalConsumptionBinding((ConstraintLayout) rootView, contentSection,
          heroPanel, ivBack, root, scrollContent, toolbar, toolbarDivider, tvTitle);
    }
    // For example, if the layout lacks tv_title, id still equals R.id.tv_title and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

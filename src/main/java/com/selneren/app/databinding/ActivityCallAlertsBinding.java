/*
 * Binds the activity_call_alerts layout to typed fields for its seven required child views. Both
 * inflate overloads create the view tree and pass its root to bind. bind looks each id up in order
 * and builds the binding only when all are found; otherwise it throws, naming the first missing
 * id.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;

public final class ActivityCallAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat shakeChk;

  @NonNull
  public final ConstraintLayout shakeLinear;

  @NonNull
  public final SwitchCompat soundChk;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout voiceLinear;

  private ActivityCallAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat shakeChk, @NonNull ConstraintLayout shakeLinear,
      @NonNull SwitchCompat soundChk, @NonNull Toolbar toolbar, @NonNull View toolbarDivider,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout voiceLinear) {
    this.rootView = rootView;
    this.shakeChk = shakeChk;
    this.shakeLinear = shakeLinear;
    this.soundChk = soundChk;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tvTitle = tvTitle;
    this.voiceLinear = voiceLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout parameters; addView then
    // attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallAlertsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A failed lookup breaks from this block to the throw; the return is reached only after all
    // seven lookups succeed.
    missingId: {
      id = R.id.shake_chk;
      SwitchCompat shakeChk = ViewBindings.findChildViewById(rootView, id);
      if (shakeChk == null) {
        break missingId;
      }

      id = R.id.shake_linear;
      ConstraintLayout shakeLinear = ViewBindings.findChildViewById(rootView, id);
      if (shakeLinear == null) {
        break missingId;
      }

      id = R.id.sound_chk;
      SwitchCompat soundChk = ViewBindings.findChildViewById(rootView, id);
      if (soundChk == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.voice_linear;
      ConstraintLayout voiceLinear = ViewBindings.findChildViewById(rootView, id);
      if (voiceLinear == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout, or the cast throws.
      return new ActivityCallAlertsBinding((ConstraintLayout) rootView, shakeChk, shakeLinear,
          soundChk, toolbar, toolbarDivider, tvTitle, voiceLinear);
    }
    // id is left at the failing lookup: with shake_chk and shake_linear found but sound_chk
    // absent, the message names sound_chk's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

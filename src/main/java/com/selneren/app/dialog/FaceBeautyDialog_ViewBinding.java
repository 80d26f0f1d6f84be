/*
 * Assigns the five views used by FaceBeautyDialog from a source view into its fields, and clears
 * them again on unbind. No click handling is wired here; the dialog attaches its own listeners.
 */
package com.selneren.app.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class FaceBeautyDialog_ViewBinding implements Unbinder {
  private FaceBeautyDialog target;

  @UiThread
  public FaceBeautyDialog_ViewBinding(FaceBeautyDialog target) {
    // Uses the dialog window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceBeautyDialog_ViewBinding(FaceBeautyDialog target, View source) {
    this.target = target;

    // Every lookup is required and type-checked, so a missing id or a view of another class fails
    // during binding.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'checkBox'", CheckBox.class);
    target.mLlMeiBai = Utils.findRequiredViewAsType(source, R.id.ll_meibai, "field 'mLlMeiBai'", LinearLayout.class);
    target.mLlMoPi = Utils.findRequiredViewAsType(source, R.id.ll_mopi, "field 'mLlMoPi'", LinearLayout.class);
    target.mLlDuiBiDu = Utils.findRequiredViewAsType(source, R.id.ll_duibidu, "field 'mLlDuiBiDu'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceBeautyDialog target = this.target;
    // The binding can be released once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.mLlMeiBai = null;
    target.mLlMoPi = null;
    target.mLlDuiBiDu = null;
    target.mSeekBar = null;
  }
}

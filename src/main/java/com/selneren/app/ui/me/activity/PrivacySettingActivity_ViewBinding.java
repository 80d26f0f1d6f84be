/*
 * Binds PrivacySettingActivity's fields and clicks. The three switches, the level title, the
 * gift-wall row and the content container are assigned by id, and the switches plus the back icon
 * get listeners that forward to target.onClick. Each clickable view is also kept in its own field
 * so unbind can remove its listener after nulling the activity's fields; unbind may run only once.
 */
package com.selneren.app.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  /**
   * These references are held only so unbind can detach their click listeners. The back icon has
   * no activity field, so ivBackView is its only handle.
   */
  private View ivLocationOnView;
  private View ivMLOnView;
  private View ivWallOnView;
  private View ivBackView;

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets the same view serve both the field and the click
    // binding. Either step throws if the view is absent or is not a SwitchCompat.
    view = Utils.findRequiredView(source, R.id.iv_location_on, "field 'ivLocationOn' and method 'onClick'");
    target.ivLocationOn = Utils.castView(view, R.id.iv_location_on, "field 'ivLocationOn'", SwitchCompat.class);
    ivLocationOnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a very rapid repeat tap does not reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ml_on, "field 'ivMLOn' and method 'onClick'");
    target.ivMLOn = Utils.castView(view, R.id.iv_ml_on, "field 'ivMLOn'", SwitchCompat.class);
    ivMLOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wall_on, "field 'ivWallOn' and method 'onClick'");
    target.ivWallOn = Utils.castView(view, R.id.iv_wall_on, "field 'ivWallOn'", SwitchCompat.class);
    ivWallOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.levelName = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelName'", TextView.class);
    target.rlGiftWall = Utils.findRequiredView(source, R.id.rl_gift_wall, "field 'rlGiftWall'");
    target.settingsContent = Utils.findRequiredView(source, R.id.settings_content, "field 'settingsContent'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLocationOn = null;
    target.ivMLOn = null;
    target.ivWallOn = null;
    target.levelName = null;
    target.rlGiftWall = null;
    target.settingsContent = null;

    // Clearing the listeners stops the anonymous classes, which hold target, from reaching the
    // activity after unbind.
    ivLocationOnView.setOnClickListener(null);
    ivLocationOnView = null;
    ivMLOnView.setOnClickListener(null);
    ivMLOnView = null;
    ivWallOnView.setOnClickListener(null);
    ivWallOnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

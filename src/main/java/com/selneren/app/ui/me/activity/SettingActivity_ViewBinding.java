/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id and
 * assigns it to the matching activity field, then attaches debouncing click listeners to the
 * help-center and youth-mode views, which forward to the activity's onClick. unbind() reverses
 * this by nulling every field and detaching both listeners. It can run only once per binding.
 */
package com.selneren.app.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * Kept so unbind can remove the listener this binding installed.
   */
  private View helpCenterView;

  private View youthModeView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view has the wrong type.
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.tv_cache_title = Utils.findRequiredViewAsType(source, R.id.tv_cache_title, "field 'tv_cache_title'", TextView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.tv_versions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tv_versions'", TextView.class);
    // Looked up without a type check because the activity field is declared as a plain View.
    target.tv_sys_setting = Utils.findRequiredView(source, R.id.tv_sys_setting, "field 'tv_sys_setting'");
    target.tv_black = Utils.findRequiredViewAsType(source, R.id.tv_black, "field 'tv_black'", TextView.class);
    target.tv_yinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.telVideoSet = Utils.findRequiredView(source, R.id.tel_video_set, "field 'telVideoSet'");
    target.tv_zhuxiao = Utils.findRequiredViewAsType(source, R.id.tv_zhuxiao, "field 'tv_zhuxiao'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_versions_title = Utils.findRequiredViewAsType(source, R.id.tv_versions_title, "field 'tv_versions_title'", TextView.class);
    target.llInvitation = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'llInvitation'", LinearLayout.class);
    target.tvInvitationInfo = Utils.findRequiredViewAsType(source, R.id.tv_invitation_id, "field 'tvInvitationInfo'", TextView.class);
    target.rlBindAccount = Utils.findRequiredViewAsType(source, R.id.rl_bind_account, "field 'rlBindAccount'", RelativeLayout.class);
    target.rvBind = Utils.findRequiredViewAsType(source, R.id.rv_bind_account, "field 'rvBind'", RecyclerView.class);
    target.tvICP = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvICP'", TextView.class);
    target.llICP = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llICP'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.help_center, "method 'onClick'");
    helpCenterView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before it
    // re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.youth_mode, "method 'onClick'");
    youthModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_logout = null;
    target.tv_cache_title = null;
    target.tv_cache = null;
    target.tv_versions = null;
    target.tv_sys_setting = null;
    target.tv_black = null;
    target.tv_yinsi = null;
    target.tv_xieyi = null;
    target.telVideoSet = null;
    target.tv_zhuxiao = null;
    target.iv_back = null;
    target.tv_versions_title = null;
    target.llInvitation = null;
    target.tvInvitationInfo = null;
    target.rlBindAccount = null;
    target.rvBind = null;
    target.tvICP = null;
    target.llICP = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    youthModeView.setOnClickListener(null);
    youthModeView = null;
  }
}

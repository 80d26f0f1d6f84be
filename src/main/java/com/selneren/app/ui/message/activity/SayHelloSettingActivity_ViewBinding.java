/*
 * Binder that assigns SayHelloSettingActivity's title, subtitle and four badge fields from a root
 * view. It attaches click listeners to five tappable views, each forwarding to the activity's
 * single onClick. The clickable views are kept in their own fields so unbind can detach their
 * listeners after nulling the activity fields. Each lookup throws if its id is missing, so the
 * layout must contain all eleven ids.
 */
package com.selneren.app.ui.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.selneren.app.R;

public class SayHelloSettingActivity_ViewBinding implements Unbinder {
  private SayHelloSettingActivity target;

  /**
   * References to the clickable views, held only so unbind can remove their listeners.
   */
  private View viewRrlText;

  private View viewRrlPic;

  private View viewRrlVideo;

  private View viewIvBack;

  private View viewRrlVoice;

  @UiThread
  public SayHelloSettingActivity_ViewBinding(SayHelloSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SayHelloSettingActivity_ViewBinding(SayHelloSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before the view is stored in its own field.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.stv_hello_text = Utils.findRequiredViewAsType(source, R.id.stv_hello_text, "field 'stv_hello_text'", SuperTextView.class);
    target.stv_hello_voice = Utils.findRequiredViewAsType(source, R.id.stv_hello_voice, "field 'stv_hello_voice'", SuperTextView.class);
    target.stv_hello_video = Utils.findRequiredViewAsType(source, R.id.stv_hello_video, "field 'stv_hello_video'", SuperTextView.class);
    target.stv_hello_picture = Utils.findRequiredViewAsType(source, R.id.stv_hello_picture, "field 'stv_hello_picture'", SuperTextView.class);
    // findRequiredView checks only that the view exists, not its type, because any View can take a
    // click listener.
    view = Utils.findRequiredView(source, R.id.rrl_text, "method 'onClick'");
    viewRrlText = view;
    // Butter Knife's debouncing listener drops a click that arrives before the main thread has
    // handled the previous one, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rrl_voice, "method 'onClick'");
    viewRrlVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rrl_pic, "method 'onClick'");
    viewRrlPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rrl_video, "method 'onClick'");
    viewRrlVideo = view;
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
    SayHelloSettingActivity target = this.target;
    // Fails fast on a second unbind, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_sub_title = null;
    target.stv_hello_text = null;
    target.stv_hello_voice = null;
    target.stv_hello_video = null;
    target.stv_hello_picture = null;

    // Removing the listeners means the views no longer call into the activity once the bindings
    // are cleared.
    viewRrlText.setOnClickListener(null);
    viewRrlText = null;
    viewRrlVoice.setOnClickListener(null);
    viewRrlVoice = null;
    viewRrlPic.setOnClickListener(null);
    viewRrlPic = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRrlVideo.setOnClickListener(null);
    viewRrlVideo = null;
  }
}

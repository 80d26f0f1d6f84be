/*
 * Connects DynamicDetailNewActivity's annotated fields to views found under the given root; Utils
 * throws when a required id is absent or has the wrong type. Five views get
 * DebouncingOnClickListener instances that forward to target.onClick. Each of those views is also
 * kept in a field so unbind can detach its listener. unbind clears the activity's view fields and
 * these listeners, and it may run only once: a second call throws IllegalStateException.
 */
package com.selneren.app.ui.dynamic.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;
import com.vanniktech.emoji.EmojiEditText;

public class DynamicDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private DynamicDetailNewActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View viewIvHead;

  private View viewBtnEmoticon;

  private View viewTvName;

  private View viewIvBack;

  private View viewTvSend;

  @UiThread
  public DynamicDetailNewActivity_ViewBinding(DynamicDetailNewActivity target) {
    // Binding with only the Activity searches its whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailNewActivity_ViewBinding(final DynamicDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener lets only the first of rapidly repeated clicks through to
    // target.onClick. The same applies below to btnEmoticon, tv_send, iv_head and tv_name.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likes_num, "field 'tvLikeNum'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_commit, "field 'mEditText'", EmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.btnEmoticon, "field 'btnEmoticon' and method 'onClick'");
    target.btnEmoticon = view;
    viewBtnEmoticon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = view;
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.emoji_container, "field 'emojiContainer'", FrameLayout.class);
    // iv_head and tv_name have no field in the activity, so they are looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "method 'onClick'");
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onClick'");
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailNewActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.mViewPager = null;
    target.tvCommentNum = null;
    target.tvLikeNum = null;
    target.mEditText = null;
    target.btnEmoticon = null;
    target.tvSend = null;
    target.rlBottom = null;
    target.emojiContainer = null;

    // Listeners are detached after the fields are cleared; the views kept here make this possible
    // even though the activity no longer holds them.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnEmoticon.setOnClickListener(null);
    viewBtnEmoticon = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
  }
}

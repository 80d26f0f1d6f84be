/*
 * Binds the views of a MsgListFragment's layout into the fragment's fields and sends clicks on
 * eight views to the fragment's single onClick(View) handler, then undoes all of it in unbind. The
 * constructor looks up each view by id in source and fails if one is absent or of the wrong type.
 * It keeps a private reference to every clickable view so that unbind can detach that view's
 * listener later. unbind is meant to be called once: afterwards the fragment's view fields are
 * null and any further call throws.
 */
package com.selneren.app.ui.message.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;
import com.selneren.app.utils.SlideRecyclerView;
import com.selneren.app.view.reward.RewardLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released, which is how a second unbind is detected.
   */
  private MsgListFragment target;

  /**
   * Kept only so unbind can remove the listener installed on this view; the same holds for the
   * other seven view fields below.
   */
  private View viewFllowCallVoice;

  private View viewOpenNotify;

  private View viewFllowCallVideo;

  private View viewDiscountToPay;

  private View viewGuanzhu;

  private View viewFensi;

  private View viewLookme;

  private View viewOpenPushClose;

  @UiThread
  public MsgListFragment_ViewBinding(final MsgListFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into a fragment field where there is
    // one, stored, and then given a listener.
    View view;
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", SlideRecyclerView.class);
    target.mRvFllowHead = Utils.findRequiredViewAsType(source, R.id.rv_fllow_head, "field 'mRvFllowHead'", RecyclerView.class);
    target.mTvFllowNum = Utils.findRequiredViewAsType(source, R.id.tv_fllow_num, "field 'mTvFllowNum'", TextView.class);
    target.mTvFllowNumNote = Utils.findRequiredViewAsType(source, R.id.tv_fllow_num_note, "field 'mTvFllowNumNote'", TextView.class);
    target.mTvFllowNote = Utils.findRequiredViewAsType(source, R.id.tv_fllow_note, "field 'mTvFllowNote'", TextView.class);
    target.mTvFllowCall = Utils.findRequiredViewAsType(source, R.id.tv_fllow_call, "field 'mTvFllowCall'", TextView.class);
    target.mTvFllowVoiceNote1 = Utils.findRequiredViewAsType(source, R.id.tv_fllow_voice_note1, "field 'mTvFllowVoiceNote1'", TextView.class);
    target.mTvFllowVoiceNote2 = Utils.findRequiredViewAsType(source, R.id.tv_fllow_voice_note2, "field 'mTvFllowVoiceNote2'", TextView.class);
    // This view is both a fragment field and a click target, so it is found once untyped and then
    // cast, rather than being looked up twice.
    view = Utils.findRequiredView(source, R.id.ll_fllow_call_voice, "field 'mLlFllowCallVoice' and method 'onClick'");
    target.mLlFllowCallVoice = Utils.castView(view, R.id.ll_fllow_call_voice, "field 'mLlFllowCallVoice'", LinearLayout.class);
    viewFllowCallVoice = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run the re-enable step posted after a click, so a rapid double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlFllowHeart = Utils.findRequiredViewAsType(source, R.id.ll_fllow_heart, "field 'mLlFllowHeart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_open_notify, "field 'mLlOpenNotify' and method 'onClick'");
    target.mLlOpenNotify = Utils.castView(view, R.id.ll_open_notify, "field 'mLlOpenNotify'", ConstraintLayout.class);
    viewOpenNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlOpenNotifys = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'mLlOpenNotifys'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRewardLayout = Utils.findRequiredViewAsType(source, R.id.layout_reward, "field 'mRewardLayout'", RewardLayout.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvDisCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'tvDisCountTitle'", TextView.class);
    // From here on the views are click targets only; the fragment has no field for them, so only
    // the private reference is kept.
    view = Utils.findRequiredView(source, R.id.cl_fllow_call_video, "method 'onClick'");
    viewFllowCallVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount_to_pay, "method 'onClick'");
    viewDiscountToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanzhu, "method 'onClick'");
    viewGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fensi, "method 'onClick'");
    viewFensi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lookme, "method 'onClick'");
    viewLookme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_push_close, "method 'onClick'");
    viewOpenPushClose = view;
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
    MsgListFragment target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's own view fields are cleared first; the click-only views have no fragment
    // field and are handled below.
    target.rv_message = null;
    target.mRvFllowHead = null;
    target.mTvFllowNum = null;
    target.mTvFllowNumNote = null;
    target.mTvFllowNote = null;
    target.mTvFllowCall = null;
    target.mTvFllowVoiceNote1 = null;
    target.mTvFllowVoiceNote2 = null;
    target.mLlFllowCallVoice = null;
    target.mLlFllowHeart = null;
    target.mLlOpenNotify = null;
    target.mLlOpenNotifys = null;
    target.refreshLayout = null;
    target.mRewardLayout = null;
    target.llDiscount = null;
    target.tvDisCountTitle = null;

    // Each listener captures the fragment, so it is removed before the reference is dropped;
    // afterwards the views no longer point back to the fragment.
    viewFllowCallVoice.setOnClickListener(null);
    viewFllowCallVoice = null;
    viewOpenNotify.setOnClickListener(null);
    viewOpenNotify = null;
    viewFllowCallVideo.setOnClickListener(null);
    viewFllowCallVideo = null;
    viewDiscountToPay.setOnClickListener(null);
    viewDiscountToPay = null;
    viewGuanzhu.setOnClickListener(null);
    viewGuanzhu = null;
    viewFensi.setOnClickListener(null);
    viewFensi = null;
    viewLookme.setOnClickListener(null);
    viewLookme = null;
    viewOpenPushClose.setOnClickListener(null);
    viewOpenPushClose = null;
  }
}

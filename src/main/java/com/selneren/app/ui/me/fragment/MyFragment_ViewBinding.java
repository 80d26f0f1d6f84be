/*
 * Connects MyFragment's view fields and click handling to an inflated view tree. The constructor
 * looks up each view by id in source and assigns it to the fragment's field. For clickable views
 * it installs a debouncing listener that forwards to the fragment's single onClick, and keeps each
 * of those views in a field of its own. unbind reverses this once: it nulls the fragment's fields,
 * clears those listeners, and refuses a second call.
 */
package com.selneren.app.ui.me.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;
import com.selneren.app.view.MyTextView;
import com.selneren.app.widget.VipNickTextView;
import com.to.aboomy.pager2banner.Banner;

/** Binds MyFragment's views and clicks by hand, as ButterKnife would generate. */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private MyFragment target;
  /**
   * These eight fields hold the views that got click listeners, including those with no matching
   * fragment field, so unbind can detach each listener.
   */
  private View viewShareImg;
  private View viewTvSignTitle;
  private View viewLlWallet;
  private View viewEditInfo;
  private View viewIvHead;
  private View viewFlWalletCharge;
  private View viewViewName;
  private View viewTvCopy;

  /**
   * Must run on the main thread after source is inflated. A required id absent from source makes
   * the lookup throw, and the error names the field or method given in the description text.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // For views that are both a field and a click target, the view is found once and then cast to
    // the field type; a wrong type makes castView throw.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    viewIvHead = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so a fast
    // double tap reaches onClick only once. Every clickable view routes to the same method, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views found without a type keep the plain View type of their fields.
    target.mHeadVerify = Utils.findRequiredView(source, R.id.view_head_verify, "field 'mHeadVerify'");
    target.mTvIsReal = Utils.findRequiredView(source, R.id.tv_is_real, "field 'mTvIsReal'");
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvNickname'", VipNickTextView.class);
    target.mTvIsIdentity = Utils.findRequiredView(source, R.id.tv_is_identity, "field 'mTvIsIdentity'");
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", VipNickTextView.class);
    target.mADBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mADBanner'", Banner.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_title, "field 'tvSignTitle' and method 'onClick'");
    target.tvSignTitle = Utils.castView(view, R.id.tv_sign_title, "field 'tvSignTitle'", MyTextView.class);
    viewTvSignTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.meRedPack = Utils.findRequiredView(source, R.id.me_red_pack, "field 'meRedPack'");
    target.flSign = Utils.findRequiredView(source, R.id.fl_sign, "field 'flSign'");
    target.mRvSign = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvSign'", RecyclerView.class);
    // These are bound as ViewGroup, so the layout may use any container for them.
    target.ll_attention_about = Utils.findRequiredViewAsType(source, R.id.ll_attention_about, "field 'll_attention_about'", ViewGroup.class);
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", ViewGroup.class);
    target.ll_menu_0 = Utils.findRequiredViewAsType(source, R.id.ll_menu_0, "field 'll_menu_0'", ViewGroup.class);
    target.ll_menu_1 = Utils.findRequiredViewAsType(source, R.id.ll_menu_1, "field 'll_menu_1'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onClick'");
    target.shareImg = view;
    viewShareImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'mTvWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'mLLWallet' and method 'onClick'");
    target.mLLWallet = Utils.castView(view, R.id.ll_wallet, "field 'mLLWallet'", LinearLayout.class);
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edit_info, fl_wallet_charge, view_name and tv_copy have no fragment field; only their
    // listeners are set, and only the fields in this class hold them.
    view = Utils.findRequiredView(source, R.id.edit_info, "method 'onClick'");
    viewEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wallet_charge, "method 'onClick'");
    viewFlWalletCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_name, "method 'onClick'");
    viewViewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call at most once, from the fragment's teardown; a subclass overriding it must call this
   * method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding spent.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so that tree can be
    // collected after the fragment's view is gone.
    target.ivHeadBg = null;
    target.tvLevel = null;
    target.mIvHead = null;
    target.mHeadVerify = null;
    target.mTvIsReal = null;
    target.mTvNickname = null;
    target.mTvIsIdentity = null;
    target.ivSex = null;
    target.age = null;
    target.mTvId = null;
    target.mADBanner = null;
    target.tvSignCount = null;
    target.tvSignTitle = null;
    target.mRecyclerView = null;
    target.meRedPack = null;
    target.flSign = null;
    target.mRvSign = null;
    target.ll_attention_about = null;
    target.ll_normal = null;
    target.ll_menu_0 = null;
    target.ll_menu_1 = null;
    target.shareImg = null;
    target.mTvWallet = null;
    target.mLLWallet = null;

    // Listeners are removed from the views themselves because each anonymous listener captures
    // target, and the views could otherwise keep the fragment reachable.
    viewShareImg.setOnClickListener(null);
    viewShareImg = null;
    viewTvSignTitle.setOnClickListener(null);
    viewTvSignTitle = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewEditInfo.setOnClickListener(null);
    viewEditInfo = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewFlWalletCharge.setOnClickListener(null);
    viewFlWalletCharge = null;
    viewViewName.setOnClickListener(null);
    viewViewName = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}

/*
 * Connects HomeAllFragment's fields to views found under the layout root and routes eight
 * clickable views to the fragment's onClick. The constructor needs the inflated view. unbind
 * clears every field and listener the constructor set, and a second call throws. Clickable views
 * are kept in their own fields so unbind can remove their listeners, including for views with no
 * matching fragment field.
 */
package com.selneren.app.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selneren.app.R;
import com.to.aboomy.pager2banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds HomeAllFragment's views and click handlers from its layout; unbind undoes both.
 */
public class HomeAllFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats a null here as a repeated call.
   */
  private HomeAllFragment target;

  /**
   * Each view field exists only so unbind can detach that view's listener.
   */
  private View viewClMtNote;

  private View viewOpen;

  private View viewIvSearch;

  private View viewIvClose;

  private View viewIvFreeCall;

  private View viewEntryDynamic;

  private View viewEntryDailyTask;

  private View viewEntrySafety;

  @UiThread
  public HomeAllFragment_ViewBinding(final HomeAllFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its description string, if the layout lacks
    // the id or the view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mADBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mADBanner'", Banner.class);
    target.mDyBanner = Utils.findRequiredViewAsType(source, R.id.dy_banner, "field 'mDyBanner'", Banner.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rv_top_list, "field 'rvTopList'", RecyclerView.class);
    // Found once, then used both as a typed field and as a click source.
    view = Utils.findRequiredView(source, R.id.cl_mt_note, "field 'clMtNote' and method 'onClick'");
    target.clMtNote = Utils.castView(view, R.id.cl_mt_note, "field 'clMtNote'", ConstraintLayout.class);
    viewClMtNote = view;
    // Every listener forwards to the same onClick, which tells the views apart by id. The
    // debouncing base ignores a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMtHead = Utils.findRequiredViewAsType(source, R.id.iv_mt_head, "field 'ivMtHead'", ImageView.class);
    target.tvMtNickName = Utils.findRequiredViewAsType(source, R.id.tv_mt_nick_name, "field 'tvMtNickName'", TextView.class);
    target.tvMtTotal = Utils.findRequiredViewAsType(source, R.id.tv_mt_total, "field 'tvMtTotal'", TextView.class);
    target.homeRui = Utils.findRequiredViewAsType(source, R.id.home_rui, "field 'homeRui'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_free_call, "field 'iv_free_call' and method 'onClick'");
    target.iv_free_call = Utils.castView(view, R.id.iv_free_call, "field 'iv_free_call'", ImageView.class);
    viewIvFreeCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining clickable views have no fragment field; only their listener is set.
    view = Utils.findRequiredView(source, R.id.open, "method 'onClick'");
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.entry_dynamic, "method 'onClick'");
    viewEntryDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.entry_daily_task, "method 'onClick'");
    viewEntryDailyTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.entry_safety, "method 'onClick'");
    viewEntrySafety = view;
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
    HomeAllFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the fragment.
    this.target = null;

    // Dropping the view references lets the fragment outlive its view hierarchy without holding on
    // to it.
    target.mViewPager = null;
    target.mADBanner = null;
    target.mDyBanner = null;
    target.mMagicIndicator = null;
    target.rvTopList = null;
    target.clMtNote = null;
    target.ivMtHead = null;
    target.tvMtNickName = null;
    target.tvMtTotal = null;
    target.homeRui = null;
    target.mCardView = null;
    target.iv_free_call = null;

    // The listeners are removed so the views no longer reach the fragment through their click
    // handlers.
    viewClMtNote.setOnClickListener(null);
    viewClMtNote = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvFreeCall.setOnClickListener(null);
    viewIvFreeCall = null;
    viewEntryDynamic.setOnClickListener(null);
    viewEntryDynamic = null;
    viewEntryDailyTask.setOnClickListener(null);
    viewEntryDailyTask = null;
    viewEntrySafety.setOnClickListener(null);
    viewEntrySafety = null;
  }
}

/*
 * Binds the six views of TopUpMoneyActivity by id into its fields, and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view, and the two-argument
 * one searches from the given root.
 */
package com.selneren.app.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selneren.app.R;

public class TopUpMoneyActivity_ViewBinding implements Unbinder {
  private TopUpMoneyActivity target;

  @UiThread
  public TopUpMoneyActivity_ViewBinding(TopUpMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpMoneyActivity_ViewBinding(TopUpMoneyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the given field, if the view is absent or has a
    // different type.
    target.tv_money_value = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tv_money_value'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mRvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'mRvPayType'", RecyclerView.class);
    target.tvAgreeMent = Utils.findRequiredViewAsType(source, R.id.tv_pay_agreement, "field 'tvAgreeMent'", TextView.class);
    target.alipayCoin = Utils.findRequiredViewAsType(source, R.id.alipay_coin, "field 'alipayCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpMoneyActivity target = this.target;
    // A second unbind throws; nulling target first is what makes that check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money_value = null;
    target.rv_list = null;
    target.iv_back = null;
    target.mRvPayType = null;
    target.tvAgreeMent = null;
    target.alipayCoin = null;
  }
}

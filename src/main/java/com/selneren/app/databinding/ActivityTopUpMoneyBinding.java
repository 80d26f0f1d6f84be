/*
 * Binds the views of the activity_top_up_money layout, a LinearLayout root holding two
 * RecyclerViews and several text and image views, to typed final fields. The inflate overloads
 * inflate the layout and hand it to bind, which looks up the eleven required IDs in order. It
 * builds the binding only if all eleven are present, and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;

public final class ActivityTopUpMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alipayCoin;

  /**
   * This ivBack is a plain ImageView, while ActivitySystemSettingBinding types its ivBack as
   * AppCompatImageButton, so code shared between the two screens cannot assume one type.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBalanceCoin;

  @NonNull
  public final LinearLayout payAgreementLayout;

  /**
   * Both lists are only located here; this class sets no adapter on either.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvMoneyUnit;

  @NonNull
  public final TextView tvMoneyValue;

  @NonNull
  public final TextView tvPayAgreement;

  /**
   * Private, so instances come only from bind, after all eleven lookups returned non-null.
   */
  private ActivityTopUpMoneyBinding(@NonNull LinearLayout rootView, @NonNull TextView alipayCoin,
      @NonNull ImageView ivBack, @NonNull ImageView ivBalanceCoin,
      @NonNull LinearLayout payAgreementLayout, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvPayType, @NonNull TextView tvGold, @NonNull TextView tvMoneyTitle,
      @NonNull TextView tvMoneyUnit, @NonNull TextView tvMoneyValue, @NonNull TextView tvPayAgreement) {
    this.rootView = rootView;
    this.alipayCoin = alipayCoin;
    this.ivBack = ivBack;
    this.ivBalanceCoin = ivBalanceCoin;
    this.payAgreementLayout = payAgreementLayout;
    this.rvList = rvList;
    this.rvPayType = rvPayType;
    this.tvGold = tvGold;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvMoneyValue = tvMoneyValue;
    this.tvPayAgreement = tvPayAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopUpMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the returned view is the inflated root rather
    // than parent, and attachToParent set to true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_top_up_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpMoneyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // This uses the same early exit: a null result breaks to the throw with id naming the failed
    // lookup. alipay_coin is checked first, so it is reported ahead of any other missing view.
    missingId: {
      id = R.id.alipay_coin;
      TextView alipayCoin = ViewBindings.findChildViewById(rootView, id);
      if (alipayCoin == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_balance_coin;
      ImageView ivBalanceCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceCoin == null) {
        break missingId;
      }

      id = R.id.pay_agreement_layout;
      LinearLayout payAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (payAgreementLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_pay_type;
      RecyclerView rvPayType = ViewBindings.findChildViewById(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_money_title;
      TextView tvMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_money_unit;
      TextView tvMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_money_value;
      TextView tvMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyValue == null) {
        break missingId;
      }

      id = R.id.tv_pay_agreement;
      TextView tvPayAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAgreement == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is given a root of another type,
      // even after every child was found.
      return new ActivityTopUpMoneyBinding((LinearLayout) rootView, alipayCoin, ivBack, ivBalanceCoin,
          payAgreementLayout, rvList, rvPayType, tvGold, tvMoneyTitle, tvMoneyUnit, tvMoneyValue,
          tvPayAgreement);
    }
    // If only tv_money_unit is absent, the eight lookups before it succeed and the message ends
    // with id/tv_money_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

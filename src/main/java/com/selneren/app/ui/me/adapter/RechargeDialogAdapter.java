/*
 * Binds recharge options into item_recharge_money rows with BaseQuickAdapter and highlights the
 * row whose subject id equals selectId. The owner sets the selection through setId, which redraws
 * every row. Taps on ll_money go to the BaseQuickAdapter child-click listener, so the owner
 * decides what becomes selected.
 */
package com.selneren.app.ui.me.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selneren.app.R;
import com.selneren.app.bean.me.SubjectsBean;

public class RechargeDialogAdapter extends BaseQuickAdapter<SubjectsBean.ListBean, BaseViewHolder> {

    /**
     * Empty by default, so no row is highlighted until setId is called.
     */
    String selectId="";

    public RechargeDialogAdapter() {
        super(R.layout.item_recharge_money);
    }

    public void setId(String selectId) {
        this.selectId = selectId;
        // A full refresh is used because the previously highlighted position is not tracked.
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, SubjectsBean.ListBean item) {
        TextView tv_one_money = helper.getView(R.id.tv_one_money);
        TextView tv_one_jinbi = helper.getView(R.id.tv_one_jinbi);
        TextView gold_name = helper.getView(R.id.gold_name);
        TextView tv_extra = helper.getView(R.id.tv_extra);
        LinearLayout ll_money = helper.getView(R.id.ll_money);
        tv_one_money.setText("¥" + item.getRmb());
        tv_one_jinbi.setText(item.getCoin() + "");
        // The subject id is turned into a string before comparing. For example, selectId "12"
        // matches a row whose subject id is 12.
        if (selectId.equals(item.getSubject_id()+"")){
            tv_one_jinbi.setTextColor(ContextCompat.getColor(mContext, R.color.colorMain));
            gold_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorMain));
            tv_one_money.setTextColor(ContextCompat.getColor(mContext, R.color.colorMain));
            ll_money.setBackgroundResource(R.drawable.top_up_bg_s);
        }else {
            tv_one_jinbi.setTextColor(ContextCompat.getColor(mContext, R.color.colorT3));
            gold_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorT3));
            tv_one_money.setTextColor(ContextCompat.getColor(mContext, R.color.colorT9));
            ll_money.setBackgroundResource(R.drawable.top_up_bg_n);
        }
        // The extra label is hidden when the text is null or empty. It is set to GONE explicitly
        // so a recycled row does not keep old text.
        if (!TextUtils.isEmpty(item.getExtra())) {
            tv_extra.setVisibility(View.VISIBLE);
            tv_extra.setText(item.getExtra());
        } else {
            tv_extra.setVisibility(View.GONE);
        }
        // Registers ll_money as a clickable child so taps on it reach the adapter's item child
        // click listener.
        helper.addOnClickListener(R.id.ll_money);
    }
}

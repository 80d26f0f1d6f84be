/*
 * Shows top-up amounts as selectable cards and tracks one selected index in curIndex. Each bean's
 * isSelect flag drives its row's colors, selected states, indicator and accessibility text.
 * Tapping a card clears the previous bean's flag, sets the new one, refreshes both rows and
 * notifies the registered TopUpMoneyClickListener. getSelectData returns the bean at curIndex.
 */
package com.selneren.app.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.me.SubjectsBean;
import com.selneren.app.utils.StringUtils;

public class TopUpMoneyAdapter extends BaseRecyclerMoreAdapter<SubjectsBean.ListBean> {
    /**
     * Starts at 0, so getSelectData returns the first bean even before any tap, whatever isSelect
     * flags the data carries.
     */
    private int curIndex;
    private TopUpMoneyClickListener topUpMoneyClickLis;

    public TopUpMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public SubjectsBean.ListBean getSelectData() {
        // Returns null for a null or empty list, or when curIndex is past the end. For example,
        // with 3 items and curIndex 3, the result is null.
        if (mDatas==null||mDatas.size() == 0||curIndex > mDatas.size() - 1) {
            return null;
        }
        return mDatas.get(curIndex);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.bind(i, mDatas.get(i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_top_up_money, parent, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_one_money)
        TextView tv_one_money;
        @BindView(R.id.tv_one_jinbi)
        TextView tv_one_jinbi;
        @BindView(R.id.gold_name)
        TextView gold_name;
        @BindView(R.id.ll_money)
        FrameLayout ll_money;
        @BindView(R.id.tv_extra)
        TextView tv_extra;
        @BindView(R.id.ll_gold)
        LinearLayout ll_gold;

        @BindView(R.id.v_selected_indicator)
        View selectedIndicator;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int i, final SubjectsBean.ListBean bean) {
            // Only isSelect 1 counts as selected. Every other value draws the row as unselected.
            boolean isSelected = bean.getIsSelect() == 1;
            int color = ContextCompat.getColor(mContext, isSelected ? R.color.colorMainEnd : R.color.color_1C1C1C);
            int color2 = ContextCompat.getColor(mContext, isSelected ? R.color.colorMainEnd : R.color.color_666666);

            tv_one_money.setText("¥ " + bean.getRmb());
            tv_one_jinbi.setText(String.valueOf(bean.getCoin()));
            tv_one_jinbi.setTextColor(color);
            gold_name.setTextColor(color2);
            tv_one_money.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.color_666666 : R.color.color_999999));
            // Toggles the selected state of both containers, which their backgrounds can react to.
            ll_gold.setSelected(isSelected);
            ll_money.setSelected(isSelected);

            selectedIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            // Builds the spoken label from coin and price, adding a selected suffix when chosen.
            // For example, coin 60 and rmb 6 give "60欢币，6元".
            ll_money.setContentDescription(bean.getCoin() + "欢币，" + bean.getRmb() + "元" + (isSelected ? "，已选择" : ""));
            // Visibility is set on every bind so recycled rows do not keep a previous row's extra
            // label.
            tv_extra.setVisibility(TextUtils.isEmpty(bean.getExtra()) ? View.GONE : View.VISIBLE);
            tv_extra.setText(StringUtils.show(bean.getExtra(), ""));

            ll_money.setOnClickListener(v -> {
                // Tapping the card that is already current does nothing, so the listener is not
                // called again.
                if (i == curIndex)
                    return;

                // Bounds-checked so a curIndex beyond a shorter list is skipped instead of
                // throwing.
                if (curIndex >= 0 && curIndex < mDatas.size()) {
                    mDatas.get(curIndex).setIsSelect(0);
                    notifyItemChanged(curIndex);
                }

                // The old row is cleared and refreshed before curIndex moves. Both the old and the
                // new row then redraw with their updated flags.
                curIndex = i;
                bean.setIsSelect(1);
                notifyItemChanged(curIndex);

                // The listener is optional. Without one, the selection only changes visually and
                // in curIndex.
                if (topUpMoneyClickLis != null) {
                    topUpMoneyClickLis.onItemClick(bean);
                }
            });
        }
    }


    public interface TopUpMoneyClickListener {
        void onItemClick(SubjectsBean.ListBean bean);
    }

    public void setTopUpMoneyClickLis(TopUpMoneyClickListener topUpMoneyClickLis) {
        this.topUpMoneyClickLis = topUpMoneyClickLis;
    }

}

/*
 * Shows the sign-in days in one of two looks chosen at construction, and marks each day signed or
 * not from its bean. The current-day label depends on signin_today, which the caller pushes in
 * through setSignin_today; that call redraws every row.
 */
package com.selneren.app.ui.redPack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.redPack.RedPackRewardBean;
import com.selneren.app.utils.ImageLoadeUtils;

/**
 * The sign-in days. Type 0 is the sign-in page's grid with rewards, type 1 the "me" page's strip
 * of days only. Signed days are drawn selected; the tipped day reads "今天" while today is unsigned.
 */
public class RedPackSignAdapter extends BaseRecyclerMoreAdapter<RedPackRewardBean.SigninListDTO> {
    /**
     * 0 shows the reward text; any other value hides it.
     */
    private final int type;
    /**
     * Starts at 0, which counts as "today unsigned" until the caller sets it.
     */
    private int signin_today;

    public RedPackSignAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Redraws every row so the tipped day's label follows the new value.
     */
    public void setSignin_today(int signin_today) {
        this.signin_today = signin_today;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_red_pack_sign, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RedPackRewardBean.SigninListDTO bean = mDatas.get(position);
        View item = holder.itemView;
        // Only a signined value of exactly 1 draws the row selected.
        item.setSelected(bean.getSignined() == 1);
        ((TextView) item.findViewById(R.id.tv_day)).setText(bean.isTips() && signin_today == 0 ? "今天" : bean.getDay());
        TextView reward = item.findViewById(R.id.tv_reward);
        reward.setText(bean.getReward());
        reward.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // The reward icon is loaded for both types; only the reward text is hidden for type 1.
        ImageLoadeUtils.loadImage(mContext, bean.getIcon(), item.findViewById(R.id.iv_reward));
    }
}

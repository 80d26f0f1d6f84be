/*
 * Shows payment methods in a RecyclerView, one row per PayTypeBean held in the base adapter's
 * mDatas, and reports a tapped row's bean to one optional listener. The vipStyle flag picks the
 * row layout in onCreateViewHolder and the icon set in onBindViewHolder, so both layouts must hold
 * the iv_icon and tv_pay_name ids that PayViewHolder looks up. Two known method codes get a fixed
 * display name and icon, and any other code is shown as its raw text.
 */
package com.selneren.app.ui.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.pay.PayTypeBean;

/**
 * 支付方式adapter
 */
public class PayTypeAdapter extends BaseRecyclerMoreAdapter<PayTypeBean> {
    /**
     * Set once in the constructor and final, so the layout choice and the icon choice always
     * follow the same flag.
     */
    private final boolean vipStyle;
    /**
     * Package-private and nullable; clicks are ignored while it is null.
     */
    OnItemClickListener mOnItemClickListener;

    public PayTypeAdapter(Context context) {
        // Defaults to the non-VIP layout and icons.
        this(context, false);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Scans the current data in order and returns true at the first match, or false for an empty
     * list. The comparison is exact, so a code that differs only in case counts as absent.
     */
    public boolean isHaveAliPay() {
        for (PayTypeBean bean : mDatas) {
            if ("alipay".equals(bean.getPayMethod())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final PayViewHolder holder = (PayViewHolder) viewHolder;
        final PayTypeBean bean = mDatas.get(position);
        boolean wx = "wechat".equals(bean.getPayMethod());
        boolean ali = "alipay".equals(bean.getPayMethod());
        // An unknown code falls through to the raw method string, so a code of "card" is shown as
        // "card".
        holder.tvPayName.setText(wx ? "微信支付" : ali ? "支付宝支付" : bean.getPayMethod());
        if (vipStyle) {
            if (wx) {
                holder.ivIcon.setImageResource(R.drawable.ic_pay_wx);
            } else if (ali) {
                holder.ivIcon.setImageResource(R.drawable.ic_pay_ali);
            }
        }else {
            if (wx) {
                holder.ivIcon.setImageResource(R.mipmap.weixin_pay);
            }
            if (ali) {
                holder.ivIcon.setImageResource(R.mipmap.zhifubao_pay);
            }
        }
        // A new listener is set on each bind and captures this row's bean, so a recycled holder
        // reports the bean it was last bound to. The listener field is read at click time, so a
        // listener set after binding still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItem(bean);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is not used, so every row uses the same layout for a given vipStyle.
        int rid = vipStyle ? R.layout.item_vip_pay_of_type : R.layout.item_pay_of_type;
        return new PayViewHolder(LayoutInflater.from(mContext).inflate(rid, viewGroup, false));
    }

    public PayTypeAdapter(Context context, boolean vipStyle) {
        super(context);
        this.vipStyle = vipStyle;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItem(PayTypeBean bean);
    }

    /**
     * Looks up the two child views once per holder so that binding does not search the view tree
     * again.
     */
    public static class PayViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvPayName;
        public PayViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvPayName = itemView.findViewById(R.id.tv_pay_name);
        }
    }
}

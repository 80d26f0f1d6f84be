/*
 * Binds banner pages from BannerBean list items. onCreateViewHolder inflates each page through
 * view binding. onBindViewHolder loads the poster and sets a click handler for that position. A
 * click prefers the web link over the action string, passing url and title extras to
 * CommonWebViewActivity.
 */
package com.selneren.app.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.home.BannerBean;
import com.selneren.app.databinding.AdapterItemHomeTopBannerBinding;
import com.selneren.app.event.BannerActionEvent;
import com.selneren.app.ui.web.CommonWebViewActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.ImageLoadeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages of an ad banner: each shows its poster; a tap opens the page's link, or posts its action as a
 * BannerActionEvent when it has no link.
 */
public class BannerAdapter extends BaseRecyclerMoreAdapter<BannerBean.ListBean> {

    public BannerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterItemHomeTopBannerBinding item = AdapterItemHomeTopBannerBinding.inflate(LayoutInflater.from(mContext), parent, false);
        // An anonymous holder is enough because onBindViewHolder looks the binding up again from
        // the item view each time.
        return new RecyclerView.ViewHolder(item.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerBean.ListBean bean = mDatas.get(position);
        // bind() finds the image view on the recycled root instead of keeping the binding in the
        // holder.
        ImageLoadeUtils.loadImage(mContext, bean.getPoster(), AdapterItemHomeTopBannerBinding.bind(holder.itemView).ivBg);
        holder.itemView.setOnClickListener(v -> {
            BannerBean.ListBean.JumpInfoBean jump = bean.getJump_info();
            // Nothing happens for a page without jump info, or when ClickUtils.isFastClick returns
            // false; the handler goes on only when it returns true.
            if (jump == null || !ClickUtils.isFastClick()) {
                return;
            }
            // The link wins: a page with both a link and an action opens the web page and never
            // posts the action. With neither, the tap does nothing.
            if (!TextUtils.isEmpty(jump.getLink())) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("url", jump.getLink());
                intent.putExtra("title", jump.getTitle());
                mContext.startActivity(intent);
            } else if (!TextUtils.isEmpty(jump.getAction())) {
                EventBus.getDefault().post(new BannerActionEvent(jump.getAction()));
            }
        });
    }
}

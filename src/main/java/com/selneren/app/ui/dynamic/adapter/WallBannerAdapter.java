/*
 * Fills each banner page from a wall entry. It loads the sender's avatar and the gift image, and
 * sets the wall text.
 */
package com.selneren.app.ui.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.dynamic.WallBean;
import com.selneren.app.databinding.BannerDanamicWallBinding;
import com.selneren.app.utils.ImageLoadeUtils;

/**
 * Pages of the TV wall banner: the sender's avatar, the wall text and the gift.
 */
public class WallBannerAdapter extends BaseRecyclerMoreAdapter<WallBean.ListDTO> {

    public WallBannerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; it keeps only the
        // root view, and no binding is stored with it.
        return new RecyclerView.ViewHolder(BannerDanamicWallBinding.inflate(LayoutInflater.from(mContext), parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallBean.ListDTO bean = mDatas.get(position);
        // The binding is recreated from itemView on every bind, which looks up the views in the
        // inflated root again each time.
        BannerDanamicWallBinding item = BannerDanamicWallBinding.bind(holder.itemView);
        ImageLoadeUtils.loadImage(mContext, bean.getAvatar(), item.ivWallHead);
        ImageLoadeUtils.loadImage(mContext, bean.getGift_img(), item.ivWallGift);
        item.tvWallContent.setText(bean.getContent());
    }
}

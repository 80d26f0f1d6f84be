/*
 * Shows a row of home-page promotional images, one ActionBean per item, loading each bean's URL
 * into the item image. Tapping an item hands its bean to jumpClick. When the bean's id is "1",
 * jumpClick opens CommonWebViewActivity with a fixed page and title. The items come from mDatas,
 * which is held by BaseRecyclerMoreAdapter.
 */
package com.selneren.app.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.home.ActionBean;
import com.selneren.app.ui.web.CommonWebViewActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.ToastUtil;

import java.util.List;
import java.util.Objects;

/**
 * 首页广告位
 */
public class HomeTopBannerAdapter extends BaseRecyclerMoreAdapter<ActionBean> {
    public HomeTopBannerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_home_top_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        List<ActionBean> list = this.mDatas;
        // On a null or empty list, binding is skipped. The recycled view then keeps whatever image
        // and click listener it had before.
        if (list != null && !list.isEmpty()) {
            ActionBean actionBean = this.mDatas.get(position);
            // 加载图片
            if (actionBean != null) {
                ImageLoadeUtils.loadImage(mContext, actionBean.getUrl(), viewHolder.mIvImg);
                viewHolder.itemView.setOnClickListener(v -> {
                    // The tap is acted on only when ClickUtils.isFastClick() returns true. Any
                    // other result drops it.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    jumpClick(actionBean);
                });
            }
        }
    }

    /**
     * Routes a tapped banner by comparing its id as a string. A null bean shows a toast instead of
     * navigating.
     */
    private void jumpClick(ActionBean actionBean) {
        if (actionBean == null) {
            ToastUtil.showToast("获取数据为空");
        } else if ("1".equals(actionBean.getId())) {
            Intent intent = new Intent(this.mContext, CommonWebViewActivity.class);
            intent.putExtra("url", "https://web.site.example/fangzhapian.html");
            intent.putExtra("title", "防诈骗指南");
            this.mContext.startActivity(intent);
        } else if (Objects.equals(actionBean.getId(), "2")) {
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by ButterKnife.bind in the constructor through this holder's ViewBinding class.
         */
        @BindView(R.id.iv_bg)
        ImageView mIvImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

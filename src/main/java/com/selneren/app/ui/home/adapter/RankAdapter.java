/*
 * Fills item_rank rows from RankListBean entries. The constructor registers a click that opens the
 * tapped row's user page by user_id. convert sets the place, avatar, name and value.
 */
package com.selneren.app.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selneren.app.R;
import com.selneren.app.bean.home.RankListBean;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.RouterUtilKt;

/**
 * A ranking: place, avatar, name and value; a tap opens the user's page.
 */
public class RankAdapter extends BaseQuickAdapter<RankListBean.ListBean, BaseViewHolder> {

    public RankAdapter() {
        super(R.layout.item_rank);
        setOnItemClickListener((adapter, view, position) ->
                RouterUtilKt.navUserDetail(view.getContext(), getItem(position).getUser_id()));
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListBean.ListBean item) {
        ((TextView) helper.getView(R.id.tv_rank)).setText(String.valueOf(getData().indexOf(item) + 1));
        ImageLoadeUtils.loadImage(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.civ_head));
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getNick_name());
        ((TextView) helper.getView(R.id.tv_value)).setText(item.getValue());
    }
}

/*
 * Shows menu entries in item_my_menu rows, each with a title and an icon loaded from the entry.
 * BaseQuickAdapter calls convert for each row it binds.
 */
package com.selneren.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selneren.app.R;
import com.selneren.app.bean.me.AppMenuBean;
import com.selneren.app.utils.ImageLoadeUtils;

import java.util.List;

/**
 * The "me" page's menu grid: one icon and title per server menu entry.
 */
public class MyItemAdapter extends BaseQuickAdapter<AppMenuBean, BaseViewHolder> {

    /**
     * The list given here becomes BaseQuickAdapter's data for the rows.
     */
    public MyItemAdapter(List<AppMenuBean> data) {
        super(R.layout.item_my_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppMenuBean item) {
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
        ImageLoadeUtils.loadImage(mContext, item.getIcon(), helper.getView(R.id.iv_icon));
    }
}

/*
 * Fills item_safe_center rows with each record's time, reason and score through BaseQuickAdapter's
 * convert.
 */
package com.selneren.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selneren.app.R;
import com.selneren.app.bean.safe.SafeCenterBean;

/**
 * Rows of the safety centre's record table: time, reason and the score lost.
 */
public class SafeCenterAdapter extends BaseQuickAdapter<SafeCenterBean.ListBean, BaseViewHolder> {

    /**
     * Only the layout is given here, so rows appear once data is set on the adapter.
     */
    public SafeCenterAdapter() {
        super(R.layout.item_safe_center);
    }

    /**
     * The score is shown with a minus sign in front, as a deduction: a score of 5 reads "-5".
     */
    @Override
    protected void convert(BaseViewHolder helper, SafeCenterBean.ListBean item) {
        ((TextView) helper.getView(R.id.tv_time)).setText(item.getCreate_time());
        ((TextView) helper.getView(R.id.tv_reason)).setText(item.getReason());
        ((TextView) helper.getView(R.id.tv_score)).setText("-" + item.getScore());
    }
}

package com.selneren.app.ui.home;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.databinding.ActivityRankingListBinding;

/**
 * The ranking lists, opened from the home entrance grid.
 */
public class RankingListActivity extends BaseActivity<ActivityRankingListBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void init() {
        bind.ivBack.setOnClickListener(v -> finish());
    }
}

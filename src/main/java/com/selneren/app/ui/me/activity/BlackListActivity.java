package com.selneren.app.ui.me.activity;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.databinding.ActivityBlackListBinding;
import com.selneren.app.utils.StatusBarUtils;

/**
 * The blocked users page.
 */
public class BlackListActivity extends BaseActivity<ActivityBlackListBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());
    }
}

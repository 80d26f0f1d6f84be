package com.selneren.app.ui.message.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.view.AnimatedExpandableListView;

/**
 * The help and feedback page.
 */
public class HelpFeedbckActivity extends BaseActivity {

    @BindView(R.id.elv_list)
    AnimatedExpandableListView elv_list;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_feedbck;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        iv_back.setOnClickListener(v -> finish());
    }
}

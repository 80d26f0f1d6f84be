package com.selneren.app.ui.youthmode;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.databinding.ActivityYouthModeBinding;
import com.selneren.app.utils.StatusBarUtils;

/**
 * The youth mode notes.
 */
public class YouthModeActivity extends BaseActivity<ActivityYouthModeBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youth_mode;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());
    }
}

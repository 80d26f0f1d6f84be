package com.selneren.app.ui.face;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;

/**
 * Beauty settings screen used instead of FaceSettingActivity when CallSettings chooses the MHui beauty.
 */
public class AgoraSpecialActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agora_special;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}

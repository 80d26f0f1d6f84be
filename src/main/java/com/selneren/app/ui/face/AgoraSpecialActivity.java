package com.selneren.app.ui.face;

import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;

/**
 * Beauty settings screen used instead of FaceSettingActivity when CallSettings chooses the MHui beauty.
 */
public class AgoraSpecialActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("美颜设置");
    }
}

package com.selneren.app.ui.face;

import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;

/**
 * Stands for the MHui beauty SDK's screen (an outside SDK that can't be had), used instead of FaceSettingActivity
 * when CallSettings chooses the MHui beauty: a plain page that says the SDK is not available.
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
        ((TextView) findViewById(R.id.tv_content)).setText("美颜SDK不可用");
    }
}

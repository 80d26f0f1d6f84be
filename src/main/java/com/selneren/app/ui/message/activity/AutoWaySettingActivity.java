package com.selneren.app.ui.message.activity;

import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.httpbean.SayHelloBean;
import com.selneren.app.utils.StatusBarUtils;

/**
 * The voice hello messages; shows how many are set.
 */
public class AutoWaySettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("语音招呼");
        SayHelloBean bean = (SayHelloBean) getIntent().getSerializableExtra("sayHelloBean");
        if (bean != null && bean.getMsg_voice() != null) {
            ((TextView) findViewById(R.id.tv_content)).setText("已设置" + bean.getMsg_voice().getMsg_num() + "条");
        }
    }
}

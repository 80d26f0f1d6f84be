package com.selneren.app.ui.wechat;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.identity.WechatSubmitBean;
import com.selneren.app.utils.StatusBarUtils;

/**
 * After the WeChat ID is submitted: the service account to add.
 */
public class WeChatCustomerActivity extends BaseActivity {

    public static void toActivity(Context context, WechatSubmitBean bean) {
        context.startActivity(new Intent(context, WeChatCustomerActivity.class).putExtra("wechat", bean.getWechat()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("添加客服微信");
        ((TextView) findViewById(R.id.tv_content)).setText("请添加客服微信：" + getIntent().getStringExtra("wechat"));
    }
}

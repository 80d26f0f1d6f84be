/*
 * Shows a payment result on a shared plain-page layout. init fills the title and a success line
 * with the amount from the "money" extra, and shows the action button.
 */
package com.selneren.app.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.utils.StatusBarUtils;

/**
 * Shown after a checked Alipay order (TopUpMoneyActivity, on a paid order check): the amount paid; 完成 closes it.
 */
public class ZhiFuBaoPayResultActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        // Back and 完成 both just finish, returning to whatever screen started this one.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("支付结果");
        ((TextView) findViewById(R.id.tv_content)).setText("支付成功 ¥" + getIntent().getStringExtra("money"));
        TextView action = findViewById(R.id.tv_action);
        action.setVisibility(View.VISIBLE);
        action.setText("完成");
        action.setOnClickListener(v -> finish());
    }
}

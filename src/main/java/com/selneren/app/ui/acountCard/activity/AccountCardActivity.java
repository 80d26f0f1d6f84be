package com.selneren.app.ui.acountCard.activity;

import android.view.View;
import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.dialog.UnbindAccountDialog;
import com.selneren.app.utils.StatusBarUtils;

/**
 * The withdrawal account card; its button offers to unbind the account.
 */
public class AccountCardActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("提现账户");
        TextView action = findViewById(R.id.tv_action);
        action.setVisibility(View.VISIBLE);
        action.setText("解除绑定");
        action.setOnClickListener(v -> new UnbindAccountDialog(mContext).show());
    }
}

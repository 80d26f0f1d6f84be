package com.selneren.app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.utils.StatusBarUtils;

/**
 * The profile editing page.
 */
public class UserEditInfoActivity extends BaseActivity {

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, UserEditInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("编辑资料");
    }
}

/*
 * A plain titled page whose one action opens BindMobileDialog. It reuses the activity_plain_page
 * layout and makes tv_action visible to serve as its button. The page can be started without a
 * caller's context.
 */
package com.selneren.app.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.dialog.BindMobileDialog;
import com.selneren.app.utils.StatusBarUtils;

/**
 * Linked accounts; its button offers to bind a phone number.
 */
public class BindOtherAccountActivity extends BaseActivity {

    /**
     * Takes no Context from the caller and starts from the application instance instead.
     */
    public static void toActivity() {
        Intent intent = new Intent(MyApplication.getInstance(), BindOtherAccountActivity.class);
        // Started from the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("账号绑定");
        TextView action = findViewById(R.id.tv_action);
        action.setVisibility(View.VISIBLE);
        action.setText("绑定手机号");
        // A new dialog is built on each tap.
        action.setOnClickListener(v -> new BindMobileDialog(mContext).show());
    }
}

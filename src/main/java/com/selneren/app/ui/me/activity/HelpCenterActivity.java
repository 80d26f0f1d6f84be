package com.selneren.app.ui.me.activity;

import android.content.Intent;

import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.databinding.ActivityHelpUserBinding;
import com.selneren.app.ui.message.activity.HelpFeedbckActivity;
import com.selneren.app.utils.StatusBarUtils;

/**
 * The help centre; its feedback entry opens the help and feedback page.
 */
public class HelpCenterActivity extends BaseActivity<ActivityHelpUserBinding> {

    public static void toActivity() {
        Intent intent = new Intent(MyApplication.getInstance(), HelpCenterActivity.class);
        // Started from the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_user;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());
        bind.tvSectionSubtitle.setOnClickListener(v -> startActivity(new Intent(mContext, HelpFeedbckActivity.class)));
    }
}

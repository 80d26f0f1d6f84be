package com.selneren.app.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.dialog.OpenSkillDialog;
import com.selneren.app.utils.StatusBarUtils;

/**
 * The user's skills page; its button offers to open a skill.
 */
public class SkillActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("我的技能");
        TextView action = findViewById(R.id.tv_action);
        action.setVisibility(View.VISIBLE);
        action.setText("开通技能");
        action.setOnClickListener(v -> new OpenSkillDialog(mContext).show());
    }
}

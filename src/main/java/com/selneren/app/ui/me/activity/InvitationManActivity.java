package com.selneren.app.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.invitationMan.InvitationBindInfoBean;
import com.selneren.app.utils.StatusBarUtils;

/**
 * The inviter page; shows the bound invite code, if any.
 */
public class InvitationManActivity extends BaseActivity {

    public static void toActivity(Context context, InvitationBindInfoBean bean) {
        Intent intent = new Intent(context, InvitationManActivity.class);
        intent.putExtra("invite_code", bean == null ? null : bean.getInvite_code());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("邀请人");
        String code = getIntent().getStringExtra("invite_code");
        ((TextView) findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(code) ? "暂未绑定邀请人" : "邀请码：" + code);
    }
}

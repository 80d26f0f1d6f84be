/*
 * Shows the invite code already bound, if toActivity passed one in the invite_code extra, and lets
 * the user enter a code to bind. An empty entry is refused with a toast before any request is
 * made. A successful bind shows a toast and closes the page; otherwise the page stays open with
 * the input kept.
 */
package com.selneren.app.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.invitationMan.InvitationBindInfoBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

/**
 * The inviter page: binds the code of the user who invited this one. SettingActivity shows the
 * bound code when it resumes.
 */
public class InvitationManActivity extends BaseActivity {

    public static void toActivity(Context context, InvitationBindInfoBean bean) {
        Intent intent = new Intent(context, InvitationManActivity.class);
        // A null bean puts a null extra, which init treats like an empty code.
        intent.putExtra("invite_code", bean == null ? null : bean.getInvite_code());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_man;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String code = getIntent().getStringExtra("invite_code");
        // Only a non-empty code replaces tv_content's text; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(code)) {
            ((TextView) findViewById(R.id.tv_content)).setText("邀请码：" + code);
        }
        EditText edCode = findViewById(R.id.ed_code);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The input is trimmed, so a code made of spaces alone is refused as empty.
            String input = edCode.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtil.showToast("请输入邀请码");
                return;
            }
            bindCode(input);
        });
    }

    private void bindCode(String code) {
        // The InvitationBindInfoBean in the reply is not read here; success only shows a toast and
        // closes the page.
        OkGo.<LzyResponse<InvitationBindInfoBean>>post("https://api.service.example/user/v1_2_8/invite/bind")
                .params("invite_code", code)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<InvitationBindInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InvitationBindInfoBean>> response) {
                        ToastUtil.showToast("绑定成功");
                        finish();
                    }
                });
    }
}

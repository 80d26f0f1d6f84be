/*
 * Opened through toActivity, which copies only the wechat string from the submit answer into the
 * intent. init fills a shared plain-page layout with a fixed title, a text naming that account,
 * and an action button that copies the same string to the clipboard and confirms with a toast.
 * Back simply finishes the screen.
 */
package com.selneren.app.ui.wechat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.identity.WechatSubmitBean;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;

/**
 * After the WeChat ID is submitted: the service account to add (the submit answer's wechat), with a button
 * that copies it.
 */
public class WeChatCustomerActivity extends BaseActivity {

    public static void toActivity(Context context, WechatSubmitBean bean) {
        // bean must not be null; only its wechat value travels in the intent.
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
        String wechat = getIntent().getStringExtra("wechat");
        ((TextView) findViewById(R.id.tv_title)).setText("添加客服微信");
        ((TextView) findViewById(R.id.tv_content)).setText("请添加客服微信：" + wechat + "\n添加后客服会尽快审核你的微信认证");
        TextView action = findViewById(R.id.tv_action);
        // The layout is shared with other plain pages, so this screen turns on its action button
        // itself and gives it the copy action.
        action.setVisibility(View.VISIBLE);
        action.setText("复制微信号");
        action.setOnClickListener(v -> {
            ClipboardUtils.copyText(wechat);
            ToastUtil.showToast("已复制");
        });
    }
}

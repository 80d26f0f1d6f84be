/*
 * Shows how many free call coupons a new user received, plus an optional text. Both buttons only
 * close, and setCloseListener reports each dismissal.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.guide.DialogNewCallDetailBean;

import listener.DialogDismissListener;

/**
 * 新人免费通话券: the coupons a new user was given.
 */
public class NewUserFreeCouponsDialog extends BaseDialog {

    private final DialogNewCallDetailBean bean;

    public NewUserFreeCouponsDialog(@NonNull Context context, DialogNewCallDetailBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_user_free_coupons;
    }

    /**
     * The count is shown as x followed by the number, so 3 becomes x3.
     */
    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_num)).setText("x" + bean.getNum());
        // Empty content keeps the layout's own text.
        if (!TextUtils.isEmpty(bean.getContent())) ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }

    public void setCloseListener(DialogDismissListener listener) {
        // The listener must be non-null, since it runs on every dismissal, whichever button caused
        // it.
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}

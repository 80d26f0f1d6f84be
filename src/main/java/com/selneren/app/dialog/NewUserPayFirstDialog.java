/*
 * Shows a first top-up offer whose title and content come from a DialogNewRechargeBean. The close
 * icon only dismisses, while the confirm button routes to the cost screen through RouterUtilKt and
 * then dismisses. Callers hook any dismissal through setCloseListener.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.guide.DialogNewRechargeBean;
import com.selneren.app.utils.RouterUtilKt;

import listener.DialogDismissListener;

/**
 * 新人首充优惠: the offer, with a way to the top-up centre.
 */
public class NewUserPayFirstDialog extends BaseDialog {

    private final DialogNewRechargeBean bean;

    public NewUserPayFirstDialog(@NonNull Context context, DialogNewRechargeBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_user_pay_first;
    }

    @Override
    protected void initViews() {
        // A null or empty title or content leaves the layout's own text in place instead of
        // blanking it.
        if (!TextUtils.isEmpty(bean.getTitle())) ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getContent())) ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            RouterUtilKt.navCostActivity(hostContext);
            dismiss();
        });
    }

    /**
     * The listener goes into the one dismiss listener a Dialog holds, replacing any set before. It
     * fires on every dismissal, from the close icon and the confirm button alike.
     */
    public void setCloseListener(DialogDismissListener listener) {
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}

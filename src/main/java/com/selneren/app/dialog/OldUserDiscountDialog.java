/*
 * Shows a fixed top-up discount notice: the close icon only dismisses, and the confirm button
 * routes to the cost screen through RouterUtilKt and then dismisses.
 */
package com.selneren.app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.utils.RouterUtilKt;

/**
 * 老用户充值折扣: points to the top-up centre.
 */
public class OldUserDiscountDialog extends BaseDialog {

    public OldUserDiscountDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_old_user_discount;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            RouterUtilKt.navCostActivity(hostContext);
            dismiss();
        });
    }
}

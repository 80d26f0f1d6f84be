/*
 * Shows the cancellation notes under a full-window status bar with dark icons. The back icon
 * closes the page, and the logout text opens a new CancelApplyDialog on this activity's context
 * with each tap.
 */
package com.selneren.app.ui.me.activity;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.databinding.ActivityCancelPhoneBinding;
import com.selneren.app.dialog.CancelApplyDialog;
import com.selneren.app.utils.StatusBarUtils;

/**
 * Account cancellation notes; the button opens the cancellation request.
 */
public class CancelPhoneActivity extends BaseActivity<ActivityCancelPhoneBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_phone;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());
        bind.tvLogout.setOnClickListener(v -> new CancelApplyDialog(mContext).show());
    }
}

/*
 * Shows the sign-in reward from a RedPackSignBean and a streak that counts today, built from the
 * number set through setSignDayNum. One button dismisses.
 */
package com.selneren.app.dialog.redPack;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.redPack.RedPackSignBean;
import com.selneren.app.dialog.BaseDialog;

/**
 * 签到成功: the reward, and the run of days including today.
 */
public class DaySignSuccessDialog extends BaseDialog {

    private final RedPackSignBean bean;
    /**
     * Defaults to 0, which displays a one-day streak when setSignDayNum is never called.
     */
    private int signDayNum;

    public DaySignSuccessDialog(@NonNull Context context, RedPackSignBean bean) {
        super(context);
        this.bean = bean;
    }

    /**
     * The days signed before today's sign-in.
     */
    public void setSignDayNum(int signDayNum) {
        this.signDayNum = signDayNum;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_day_sign_success;
    }

    /**
     * Adds one to signDayNum for today's sign-in, so 5 earlier days read 已连续签到6天.
     */
    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_days)).setText("已连续签到" + (signDayNum + 1) + "天");
        ((TextView) findViewById(R.id.tv_reward)).setText(bean.getReward());
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}

/*
 * Tells the user that fast matching needs a bound phone, with a title chosen by match type.
 * Confirm routes to the bind-phone screen before closing, and cancel only closes.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.utils.RouterUtilKt;

/**
 * Fast match needs a bound phone (code 100010): offers the bind-phone screen.
 */
public class FastMatchPhoneDialog extends BaseDialog {

    private int matchType;  //0 语音 1 视频速配

    /**
     * Any matchType other than 0 gets the video title.
     */
    public FastMatchPhoneDialog(@NonNull Context context, int matchType) {
        super(context);
        this.matchType = matchType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fast_match_phone;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(matchType == 0 ? "语音速配" : "视频速配");
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Opens the bind-phone route with an empty string as its second argument, then
            // dismisses.
            RouterUtilKt.navBindPhone(hostContext, "");
            dismiss();
        });
    }
}

/*
 * Shows a fast-match refusal titled by match type, with the server's tip as its text, and closes
 * on confirm.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;

/**
 * Fast match refused with a server tip (code 400015).
 */
public class FastMatchNoteDialog extends BaseDialog {

    private int matchType;  //0 语音 1 视频速配
    private String tip;

    /**
     * A matchType of 0 picks the voice title, and any other value picks the video title, so 1 and
     * 2 both read as video.
     */
    public FastMatchNoteDialog(@NonNull Context context, int matchType, String tip) {
        super(context);
        this.matchType = matchType;
        this.tip = tip;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fast_match_note;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(matchType == 0 ? "语音速配" : "视频速配");
        // An empty or null tip keeps the layout's default text.
        if (!TextUtils.isEmpty(tip)) ((TextView) findViewById(R.id.tv_content)).setText(tip);
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}

/*
 * Shows a voice or video quick-match notice whose title follows matchType, with a single confirm
 * button.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.R;
import com.selneren.app.utils.ClickUtils;

public class FastMatchLevelDialog extends BaseDialog {

    private int matchType;  //0 语音 1 视频速配

    public FastMatchLevelDialog(@NonNull Context context,int matchType) {
        super(context);
        this.matchType = matchType;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fast_match_level;
    }

    @Override
    protected void initViews() {
        // 0 gives the voice title and every other value the video title.
        if (matchType == 0){
            mTvTitle.setText("语音速配");
        }else {
            mTvTitle.setText("视频速配");
        }
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Dismisses only when ClickUtils.isFastClick() returns true. A tap that gets false
                // leaves the dialog showing.
                if (ClickUtils.isFastClick()) {
                    dismiss();
                }
                break;
        }
    }


    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_sure)
    TextView mtvSure;
}

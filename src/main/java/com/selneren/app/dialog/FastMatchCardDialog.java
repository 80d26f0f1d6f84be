/*
 * Prompts before a voice or video quick match and sends the user to IdentityCardActivity on
 * confirm. The title follows matchType, and cancel simply closes the dialog.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.R;
import com.selneren.app.ui.identity.IdentityCardActivity;
import com.selneren.app.utils.ClickUtils;

public class FastMatchCardDialog extends BaseDialog {

    private int matchType;  //0 语音 1 视频速配

    public FastMatchCardDialog(@NonNull Context context,int matchType) {
        super(context);
        this.matchType = matchType;
    }

    private void startIdentityCard() {
        // Launched from the hostContext held by the base dialog, before this dialog is dismissed.
        Intent intent = new Intent(hostContext, IdentityCardActivity.class);
        hostContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fast_match_card;
    }

    @Override
    protected void initViews() {
        // 0 selects the voice title; any other value, not only 1, selects the video title.
        if (matchType == 0){
            mTvTitle.setText("语音速配");
        }else {
            mTvTitle.setText("视频速配");
        }
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Continues only when ClickUtils.isFastClick() returns true. Otherwise the tap is
                // ignored and the dialog stays open.
                if (!ClickUtils.isFastClick()){
                    return;
                }
                startIdentityCard();
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_sure)
    TextView mTvSure;
}

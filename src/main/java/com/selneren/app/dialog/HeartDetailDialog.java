/*
 * Shows the intimacy value with one peer. showNow displays the dialog, then posts to_user_id and
 * fills the value and description views from the answer. The send-gift button closes the dialog
 * and passes control to the caller's listener.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.home.HeartDetailBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 亲密度详情: loads the intimacy with the call peer; the gift button hands on to the caller.
 */
public class HeartDetailDialog extends BaseDialog {

    private final int toUserId;
    private final OnSendGiftListener listener;
    private TextView valueView;
    private TextView descView;

    public HeartDetailDialog(@NonNull Context context, int toUserId, OnSendGiftListener listener) {
        super(context);
        this.toUserId = toUserId;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_heart_detail;
    }

    @Override
    protected void initViews() {
        valueView = findViewById(R.id.tv_heart_value);
        descView = findViewById(R.id.tv_desc);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_send_gift).setOnClickListener(v -> {
            // Dismisses before calling the listener; when the listener is null, the button only
            // closes.
            dismiss();
            if (listener != null) listener.onSendGift();
        });
    }

    public void showNow() {
        show();
        // The request is tagged with this dialog, so OkGo's cancel-by-tag can reach it. A failed
        // answer goes to JsonCallback's onError, which may toast, and the views keep their layout
        // text.
        OkGo.<LzyResponse<HeartDetailBean>>post("https://api.videochat.example/user/close_value")
                .params("to_user_id", toUserId)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HeartDetailBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HeartDetailBean>> response) {
                        HeartDetailBean bean = response.body().data;
                        // Drops the answer when data is missing or initViews has not yet set the
                        // views.
                        if (bean == null || valueView == null) return;
                        // For example, a close_value of 36 shows 亲密值:36℃. An empty desc keeps the
                        // layout text.
                        valueView.setText("亲密值:" + bean.getClose_value() + "℃");
                        if (!TextUtils.isEmpty(bean.getDesc())) descView.setText(bean.getDesc());
                    }
                });
    }

    public interface OnSendGiftListener {
        void onSendGift();
    }
}

/*
 * Shows a centered confirmation dialog, 75% of the display width, for unbinding an account. Cancel
 * closes it at once. Confirm, guarded by ClickUtils, posts the unbind request, and the dialog
 * stays open until the response arrives. On success it shows a toast, posts a BindEvent on
 * EventBus so other screens can react, and closes. On error it closes and logs the message.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.account.AccountBindBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.event.BindEvent;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import log.Logger;

public class UnbindAccountDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View contentView;
    private TextView cancelView;
    private TextView sureView;

    public UnbindAccountDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_unbind_acount, null);

        cancelView = contentView.findViewById(R.id.tv_cancel);
        sureView = contentView.findViewById(R.id.tv_sure);

        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }

    private void setupWindow() {
        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // On a 1080 px wide display this gives (int) 810.0 = 810 px.
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
        layoutParams.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
    }


    /**
     * The request is tagged with this dialog; both callbacks dismiss it, so it closes only once
     * the server answers.
     */
    private void unbindAccount() {

        OkGo.<LzyResponse<AccountBindBean>>post("https://api.app.example/user/v1_0_8/withdraw/unbind")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AccountBindBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<AccountBindBean>> response) {
                        super.onError(response);

                        // The dialog closes on failure without a toast; the error is only logged.
                        dismiss();

                        // A null response logs an empty message; otherwise the exception's message
                        // is logged.
                        Logger.d(" onError =  " + (response == null ? "" : response.getException().getMessage()));
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AccountBindBean>> response) {

                        Logger.d(" onSuccess ");
                        ToastUtil.showToast("解绑成功");

                        // Other screens can subscribe to BindEvent to learn that the unbind
                        // succeeded.
                        EventBus.getDefault().post(new BindEvent());
                        dismiss();
                    }
                });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_cancel:
                dismiss();

                break;
            case R.id.tv_sure:

                // Continues only when ClickUtils.isFastClick() returns true, so the request is not
                // sent on other taps.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                unbindAccount();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }
}

/*
 * Asks the user to confirm an account cancellation request. The agree text posts the request
 * through OkGo, and the cancel text closes the dialog. Every outcome is written to the static
 * applyResult, which other code can read after the dialog goes away. Layout, window size and
 * listeners are all set up in onCreate.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.me.CancelBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.utils.ScreenUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.cache.CacheMode;
import log.Logger;

/**
 * Dialog for applying to cancel the account
 */

public class CancelApplyDialog extends Dialog {
    /**
     * Sent as the "option" form parameter; nothing in this class changes it from 1.
     */
    private int option = 1;
    private Context context;
    private TextView cancelView;
    private TextView agreeView;
    /**
     * Shared by every instance. It is 1 after the server reports result 1, and 0 after a cancel
     * tap, a request error or any other result. It keeps its last value until one of those paths
     * runs again.
     */
    public static int applyResult;

    public CancelApplyDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width minus 40 dp converted to pixels, so the centred dialog keeps a 20 dp
        // margin on each side.
        params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 40);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_phone);
        setupWindow();
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        agreeView = (TextView) findViewById(R.id.tv_agree);
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while the request runs; it closes only on a successful
                // result.
                toApply();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyResult = 0;
                dismiss();
            }
        });
    }

    public void toApply() {
        // Posted with caching off so each tap reaches the server, and tagged with this dialog.
        OkGo.<LzyResponse<CancelBean>>post("https://api.chatapp.example/auth/v1_1_8/cancel_apply")
                .cacheMode(CacheMode.NO_CACHE)
                .params("option", option)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CancelBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<CancelBean>> response) {
                        super.onError(response);
                        applyResult = 0;
                        Logger.d(" 注销 onError ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<CancelBean>> response) {
                        Logger.d(" 注销 onSuccess ");
                        // Only a result of 1 counts as accepted and closes the dialog; any other
                        // value shows a retry toast and leaves it open for another try.
                        if (response.body().data.getResult() == 1) {
                            ToastUtil.showToast("提交成功~");
                            applyResult = 1;
                            dismiss();
                        } else {
                            applyResult = 0;
                            ToastUtil.showToast("提交失败,请重试~");
                        }
                    }
                });

    }
}

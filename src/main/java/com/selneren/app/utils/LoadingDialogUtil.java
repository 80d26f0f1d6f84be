package com.selneren.app.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.selneren.app.dialog.LoadingDialog;

/**
 * One loading dialog at a time over the caller's activity.
 */
public class LoadingDialogUtil {
    private static final LoadingDialogUtil INSTANCE = new LoadingDialogUtil();
    private LoadingDialog dialog;

    public static LoadingDialogUtil getInstance() {
        return INSTANCE;
    }

    public void showLoadingDialog(Context context) {
        showLoadingDialog(context, null);
    }

    /**
     * Replaces any dialog still shown. Only a FragmentActivity can host it; another context
     * shows nothing.
     */
    public void showLoadingDialog(Context context, String msg) {
        closeLoadingDialog();
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        dialog = LoadingDialog.newInstance();
        dialog.showDialog(((FragmentActivity) context).getSupportFragmentManager(), msg, false);
    }

    public void closeLoadingDialog() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    public void closeCallMsgDialog() {
        closeLoadingDialog();
    }
}

/*
 * Generic confirm dialog with a title, an optional hint, left and right buttons and a close icon.
 * Callers build it with the title, adjust texts, visibility, listeners and cancelability, then
 * call show(). The right button runs OkListener and the left runs CancelListener, and each then
 * dismisses; the close icon dismisses without calling either. Window size and the cancelable flag
 * are applied in onCreate on the first show().
 */
package com.selneren.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;

public class CommonDialog extends Dialog {
    private View contentView;
    private TextView hintView, okView, cancelView;
    private ImageView closeView;
    private OkListener okListener;
    private CancelListener cancelListener;
    /**
     * Read only in initWindow, so canceled() has to be called before the first show() to have any
     * effect.
     */
    private boolean cancelable = true;
    private Context context;

    public CommonDialog(@NonNull Context context, String s) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(s);
        hintView = (TextView) contentView.findViewById(R.id.tv_hint);
        okView = (TextView) contentView.findViewById(R.id.tv_ok);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancal);
        closeView = (ImageView) contentView.findViewById(R.id.iv_del);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onClickOk();
                }

                // Dismisses after the listener returns, whatever the listener did.
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void initWindow() {
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Applied to both outside touches and the back key; false means only the buttons or the
        // close icon can close the dialog.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }

    public void setCancelText(String s) {
        cancelView.setText(s);
    }

    public void setOkText(String s) {
        okView.setText(s);
    }

    /**
     * Takes this class's CancelListener, so it sits beside Dialog's own setOnCancelListener.
     * Back-key or outside-touch cancels do not call it; only the left button does.
     */
    public void setOnCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    public void setOnSureListener(OkListener sureListener) {
        this.okListener = sureListener;
    }

    public void setShowDel(boolean show) {
        if (closeView != null) closeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowHint(String hint) {
        // The hint view is made visible only here; until this is called, the layout's own
        // visibility applies.
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(hint);
    }

    @Override
    public void show() {
        // 宿主Activity已销毁或正在结束时不显示
        if (context == null) return;
        // Only Activity contexts are checked; for any other non-null context, show() goes ahead.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isDestroyed() || activity.isFinishing())
                return;
        }

        super.show();
    }

    public void showLeftButton(boolean showLeft) {
        if (cancelView != null) cancelView.setVisibility(showLeft ? View.VISIBLE : View.GONE);
    }

    public void showRightButton(boolean showRight) {
        if (okView != null) okView.setVisibility(showRight ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the flag only; initWindow applies it.
     */
    public void canceled(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public interface OkListener {
        void onClickOk();
    }

    public interface CancelListener {
        void onClick();
    }
}

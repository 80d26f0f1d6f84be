/*
 * Wraps a plain Dialog rather than extending one. The constructor inflates the recharge layout,
 * binds the close icon and three text lines, and sizes the window at once. Callers chain the
 * setters to fill the lines and attach the recharge button listener, then call show(). Both show()
 * and dismiss() do nothing while the Activity is finishing.
 */
package com.selneren.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.selneren.app.R;

/**
 * 充值弹窗
 */
public class RechargeDialog {

    private Dialog dialog;
    private Context context;
    private ImageView closeView;
    private ImageView rechargeButton;
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;

    public RechargeDialog(Context context) {
        this.context = context;
        if (dialog == null) {
            dialog = new Dialog(context, R.style.loading_dialog);
            View view = View.inflate(context, R.layout.dialog_pop_recharge_layout, null);
            bindViews(view);

            dialog.setContentView(view);
            setDialogWindowAttr(dialog, context);
        }
    }

    private void bindViews(View v) {
        rechargeButton = (ImageView) v.findViewById(R.id.iv_recharge_button);
        closeView = (ImageView) v.findViewById(R.id.iv_close);
        firstText = (TextView) v.findViewById(R.id.tv_t1);
        secondText = (TextView) v.findViewById(R.id.tv_t2);
        thirdText = (TextView) v.findViewById(R.id.tv_t3);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static void setDialogWindowAttr(Dialog dlg, Context ctx) {
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Fixed 300 dp width converted to pixels, with content height, centred.
        lp.width = SizeUtils.dp2px(300);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dlg.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        // context is cast to Activity here and in show(), so the constructor has to receive an
        // Activity.
        if (!((Activity) context).isFinishing()) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public boolean isShowing() {
        // Reports the wrapped dialog's state; the constructor always creates the dialog.
        return dialog.isShowing();
    }

    public RechargeDialog setButtonListener(View.OnClickListener listener) {
        // A null listener leaves any earlier listener in place.
        if (listener != null) {
            rechargeButton.setOnClickListener(listener);
        }

        return this;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);

    }

    /**
     * The int argument is not read; the three strings go to lines one to three in order.
     */
    public RechargeDialog setContentText(String t1, String t2, String t3, int i) {
        firstText.setText(t1);
        secondText.setText(t2);
        thirdText.setText(t3);
        return this;

    }

    public RechargeDialog setThirdText(String t3) {
        // Writes the third line (tv_t3). setContentText(String) writes the second line and
        // setFirstText the first.
        thirdText.setText(t3);
        return this;
    }

    public RechargeDialog setFirstText(String t) {
        firstText.setText(t);
        return this;
    }


    public void show() {
        if (!((Activity) context).isFinishing()) {
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public RechargeDialog setContentText(String t, String s) {
        // t is not read. Every % in s becomes a line break and the result fills the first line, so
        // "a%b" shows as a and b on two lines.
        String sg = s.replaceAll("%", "\n");
        firstText.setText(sg);
        return this;
    }

    public RechargeDialog setContentText(String t) {
        secondText.setText(t);
        return this;
    }

}

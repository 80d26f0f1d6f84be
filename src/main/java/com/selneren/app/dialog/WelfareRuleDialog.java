/*
 * Shows a welfare rule text in a centred, content-sized dialog that neither outside touches nor
 * the back key can close; only the close icon dismisses it. onCreate sets the layout and window
 * first, then initViews binds the icon and the text.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.home.WelfareBean;

/**
 * 福利说明的dialog
 */
public class WelfareRuleDialog extends Dialog {

    private WelfareBean welfare;

    public WelfareRuleDialog(@NonNull Context context, WelfareBean welfareBean) {
        super(context, R.style.CustomDialogStyle);
        this.welfare = welfareBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_welfare_rule);
        Window window = getWindow();
        ViewGroup.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // getAttributes returns WindowManager.LayoutParams, so this cast only reaches gravity; the
        // height is left as the window had it.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        ImageView closeView = (ImageView) findViewById(R.id.iv_del);
        TextView contentView = (TextView) findViewById(R.id.tv_content);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With no bean or an empty description, the layout's own text stays.
        if (welfare != null && !TextUtils.isEmpty(welfare.getDesc_info())) {
            contentView.setText(welfare.getDesc_info());
        }
    }
}

/*
 * Collects an invitation code in a small centered dialog and stores it in the LoginManager
 * singleton. The layout is inflated and bound in onCreate, so the bound fields are null until the
 * dialog is first shown. The confirm button reads the text field, passes the text on and
 * dismisses; the close icon only dismisses.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selneren.app.R;
import com.selneren.app.ui.login.LoginManager;
import com.selneren.app.utils.ScreenUtils;

public class InvitationCodeDialog extends Dialog {

    @BindView(R.id.iv_del)
    ImageView mIvDel;
    @BindView(R.id.ed_code)
    EditText mEdCode;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private Context context;

    public InvitationCodeDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    private void setupView() {
        setContentView(View.inflate(context, R.layout.dialog_invitation_code, null));
        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // The size is fixed at 270 by 216, each passed through ScreenUtils.dip2px, and does not
        // depend on the screen width.
        params.width = ScreenUtils.dip2px(context, 270.0f);
        params.height = ScreenUtils.dip2px(context, 216.0f);
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        this.setCanceledOnTouchOutside(true);
    }


    /**
     * 提交邀请码，并关闭对话框
     */
    private void submitInvitationCode() {
        // The text is read without trimming or any check, so an empty or blank field is passed on
        // as it is.
        String mCode = mEdCode.getText().toString();
        LoginManager.getInstance().setInvitationCode(mCode);
        dismiss();
    }

    @OnClick({R.id.iv_del, R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_sure:
                submitInvitationCode();
                break;
        }
    }
}

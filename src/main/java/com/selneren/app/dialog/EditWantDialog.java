/*
 * Collects text in a dialog and hands it to an OnSureListener. The keyboard is raised for the edit
 * field when views are initialised. Confirming with empty text shows a toast and keeps the dialog
 * open. Otherwise the text is delivered, the keyboard is hidden and the dialog is dismissed.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.utils.ScreenUtils;
import com.selneren.app.utils.ToastUtil;
import com.lxj.xpopup.util.KeyboardUtils;

public class EditWantDialog extends BaseDialog {

    public EditWantDialog(@NonNull Context context) {
        // Passes 0 and 270 dp, converted to pixels against the application context, to the base
        // constructor.
        super(context, 0, ScreenUtils.dip2px(MyApplication.getInstance(),270.0F));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_want;
    }

    @Override
    protected void initViews() {
        // mEdContent is used here, so it must already be bound when initViews runs.
        KeyboardUtils.showSoftInput(mEdContent);
    }

    public OnSureListener getOnSureListener() {
        return onSureListener;
    }

    @OnClick({R.id.iv_del, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_sure:
                // Only a zero-length string is rejected. Whitespace such as "  " passes and is
                // delivered as is.
                if (mEdContent == null || TextUtils.isEmpty(mEdContent.getText().toString())) {
                    ToastUtil.showToast("请输入内容");
                    return;
                }
                // With no listener set, the text is dropped but the dialog still closes.
                if (onSureListener != null) {
                    onSureListener.onSure(mEdContent.getText().toString());
                }
                KeyboardUtils.hideSoftInput(mEdContent);
                dismiss();
                break;
        }
    }


    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    public OnSureListener onSureListener;

    public interface OnSureListener {
        void onSure(String content);
    }

    @BindView(R.id.ed_content)
    EditText mEdContent;

}

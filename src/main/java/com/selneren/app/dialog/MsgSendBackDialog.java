/*
 * Shows the dialog_msg_send_back layout through BaseDialog with no views bound; its constructor
 * passes 0 and the screen width, measured from the application instance, to BaseDialog.
 */
package com.selneren.app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.utils.ScreenUtils;

/**
 * 描述：消息发回弹窗
 **/
public class MsgSendBackDialog extends BaseDialog {
    public MsgSendBackDialog(@NonNull Context context) {
        super(context, 0, ScreenUtils.getScreenWidth(MyApplication.getInstance()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_msg_send_back;
    }

    @Override
    protected void initViews() {

    }
}

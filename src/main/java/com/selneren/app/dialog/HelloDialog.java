/*
 * Lets the user type a greeting and hand it to a listener in one tap. The constructor inflates the
 * view and wires send and close; onCreate only attaches the view and allows closing by touching
 * outside.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.selneren.app.R;
import com.selneren.app.utils.ToastUtil;

/**
 * 一键打招呼Dialog
 */
public class HelloDialog extends Dialog {


    private SendListener listener;
    private View rootView;
    private TextView sendButton;
    private AppCompatEditText inputEdit;
    private ImageView closeButton;

    public HelloDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_one_key_hi, null);
        inputEdit = rootView.findViewById(R.id.edt_content);
        sendButton = rootView.findViewById(R.id.tv_send);
        closeButton = rootView.findViewById(R.id.iv_close);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so whitespace-only text counts as empty: the toast
                // shows and the dialog stays open.
                String sayHello = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(sayHello)) {
                    ToastUtil.showToast("请输入问候语");
                    return;
                }
                // The listener is invoked directly, so setOnItemClickLis must have been called
                // before send is tapped. It receives the same trimmed text that was checked above.
                listener.onClickSend(inputEdit.getText().toString().trim());
                // Dismissal happens only after the listener returns.
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 初始化
     */
    private void setupView() {
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    public void setOnItemClickLis(SendListener listener) {
        this.listener = listener;
    }

    public interface SendListener {
        void onClickSend(String content);

    }

}

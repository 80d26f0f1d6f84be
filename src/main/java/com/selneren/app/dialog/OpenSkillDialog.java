/*
 * A dialog with an image that reports a tap to a listener and a close icon that dismisses it.
 * Views and handlers are set up in the constructor, and onCreate only attaches them and allows
 * closing by touching outside.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selneren.app.R;

/**
 * 开通技能Dialog
 */
public class OpenSkillDialog extends Dialog {

    private SkillListener listener;
    private View rootView;
    private ImageView openSkillImage;
    private ImageView closeButton;

    public OpenSkillDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_open_jineng, null);
        openSkillImage = rootView.findViewById(R.id.iv_open_jineng);
        // With no listener, the tap does nothing. With one, the listener receives an empty string
        // and the dialog stays open, so closing is left to the listener or the close icon.
        openSkillImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickSend("");
            }
        });

        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> dismiss());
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

    public void setOnItemClickLis(SkillListener listener) {
        this.listener = listener;
    }

    public interface SkillListener {
        void onClickSend(String content);

    }

}

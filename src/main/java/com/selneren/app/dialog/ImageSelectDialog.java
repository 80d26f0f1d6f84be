/*
 * Offers select and delete actions for an image; each reports to one listener and then closes the
 * dialog. The buttons are looked up and wired in the constructor, so the delete button's
 * visibility can be changed before or after showing. onCreate attaches the view, centers the
 * window and allows closing by touching outside.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;

/**
 * 更换图片入口Dialog
 */
public class ImageSelectDialog extends Dialog {

    private ImageSelectListener listener;
    private View rootView;

    private TextView selectButton;
    private TextView deleteButton;

    public ImageSelectDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_draggable_image, null);
        selectButton = rootView.findViewById(R.id.tv_select_image);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is invoked directly, so setOnItemClickLis must be called before
                // either button can be tapped. The dialog dismisses after the callback returns.
                listener.onClickSelect();
                dismiss();
            }
        });
        deleteButton = rootView.findViewById(R.id.tv_del_image);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickDel();
                dismiss();
            }
        });
    }

    /**
     * 初始化
     */
    private void setupWindow() {
        setContentView(rootView);

        final Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }

    public void setOnItemClickLis(ImageSelectListener listener) {
        this.listener = listener;
    }

    public interface ImageSelectListener {
        void onClickSelect();

        void onClickDel();
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden delete button takes up no space in the layout.
     */
    public void setShowDeleteButton(boolean isShow) {
        if (isShow) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }
}

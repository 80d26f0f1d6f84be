/*
 * Shows a centered popup for one image path, with a save action and a dismiss action. The
 * two-argument constructor inflates the layout and wires both clicks. The save row passes the
 * context and path to DownloadPictureUtil.downloadPicture and then dismisses, while the delete
 * view only dismisses. The inflated view is attached only in onCreate, through init, which also
 * sets the window width and center gravity.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.shinichi.library.tool.image.DownloadPictureUtil;

import com.selneren.app.R;
import com.selneren.app.bean.dynamic.DynamicListBean;

public class ImageDownDialog extends AlertDialog {
    private View view;
    private TextView delete;
    private LinearLayout ll_top;
    private View v_line;
    private TextView tv_top_hint;
    private TextView tv_top;
    private ImageDownDialog.ActionListener2 actionDialogClick;

    public ImageDownDialog(Context context, String imgPath) {
        super(context, R.style.CustomDialogStyle);
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied, and the window size is set in init instead.
        view = LayoutInflater.from(context).inflate(R.layout.img_down_dialog, null);
        delete = (TextView) view.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadPictureUtil.downloadPicture(context, imgPath);

                dismiss();
            }
        });
        v_line = view.findViewById(R.id.v_line);
        tv_top_hint = (TextView) view.findViewById(R.id.tv_top_hint);
        tv_top = (TextView) view.findViewById(R.id.tv_top);
    }

    private void init() {
        // The theme-only and cancel-listener constructors never inflate a layout, so with them
        // view stays null and no content is set.
        if (view != null) {
            setContentView(view);
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The width is 70% of the display width, truncated to an int; a display 1080 pixels wide
        // gives 756 pixels.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public interface ActionListener2 {
        void onDeleteClick(DynamicListBean.ListBean bean);
        void onTopClick(DynamicListBean.ListBean bean);
    }

    public ImageDownDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ImageDownDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


}

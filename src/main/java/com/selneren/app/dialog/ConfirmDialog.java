/*
 * A yes/no confirmation dialog whose title, message, button labels and options can be set before
 * or after it is shown. Setters store values in fields. The first show runs onCreate, which
 * inflates the layout, looks up the views, copies the stored values onto them in requestViews and
 * wires clicks to the current listeners. The checkbox and single-button flags are read only during
 * lookup, so they must be set before the first show.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selneren.app.R;

/**
 * 弹框
 */

public class ConfirmDialog extends Dialog {
    public static final int DIALOG_TYPE_ONE = 1;
    public static final int DIALOG_TYPE_TWO = 2;
    private TextView mTvTitle;
    private TextView mTvMessage;
    private Button yesButton;
    private Button noButton;
    private NoClickListener noListener;
    private YesClickListener yesListener;
    private Context context;
    private View divide;
    private SpannableString messageSrt;
    private String message;
    private int dialogType;
    private boolean isShowCheckBox;
    private boolean isSingleBtn;
    private String title;
    private String yesStr;
    private String noStr;
    /**
     * The sentinel -1 means no custom gravity; any other value makes requestViews apply gravity
     * and left padding to the message.
     */
    private int gravity = -1;
    private int padding;

    public ConfirmDialog(Context context) {
        super(context, R.style.NormalDialog);
        this.context = context;
    }

    /**
     * Runs after setContentView, since every lookup needs the inflated layout. The select row is
     * only ever made visible here, never hidden.
     */
    private void findViews() {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        divide = findViewById(R.id.divide);
        mTvTitle = findViewById(R.id.title);
        mTvMessage = findViewById(R.id.message);
        LinearLayout mLayoutSelect = findViewById(R.id.layout_select);
        TextView mTvSelect = findViewById(R.id.tv_select);
        mLayoutSelect.setOnClickListener(view -> selectView(mTvSelect, view));
        if (isShowCheckBox) {
            mLayoutSelect.setVisibility(View.VISIBLE);
        }

        if (isSingleBtn) {
            noButton.setVisibility(View.GONE);
            divide.setVisibility(View.GONE);
        }
    }

    private static void selectView(TextView selectText, View clickedLayout) {
        selectText.setSelected(true);
    }

    /**
     * 初始化
     */
    private void initViews() {
        setContentView(R.layout.dialog_normal);
        // By default, touching outside does not close the dialog. This runs in onCreate on the
        // first show, so a setCancelOnTouchOutside call made before then is overwritten here.
        setCanceledOnTouchOutside(false);

        findViews();
        requestViews();
        setListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        yesButton.setOnClickListener(v -> {
            if (yesListener != null) {
                yesListener.onYesClick();
            }
        });

        noButton.setOnClickListener(v -> {
            if (noListener != null) {
                noListener.onNoClick();
            }
        });
    }


    /**
     * 初始化界面控件的显示数据
     */
    private void requestViews() {
        if (title != null) {
            mTvTitle.setText(title);
        }
        if (messageSrt != null) {
            mTvMessage.setText(messageSrt);
        }
        // The plain message is applied after the spannable one, so when both fields are set the
        // plain text is what shows. The three-argument setMessage stores message without clearing
        // messageSrt.
        if (message != null) {
            mTvMessage.setText(message);
        }
        // Example: setMessage(text, Gravity.CENTER, 20) stores 20, so here the message is centered
        // with 20 px of left padding and none on the other sides.
        if (gravity != -1) {
            mTvMessage.setGravity(gravity);
            mTvMessage.setPadding(padding, 0, 0, 0);
        }
        if (yesStr != null) {
            yesButton.setText(yesStr);
        }
        if (noStr != null) {
            noButton.setText(noStr);
        }

    }

    public void setCancelOnTouchOutside(boolean flag) {
        setCanceledOnTouchOutside(flag);
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setIsShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    /**
     * Only content is stored and shown, as plain text; any spannable message set earlier is
     * dropped.
     */
    public void setMessage(String content, String pre, String middle, int pixel) {
        message = content;
        messageSrt = null;
        if (mTvMessage != null) {
            mTvMessage.setText(content);
        }
    }

    public void setMessage(String content, String link, int pixel) {
        message = content;
        messageSrt = null;
        if (mTvMessage != null) {
            mTvMessage.setText(content);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        messageSrt = null;
        if (mTvMessage != null) {
            mTvMessage.setText(message);
        }
    }

    /**
     * Unlike the other overloads, this keeps any spannable message. It also switches on the
     * gravity path in requestViews whenever gravity is not -1.
     */
    public void setMessage(String content, int gravity, int padding) {
        this.message = content;
        this.gravity = gravity;
        this.padding = padding;
        if (mTvMessage != null) {
            mTvMessage.setText(content);
            mTvMessage.setGravity(gravity);
            mTvMessage.setPadding(padding, 0, 0, 0);
        }
    }

    /**
     * This is only stored; the message view is not updated. It therefore takes effect when the
     * views are filled at creation, on the first show.
     */
    public void setMessageSpann(SpannableString messageSrt) {
        this.messageSrt = messageSrt;
        this.message = null;
    }

    /**
     * no按钮点击的监听器
     */
    public void setNoOnclickListener(String str, NoClickListener listener) {
        // A null label keeps the previous text. The listener is replaced either way, and a null
        // listener makes the no button do nothing.
        if (str != null) {
            noStr = str;
        }
        if (noButton != null) {
            noButton.setText(noStr);
        }

        this.noListener = listener;
    }

    public void setSingleBtn(boolean SingleBtn) {
        this.isSingleBtn = SingleBtn;
    }

    public void setTitle(String title) {
        this.title = title;
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }

    }

    /**
     * yes按钮点击的监听器
     */
    public void setYesOnclickListener(String str, YesClickListener listener) {
        // Same rules as setNoOnclickListener, applied to the yes button.
        if (str != null) {
            yesStr = str;
        }
        if (yesButton != null) {
            yesButton.setText(yesStr);
        }

        this.yesListener = listener;
    }

    /**
     * 点击“yes”按钮的监听器
     */
    public interface YesClickListener {
        void onYesClick();
    }

    /**
     * 点击“no”按钮的监听器
     */
    public interface NoClickListener {
        void onNoClick();
    }
}

/*
 * Builds a popup from popup_tips. The title and content texts are applied only when not empty.
 * Each button dismisses the popup first, then calls the listener's matching method.
 */
package com.selneren.app.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.selneren.app.R;

/**
 * A notice with agree / disagree buttons; an empty title or content keeps the layout's text.
 */
public class PopupTips extends BasePopupView {
    private final String title;
    private final String content;
    /**
     * Not checked for null, so a null listener makes either button tap throw after the popup
     * starts closing.
     */
    private final PopupTipsListener listener;

    public PopupTips(@NonNull Context context, String title, String content, PopupTipsListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tips;
    }

    @Override
    protected void onCreate() {
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            ((TextView) findViewById(R.id.tv_content)).setText(content);
        }
        // dismiss() runs before agree(), so the listener's code runs while this popup is already
        // closing; the same order holds for disagree below.
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            listener.agree();
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            listener.disagree();
        });
    }

    public interface PopupTipsListener {
        void agree();

        void disagree();
    }
}

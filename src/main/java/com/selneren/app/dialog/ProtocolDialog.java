/*
 * Builds the first-launch agreement text with two clickable links that open CommonWebViewActivity.
 * Cancel dismisses and reports onCancel, while confirm only reports onSure and leaves the dialog
 * open for the caller.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.ui.web.CommonWebViewActivity;

import app.network.AppPrefs;

/**
 * 用户协议与隐私政策弹窗, shown on first launch. Only its buttons close it.
 */
public class ProtocolDialog extends BaseDialog {

    private ItemClickListener listener;

    public ProtocolDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_protocol;
    }

    @Override
    protected void initViews() {
        // With cancelable off, the back key and outside touches cannot close the dialog, so the
        // two buttons are the only way out.
        setCancelable(false);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！在使用前请您仔细阅读并同意");
        // The urls as SettingActivity opens them: PRIVACY_POLICY_URL holds the protocol link.
        appendLink(text, "《用户协议》", AppPrefs.PRIVACY_POLICY_URL);
        text.append("和");
        appendLink(text, "《隐私政策》", AppPrefs.USER_AGREEMENT_URL);
        text.append("，我们将严格保护您的个人信息。");
        TextView content = findViewById(R.id.tv_content);
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would still be drawn but would not react
        // to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
        // The caller dismisses on agreement.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (listener != null) listener.onSure();
        });
    }

    /**
     * Records the builder's length before appending, so the span covers exactly the label just
     * added. SPAN_EXCLUSIVE_EXCLUSIVE keeps later text such as 和 outside the link.
     */
    private void appendLink(SpannableStringBuilder text, String label, String url) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(hostContext, CommonWebViewActivity.class);
                intent.putExtra("url", url);
                // The title drops the label's first and last characters, so 《用户协议》 becomes 用户协议. A
                // label shorter than two characters would make substring throw.
                intent.putExtra("title", label.substring(1, label.length() - 1));
                hostContext.startActivity(intent);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onCancel();

        void onSure();
    }
}

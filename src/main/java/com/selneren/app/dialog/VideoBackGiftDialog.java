/*
 * Shows the sender nickname, gift name, count and icon read from the expansion map of an instant
 * message, with one button to dismiss.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.utils.ImageLoadeUtils;

import java.util.Map;

import io.rong.imlib.model.Message;

/**
 * Shows a gift received in a video call, from the gift message's expansion.
 */
public class VideoBackGiftDialog extends BaseDialog {

    private final Message message;

    public VideoBackGiftDialog(@NonNull Context context, Message message) {
        super(context);
        this.message = message;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_back_gift;
    }

    @Override
    protected void initViews() {
        // The button is wired before the early return, so the dialog can still be closed when
        // there is no message or no expansion.
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
        Map<String, String> ext = message == null ? null : message.getExpansion();
        if (ext == null) return;
        ((TextView) findViewById(R.id.tv_name)).setText(ext.get("sendNick") + " 送你 " + ext.get("name") + " x" + ext.get("num"));
        // The icon address is the image_host value with the icon path appended directly, with no
        // separator added.
        ImageLoadeUtils.loadImage(hostContext, ext.get("image_host") + ext.get("icon"), (ImageView) findViewById(R.id.iv_gift));
    }
}

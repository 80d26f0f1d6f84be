/*
 * Fills the title, content, gift name and gift icon from a VideoCallGiftEvent and closes on its
 * single button.
 */
package com.selneren.app.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.event.VideoCallGiftEvent;
import com.selneren.app.utils.ImageLoadeUtils;

/**
 * 视频礼物提示: the free gift the server offers during a video call.
 */
public class VideoFreeGiftDialog extends BaseDialog {

    private final VideoCallGiftEvent event;

    public VideoFreeGiftDialog(@NonNull Context context, VideoCallGiftEvent event) {
        super(context);
        this.event = event;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_free_gift;
    }

    @Override
    protected void initViews() {
        // The event is read without a null check, so callers must pass a non-null one.
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
        ((TextView) findViewById(R.id.tv_title)).setText(event.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(event.getContent());
        ((TextView) findViewById(R.id.tv_name)).setText(event.getGift_name());
        // The gift icon goes to ImageLoadeUtils as it is, with no host prefix, unlike
        // VideoBackGiftDialog, which joins image_host and icon.
        ImageLoadeUtils.loadImage(hostContext, event.getGift_icon(), (ImageView) findViewById(R.id.iv_gift));
    }
}

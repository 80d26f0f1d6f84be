package com.selneren.app.ui.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.AgoraVideoHelper;
import com.selneren.app.view.floatWindow.BaseFloatView;

/**
 * Small floating window that keeps a connected video call on screen (the peer's video, or one's own while the peer's
 * is off) after the call screen is left. A tap reopens the call screen, which hides the window again.
 */
public class VideoFloatBoxView extends BaseFloatView {
    private static VideoFloatBoxView instance;
    private final FrameLayout videoContainer;

    private VideoFloatBoxView(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_float_box_video, null);
        videoContainer = contentView.findViewById(R.id.fl_video);
        setOnFloatClickListener(() -> ActivityUtils.startActivity(VideoCallActivity.class));
    }

    public static synchronized VideoFloatBoxView getInstance() {
        if (instance == null) {
            instance = new VideoFloatBoxView(MyApplication.getInstance());
        }
        return instance;
    }

    public void showBoxFloatView() {
        SurfaceView video = AgoraVideoHelper.getInstance().getRemoteView();
        if (video == null) {
            video = AgoraVideoHelper.getInstance().getLocalView();
        }
        videoContainer.removeAllViews();
        if (video != null) {
            AgoraVideoHelper.getInstance().removeViewParent(video);
            videoContainer.addView(video);
        }
        show();
        AgoraCallProxy.getInstance().setShowFloatBox(isShow);
    }

    /** Hides the window and gives the video surface back; the next getInstance builds a new window. */
    public void hideBoxFloatView() {
        videoContainer.removeAllViews();
        dismiss();
        AgoraCallProxy.getInstance().setShowFloatBox(false);
        instance = null;
    }
}

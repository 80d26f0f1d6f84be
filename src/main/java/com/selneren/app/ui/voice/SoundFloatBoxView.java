/*
 * Keeps one bubble at a time, built on the application context so it outlives the call screen.
 * showBoxFloatView points the proxy's timer at the bubble's label and records in the proxy whether
 * the bubble is showing; hideBoxFloatView undoes both and drops the instance, so the next
 * getInstance inflates a fresh view. SoundCallActivity calls show when minimising and hide in
 * onResume.
 */
package com.selneren.app.ui.voice;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.CallEventListener;
import com.selneren.app.view.floatWindow.BaseFloatView;

/**
 * Floating bubble with the running time of a voice call whose screen was left. A tap reopens the call screen.
 */
public class SoundFloatBoxView extends BaseFloatView {
    private static SoundFloatBoxView instance;
    private final CallEventListener timeListener;

    private SoundFloatBoxView(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_float_box_sound, null);
        TextView tvTime = contentView.findViewById(R.id.tv_time);
        // Fixed at construction so the same listener object can later be cleared from the proxy.
        timeListener = tvTime::setText;
        setOnFloatClickListener(() -> ActivityUtils.startActivity(SoundCallActivity.class));
    }

    public static synchronized SoundFloatBoxView getInstance() {
        if (instance == null) {
            instance = new SoundFloatBoxView(MyApplication.getInstance());
        }
        return instance;
    }

    public void showBoxFloatView() {
        AgoraCallProxy.getInstance().setTimeCallBack(timeListener);
        show();
        // isShow is read after show(), so the proxy's flag records whether the bubble actually
        // appeared.
        AgoraCallProxy.getInstance().setShowFloatBox(isShow);
    }

    public void hideBoxFloatView() {
        AgoraCallProxy.getInstance().clearTimeCallBack(timeListener);
        dismiss();
        AgoraCallProxy.getInstance().setShowFloatBox(false);
        instance = null;
    }
}

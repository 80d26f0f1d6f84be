package com.selneren.app.ui.voice;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.bean.home.ItemUserInfoBean;
import com.selneren.app.utils.AudioUtil;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.view.floatWindow.BaseFloatView;

/**
 * Floating bubble naming the user whose voice intro is playing, so the clip can go on over other screens. Its close
 * control stops the clip and hides the bubble.
 */
public class VoicePlayer extends BaseFloatView {
    private static VoicePlayer instance;

    private VoicePlayer(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_float_voice_player, null);
        contentView.findViewById(R.id.tv_close).setOnClickListener(v -> {
            AudioUtil.getInstance().stop();
            dismiss();
        });
    }

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer(MyApplication.getInstance());
        }
        return instance;
    }

    public void startPlayVoiceInWindow(Context context, ItemUserInfoBean item) {
        ImageLoadeUtils.loadImage(context, item.getAvatar(), (ImageView) contentView.findViewById(R.id.iv_head));
        ((TextView) contentView.findViewById(R.id.tv_name)).setText(item.getNick_name());
        show();
    }

    public boolean getIsShown() {
        return isShow;
    }
}

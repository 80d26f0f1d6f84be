package com.selneren.app.ui.fllowCall;

import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.fllow.FllowHeartCallBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.CallConstants;
import com.selneren.app.ui.video.VideoCallActivity;
import com.selneren.app.ui.voice.SoundCallActivity;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.ToastUtil;

import callback.HangUpCallback;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;

/**
 * Follow-heart call: asks the server for a peer (/message/v1_1_0/quick_call) and calls it, and the next one after a
 * refusal; an acceptance opens the call screen. The screen can shrink into FllowHeartBoxView or stop.
 */
public class FllowHeartCallActivity extends BaseActivity implements RtmCallEventListener {

    private int callType;

    /**
     * @param callType  1 video, 0 voice
     * @param fromSmall reopened from the floating bubble, whose call goes on
     */
    public static void toActivity(int callType, boolean fromSmall) {
        Bundle extras = new Bundle();
        extras.putInt("callType", callType);
        extras.putBoolean("fromSmall", fromSmall);
        ActivityUtils.startActivity(extras, FllowHeartCallActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_match;
    }

    @Override
    protected void init() {
        callType = getIntent().getIntExtra("callType", 0);
        ((TextView) findViewById(R.id.tv_tip)).setText("正在为你寻找有缘人...");
        if (Shareds.getInstance().getMyInfo() != null) {
            ImageLoadeUtils.loadImage(this, Shareds.getInstance().getMyInfo().getAvatar(), (ImageView) findViewById(R.id.iv_head));
        }
        AgoraCallProxy.getInstance().setRtmCallListener(this);
        findViewById(R.id.iv_small).setOnClickListener(v -> {
            if (!Settings.canDrawOverlays(this)) {
                ToastUtil.showToast("请先开启悬浮窗权限");
                return;
            }
            finish();
            FllowHeartBoxView.getInstance().showBoxFloatView(callType);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> AgoraCallProxy.getInstance().handUpAllCall(new HangUpCallback() {
            @Override
            public void onError() {
                finish();
            }

            @Override
            public void onSuccess() {
                finish();
            }
        }));
        if (!getIntent().getBooleanExtra("fromSmall", false)) {
            quickCall();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AgoraCallProxy.getInstance().clearRtmCallListener(this);
    }

    private void quickCall() {
        OkGo.<LzyResponse<FllowHeartCallBean>>post("https://api.app.example/message/v1_1_0/quick_call")
                .params("call_type", callType + "")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<FllowHeartCallBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<FllowHeartCallBean>> response) {
                        FllowHeartCallBean bean = response.body().data;
                        if (isFinishing() || bean == null || bean.getUser_info() == null
                                || TextUtils.isEmpty(bean.getUser_info().getIm_account())) {
                            return;
                        }
                        if (callType == 0) {
                            AgoraCallProxy.getInstance().sendSoundCall(bean.getUser_info(), CallConstants.CALL_FROM_QUICK);
                        } else {
                            AgoraCallProxy.getInstance().setSupportFace(bean.getSupport_face() == 1);
                            AgoraCallProxy.getInstance().sendVideoCall(bean.getCoin(), bean.getUser_info(), CallConstants.CALL_FROM_QUICK);
                        }
                    }
                });
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        if (AgoraCallProxy.getInstance().getCallType() == CallConstants.CALL_TYPE_SOUND) {
            AgoraCallProxy.getInstance().joinSoundCall();
            ActivityUtils.startActivity(SoundCallActivity.class);
        } else {
            AgoraCallProxy.getInstance().joinVideoCall();
            ActivityUtils.startActivity(VideoCallActivity.class);
        }
        finish();
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        quickCall();
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
    }
}

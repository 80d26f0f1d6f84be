package com.selneren.app.ui.fastMatch;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.message.CallBean;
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
 * Fast-match waiting screen while a matched peer is being called. A refusal asks the server for the next match, an
 * acceptance opens the call screen; the screen can shrink into FastFloatBoxView or cancel the match.
 */
public class FastMatchActivity extends BaseActivity implements RtmCallEventListener {

    private int callType;

    /**
     * @param type     0 voice, otherwise video
     * @param fromSmall reopened from the floating bubble
     * @param tip      the server's note for this match
     */
    public static void toActivity(int type, boolean fromSmall, String tip) {
        CallStore.getInstance().setCallType(type);
        CallStore.getInstance().setFromSmall(fromSmall);
        Bundle extras = new Bundle();
        extras.putString("tip", tip);
        ActivityUtils.startActivity(extras, FastMatchActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_match;
    }

    @Override
    protected void init() {
        callType = CallStore.getInstance().getCallType();
        ((TextView) findViewById(R.id.tv_tip)).setText(getIntent().getStringExtra("tip"));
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
            FastFloatBoxView.getInstance().showBoxFloatView();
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AgoraCallProxy.getInstance().clearRtmCallListener(this);
    }

    private void nextCall() {
        OkGo.<LzyResponse<CallBean>>post("https://api.app.example/index/v1_2_2/call/match")
                .params("call_type", callType)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CallBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CallBean>> response) {
                        CallBean bean = response.body().data;
                        if (isFinishing() || bean == null || bean.getUser_info() == null) {
                            return;
                        }
                        CallStore.getInstance().setCallBean(bean);
                        if (callType == 0) {
                            AgoraCallProxy.getInstance().sendSoundCall(bean.getUser_info(), CallConstants.FROM_FAST_MATCH);
                        } else {
                            AgoraCallProxy.getInstance().setSupportFace(bean.getSupport_face() == 1);
                            AgoraCallProxy.getInstance().sendVideoCall(bean.getCoin(), bean.getUser_info(), CallConstants.FROM_FAST_MATCH);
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
        nextCall();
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

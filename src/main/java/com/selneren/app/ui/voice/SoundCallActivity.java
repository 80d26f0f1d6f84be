/*
 * Shows one voice call and reads all call data from the AgoraCallProxy singleton, closing at once
 * when the proxy's call state is -1. It registers itself as the RTM invitation listener, an RTC
 * handler that closes the screen when the peer goes offline, and a timer callback that writes the
 * call time; onDestroy removes all three. refreshState treats state 1 as connected and swaps the
 * ringing layout for the call controls; both a successful answer and an accepted outgoing
 * invitation lead there. Minimising hands the timer to SoundFloatBoxView, and onResume takes it
 * back when the bubble was showing.
 */
package com.selneren.app.ui.voice;

import android.provider.Settings;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.CallAnswerBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.CallConstants;
import com.selneren.app.callhelper.CallEventListener;
import com.selneren.app.databinding.ActivityCallAcceptVoiceBinding;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.PermissionUtils;
import com.selneren.app.utils.ToastUtil;

import callback.HangUpCallback;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;

/**
 * Voice call screen: the peer, then answer/refuse (incoming) or cancel (outgoing) while ringing, and the call time,
 * speaker, microphone, minimise and hang-up once connected.
 */
public class SoundCallActivity extends BaseActivity<ActivityCallAcceptVoiceBinding> implements RtmCallEventListener {

    /**
     * Kept as a field so the same object can be handed to setTimeCallBack in init and onResume and
     * to clearTimeCallBack in onDestroy.
     */
    private final CallEventListener timeListener = time -> bind.tvTime.setText(time);
    private final IRtcEngineEventHandler rtcListener = new IRtcEngineEventHandler() {
        @Override
        public void onUserOffline(int uid, int reason) {
            // The engine may call back off the main thread, so the toast and finish are posted to
            // the UI thread.
            runOnUiThread(() -> {
                ToastUtil.showToast("对方已挂断");
                finish();
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_accept_voice;
    }

    @Override
    protected void init() {
        AgoraCallProxy proxy = AgoraCallProxy.getInstance();
        // Returning here skips every listener registration, so the screen closes without having
        // hooked into the proxy.
        if (proxy.getCallState() == -1) {
            finish();
            return;
        }
        bind.tvName.setText(proxy.getToNick());
        ImageLoadeUtils.loadImage(this, proxy.getToAvatar(), bind.ivHead);
        // These three registrations are undone in onDestroy with the very same objects.
        proxy.setRtmCallListener(this);
        proxy.setIRtcListener(rtcListener);
        proxy.setTimeCallBack(timeListener);
        bind.tvAccept.setOnClickListener(v -> {
            // isFastClick returns true when a tap may go ahead, so with the app-wide 500 ms gate a
            // quick double tap sends only one answer request.
            if (ClickUtils.isFastClick()) {
                answer();
            }
        });
        bind.tvCancel.setOnClickListener(v -> hangUp());
        bind.ivCallingStop.setOnClickListener(v -> hangUp());
        bind.ivSpeaker.setOnClickListener(v -> {
            // The button toggles against the proxy's current state and then reads it back, so its
            // selected look follows what the proxy reports, not the tap.
            proxy.enableSpeaker(!proxy.isOpenSpeaker());
            v.setSelected(proxy.isOpenSpeaker());
        });
        bind.ivSound.setOnClickListener(v -> {
            proxy.enableLocalAudio(!proxy.isOpenLocalAudio());
            // Here selected means muted: the icon is selected when local audio is off, the reverse
            // of the speaker button.
            v.setSelected(!proxy.isOpenLocalAudio());
        });
        bind.ivSmall.setOnClickListener(v -> {
            // Minimising needs the overlay permission; without it the screen stays open and only a
            // toast is shown.
            if (Settings.canDrawOverlays(this)) {
                finish();
                SoundFloatBoxView.getInstance().showBoxFloatView();
            } else {
                ToastUtil.showToast("请先开启悬浮窗权限");
            }
        });
        refreshState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True when the user comes back from the bubble: the bubble is hidden, which also drops
        // its own time listener, and the timer is pointed back at this screen's label.
        if (AgoraCallProxy.getInstance().isShowFloatBox()) {
            SoundFloatBoxView.getInstance().hideBoxFloatView();
            AgoraCallProxy.getInstance().setTimeCallBack(timeListener);
        }
    }

    /** Ringing shows answer (incoming only) and cancel; connected shows the call controls. */
    private void refreshState() {
        // Example: an outgoing call still ringing (isFromLocal true, state not 1) shows the
        // ringing layout without the answer button and the waiting hint; an incoming one shows the
        // answer button and the invitation hint; state 1 shows the call controls and the in-call
        // hint.
        boolean connected = AgoraCallProxy.getInstance().getCallState() == 1;
        bind.layoutNotCall.setVisibility(connected ? View.GONE : View.VISIBLE);
        bind.layoutCalling.setVisibility(connected ? View.VISIBLE : View.GONE);
        bind.tvAccept.setVisibility(AgoraCallProxy.getInstance().isFromLocal() ? View.GONE : View.VISIBLE);
        bind.tvHint.setText(connected ? "通话中" : AgoraCallProxy.getInstance().isFromLocal() ? "正在等待对方接听..." : "邀请你语音通话");
    }

    /** As the video screen does, the server takes the answer first (call_type 1: voice); a refusal shows its message. */
    private void answer() {
        // Without microphone permission nothing is sent; the user only sees the permission tip.
        PermissionUtils.checkSoundPermission(this, granted -> {
            if (!granted) {
                ToastUtil.showToast(CallConstants.SOUND_PERMISSION_TIP);
                return;
            }
            // Only after the server accepts does the RTM answer go out, and only after that
            // succeeds does this side join the voice channel. No onError is overridden here, so a
            // failed request leaves the screen ringing.
            OkGo.<LzyResponse<CallAnswerBean>>post("https://api.videochat.example/index/v1_2_2/call/answer")
                    .params("caller_user_id", AgoraCallProxy.getInstance().getToUserId())
                    .params("call_type", 1)
                    .params("from_sys", AgoraCallProxy.getInstance().getFormSystem())
                    .tag(this)
                    .execute(new JsonCallback<LzyResponse<CallAnswerBean>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<CallAnswerBean>> response) {
                            AgoraCallProxy.getInstance().answerCall(new ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    AgoraCallProxy.getInstance().joinSoundCall();
                                    // The RTM result may arrive off the main thread, so the layout
                                    // switch is posted to the UI thread.
                                    runOnUiThread(SoundCallActivity.this::refreshState);
                                }

                                @Override
                                public void onFailure(ErrorInfo errorInfo) {
                                    // A failed RTM answer closes the screen, also on the UI
                                    // thread.
                                    runOnUiThread(SoundCallActivity.this::finish);
                                }
                            });
                        }
                    });
        });
    }

    private void hangUp() {
        // Both outcomes close the screen, so a failed hang-up never leaves it open.
        AgoraCallProxy.getInstance().handUpAllCall(new HangUpCallback() {
            @Override
            public void onError() {
                finish();
            }

            @Override
            public void onSuccess() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AgoraCallProxy.getInstance().clearRtmCallListener(this);
        AgoraCallProxy.getInstance().clearIRtcListener(rtcListener);
        AgoraCallProxy.getInstance().clearTimeCallBack(timeListener);
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        // The peer accepted this side's outgoing call: this side joins the voice channel and
        // switches to the call controls.
        AgoraCallProxy.getInstance().joinSoundCall();
        refreshState();
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        finish();
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
        ToastUtil.showToast("对方未接听");
        finish();
    }

    /**
     * Delivery to the peer changes nothing; the screen keeps ringing until accepted, refused,
     * cancelled or failed.
     */
    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        ToastUtil.showToast("对方已拒绝");
        finish();
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        // Only the layout changes here; joining the channel for an incoming call happens in
        // answer's success path.
        refreshState();
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        ToastUtil.showToast("对方已取消");
        finish();
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
        finish();
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
    }
}

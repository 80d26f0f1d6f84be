/*
 * Runs the waiting screen shared by the matching call screens, which supply the tip, the bubble
 * and the way to fetch another peer. init registers this activity as the RTM call listener on
 * AgoraCallProxy, and onDestroy clears it again. A subclass places calls through call(), and the
 * proxy's invitation callbacks decide what follows: acceptance joins the channel and opens the
 * sound or video screen, while refusal runs nextCall. Shrinking needs overlay permission and
 * finishes before the bubble shows. Cancel hangs up all calls and finishes on either outcome.
 */
package com.selneren.app.ui.fastMatch;

import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.db.ConversationBean;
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
 * The waiting screen of a call to a peer the server picks (fast match, follow-heart): calls the peer, calls the next
 * one after a refusal (nextCall), opens the call screen on acceptance; it can shrink into its bubble or hang up.
 */
public abstract class CallWaitingActivity extends BaseActivity implements RtmCallEventListener {

    /**
     * 0 means voice, any other value video; subclasses must set it before super.init and before
     * call() reads it.
     */
    protected int callType;

    /**
     * Read once in init for the tip label.
     */
    protected abstract String tip();

    /**
     * Runs right after finish(), so the bubble has to carry on without this screen.
     */
    protected abstract void showBubble();

    /**
     * Runs on each refusal, so it must fetch and call a fresh peer.
     */
    protected abstract void nextCall();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_match;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_tip)).setText(tip());
        // With no stored profile the avatar is left unset rather than loaded.
        if (Shareds.getInstance().getMyInfo() != null) {
            ImageLoadeUtils.loadImage(this, Shareds.getInstance().getMyInfo().getAvatar(), (ImageView) findViewById(R.id.iv_head));
        }
        // Registered before any call goes out so that every invitation callback for the call
        // reaches this screen.
        AgoraCallProxy.getInstance().setRtmCallListener(this);
        findViewById(R.id.iv_small).setOnClickListener(v -> {
            // Without the permission the screen stays open with a toast, because a bubble could
            // not be drawn.
            if (!Settings.canDrawOverlays(this)) {
                ToastUtil.showToast("请先开启悬浮窗权限");
                return;
            }
            finish();
            showBubble();
        });
        // Both the error and the success path finish, so cancel always closes the screen.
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
        // Pairs with the registration in init.
        AgoraCallProxy.getInstance().clearRtmCallListener(this);
    }

    /** Calls the peer the server picked, by voice (callType 0) or video. */
    protected void call(ConversationBean user, int coin, int supportFace, int from) {
        // The voice path ignores coin and supportFace; the video path sets the face flag on the
        // proxy before sending, so the call carries it.
        if (callType == 0) {
            AgoraCallProxy.getInstance().sendSoundCall(user, from);
        } else {
            AgoraCallProxy.getInstance().setSupportFace(supportFace == 1);
            AgoraCallProxy.getInstance().sendVideoCall(coin, user, from);
        }
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        // Branches on the proxy's call type, not on the callType field.
        if (AgoraCallProxy.getInstance().getCallType() == CallConstants.CALL_TYPE_SOUND) {
            AgoraCallProxy.getInstance().joinSoundCall();
            ActivityUtils.startActivity(SoundCallActivity.class);
        } else {
            AgoraCallProxy.getInstance().joinVideoCall();
            ActivityUtils.startActivity(VideoCallActivity.class);
        }
        // Finishing keeps the waiting screen from staying under the call screen.
        finish();
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        // Chains straight to another peer; the canceled and failure callbacks below do nothing.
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

/*
 * Floating bubble shown while fast matching runs. showBoxFloatView inflates a rotating avatar with
 * a wave effect, starts a one-second tick timer, observes MessageEvent, registers itself as the
 * RTM call listener, and shows the window. Each refusal of the outgoing invitation, and each
 * change_host_for_new event, asks the server for a new match and places a voice or video call
 * according to callType. An accepted fast-match invitation opens the matching call screen. After
 * 180 ticks the timer hangs up all calls unless the call state is 1, and hideBoxFloatView tears
 * down the bubble and clears the singleton.
 */
package com.selneren.app.ui.fastMatch;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.bean.message.CallBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.CallConstants;
import com.selneren.app.eventbean.EventBean;
import com.selneren.app.ui.video.VideoCallActivity;
import com.selneren.app.ui.voice.SoundCallActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.view.CirImageView;
import com.selneren.app.view.ExtendWaveView;
import com.selneren.app.view.floatWindow.BaseFloatView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.request.PostRequest;
import callback.HangUpCallback;
import log.Logger;
import annotation.ContextParam;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;

import java.util.Observable;
import java.util.Observer;

public class FastFloatBoxView extends BaseFloatView implements Observer, RtmCallEventListener {
    /**
     * The timer handler acts on this message code and ignores any other.
     */
    private static final int MSG_TICK = 0x0C;
    /**
     * Created lazily; hideBoxFloatView sets it back to null, so the next getInstance builds a
     * fresh bubble.
     */
    private static FastFloatBoxView instance;
    @BindView(R.id.wave_view)
    ExtendWaveView waveView;
    @BindView(R.id.iv_head)
    CirImageView mIvHead;

    private int callType;
    private ObjectAnimator rotateAnimator;
    /**
     * Ticks since setupListeners, one per second; the timeout branch runs once this reaches 180 (3
     * * 60).
     */
    private int elapsedSeconds = 0;
    /**
     * The no-argument Handler constructor ties the handler to the Looper of the thread that
     * constructs this view.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @ContextParam Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TICK) {
                // Once the bubble is no longer showing, pending ticks are dropped and the timer
                // stops.
                if (!isShowing) {
                    removeCallbacksAndMessages(null);
                    return;
                }
                Logger.d("  countTime = " + elapsedSeconds);
                // Trace: the counter starts at 0 and the first tick comes after 1 s, so tick k
                // sees k-1. Tick 181, about 181 s in, sees 180 and takes the else branch.
                if (elapsedSeconds < 3 * 60) {
                    elapsedSeconds++;
                    sendEmptyMessageDelayed(MSG_TICK, 1000);
                } else {
                    if (isShowing && contentView != null) {
                        // In call state 1 the hang-up is skipped and the bubble stays up, though
                        // the timer still stops below.
                        if (AgoraCallProxy.getInstance().getCallState() != 1) {
                            AgoraCallProxy.getInstance().handUpAllCall(null);
                            hideBoxFloatView();
                        }
                    }
                    // The timer stops here in both cases and is restarted only by setupListeners.
                    removeCallbacksAndMessages(null);
                }
            }
        }
    };

    public FastFloatBoxView(Context context) {
        super(context);
    }

    public static FastFloatBoxView getInstance() {
        if (instance == null) {
            synchronized (FastFloatBoxView.class) {
                if (instance == null) {
                    // Built on the application context, so the bubble does not depend on any one
                    // activity.
                    instance = new FastFloatBoxView(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    private void setupListeners() {
        // The counter is reset before the first tick is scheduled one second out, so each show
        // gets a full 180-tick window.
        elapsedSeconds = 0;
        //开始计时开始
        timerHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
        MessageEvent.getInstance().addObserver(FastFloatBoxView.this);
        AgoraCallProxy.getInstance().setRtmCallListener(FastFloatBoxView.this);
        setOnFloatClickListener(new OnFloatClickListener() {
            @Override
            public void onClick() {
                // When isFastClick returns false the tap is ignored. Otherwise the bubble is
                // hidden before FastMatchActivity reopens with the stored call type.
                if (!ClickUtils.isFastClick()) return;
                Logger.d(" onClick ");
                hideBoxFloatView();
                FastMatchActivity.toActivity(CallStore.getInstance().getCallType(), true, "");
            }
        });
    }

    private void startRotation() {
        // 初始化动画
        if (rotateAnimator == null) {
            // The animator is built once and reused on later starts. It turns the avatar once
            // every 5000 ms, linearly, repeating without end, and hideBoxFloatView only cancels
            // it.
            rotateAnimator = ObjectAnimator.ofFloat(mIvHead, "rotation", 0f, 360f);
            rotateAnimator.setDuration(5000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        rotateAnimator.start();
    }

    private void initUI() {
        // The layout is inflated with the application context and no parent. ButterKnife.bind must
        // come before startRotation and setupWaveAndAvatar, because both use mIvHead and waveView.
        contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_float_box_heart, null);
        ButterKnife.bind(this, contentView);
        startRotation();
        setupWaveAndAvatar();
    }

    /**
     * 初始化显示效果
     */
    private void setupWaveAndAvatar() {
        waveView.setColor(Color.parseColor("#7852C8"));
        waveView.setDuration(5000L);
        waveView.setStyle(Paint.Style.FILL);
        waveView.start();
        LoginBean.UserInfoBean userInfoBean = Shareds.getInstance().getMyInfo();
        // Without saved user info no avatar is requested, and mIvHead keeps what the layout gives
        // it.
        if (userInfoBean != null) {
            ImageLoadeUtils.loadImage(userInfoBean.getAvatar(), mIvHead);
        }
    }

    /**
     * Posts call_type to the match endpoint, tagged with this view. Errors are only logged, and so
     * are exceptions while building the request, so no further match is tried in those cases.
     */
    private void nextCall() {
        try {
            Logger.d(" nextCall = " + callType);
            PostRequest<LzyResponse<CallBean>> request = OkGo.<LzyResponse<CallBean>>post("https://api.server.example/index/v1_2_2/call/match")
                    .params("call_type", callType, new boolean[0])
                    .tag(FastFloatBoxView.this);
            request.execute(new JsonCallback<LzyResponse<CallBean>>() {
                @Override
                public void onError(Response<LzyResponse<CallBean>> response) {
                    super.onError(response);
                    Logger.d(" onError -->> ");
                }

                @Override
                public void onSuccess(Response<LzyResponse<CallBean>> response) {
                    Logger.d(" onSuccess -->> ");
                    // A result that arrives after the bubble is gone, or has an empty body or no
                    // data, is dropped without placing a call.
                    if (contentView == null) return;
                    if (!isShowing) return;
                    if (response == null || response.body() == null || response.body().data == null) return;
                    CallStore.getInstance().setCallBean(response.body().data);
                    // With callType 0 a voice call goes to the matched user. Any other value sets
                    // face support from support_face == 1, then sends a video call carrying the
                    // returned coin.
                    if (callType == 0) {
                        AgoraCallProxy.getInstance().sendSoundCall(response.body().data.getUser_info(), CallConstants.FROM_FAST_MATCH);
                    } else {
                        //只管传恋人信息和金币
                        CallBean callBean = response.body().data;
                        AgoraCallProxy.getInstance().setSupportFace(callBean.getSupport_face() == 1);
                        AgoraCallProxy.getInstance().sendVideoCall(callBean.getCoin(), callBean.getUser_info(), CallConstants.FROM_FAST_MATCH);
                    }

                }
            });
        } catch (Exception e) {
            Logger.d("  Exception = " + e.toString());
        }
    }

    /**
     * Teardown runs in this order: the observer is removed, the timer cleared, the rotation
     * cancelled, the wave stopped and the window dismissed. Nulling instance makes the next
     * getInstance create a new bubble.
     */
    public void hideBoxFloatView() {
        Logger.d(" hideBoxFloatView -->> ");
        MessageEvent.getInstance().deleteObserver(this);
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        if (waveView != null) {
            if (waveView.isRunning()) {
                waveView.stopImmediately();
            }
        }
        dismiss();
        instance = null;
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        Logger.d(" onLocalInvitationAccepted -->>  ");
        //A被接受
        if (AgoraCallProxy.getInstance().getCallFrom() == CallConstants.FROM_FAST_MATCH) {
            if (AgoraCallProxy.getInstance().getCallType() == CallConstants.CALL_TYPE_SOUND) {
                AgoraCallProxy.getInstance().joinSoundCall();
                ActivityUtils.startActivity(SoundCallActivity.class);
                hideBoxFloatView();
            } else {
                AgoraCallProxy.getInstance().joinVideoCall();
                ActivityUtils.startActivity(VideoCallActivity.class);
                hideBoxFloatView();
            }
        }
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
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        Logger.d(" onLocalInvitationRefused -->>  ");
        //A被拒绝
        Logger.d(" callType =  " + AgoraCallProxy.getInstance().getCallType());
        // A refusal that arrives after the bubble is gone is ignored; otherwise the next match is
        // requested at once.
        if (contentView == null) {
            Logger.d("  isFinishing -->> ");
            return;
        }
        if (!isShowing) {
            Logger.d("  isFinishing -->> ");
            return;
        }
        //调取下一次
        nextCall();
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

    public void showBoxFloatView() {
        // callType is captured from CallStore here and used by every later nextCall. initUI must
        // run before setupListeners and show, since the listeners and window need the inflated
        // contentView.
        callType = CallStore.getInstance().getCallType();
        Logger.d("  showBoxFloatView -->> ");
        initUI();
        setupListeners();
        show();
    }

    @Override
    public void update(Observable observable, Object arg) {
        Logger.d("  透传 update -->> ");
        // Only an EventBean with change_host_for_new set acts. All calls are hung up, and nextCall
        // runs whether the hang-up reports success or error.
        if (contentView == null) return;
        if (!isShowing) return;
        if (arg == null) return;
        if (arg instanceof EventBean) {
            EventBean bean = (EventBean) arg;
            Logger.d(" 透传 bean = " + bean.isChange_host_for_new());
            if (bean.isChange_host_for_new()) {
                AgoraCallProxy.getInstance().handUpAllCall(new HangUpCallback() {
                    @Override
                    public void onError() {
                        Logger.d(" onError ");
                        nextCall();
                    }

                    @Override
                    public void onSuccess() {
                        Logger.d(" onSuccess ");
                        nextCall();
                    }
                });
            }
        }
    }

}

/*
 * Shows a floating bubble with the user's spinning avatar and a wave while a quick-match call is
 * being dialled, and drives the redial loop behind it. showBoxFloatView stores the call type,
 * inflates and binds the layout and starts the animations. initEvents then starts a one-second
 * timer, subscribes to MessageEvent and takes over the RTM call listener before show() runs. A
 * refused invitation or a host-change event hangs up and asks the server for a new peer through
 * quickCall, whose reply feeds startCall; an accepted invitation opens the call screen. After 180
 * ticks the timer hangs up unless the call state is 1, and hideBoxFloatView undoes the setup and
 * drops the singleton.
 */
package com.selneren.app.ui.fllowCall;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.bean.db.ConversationBean;
import com.selneren.app.bean.fllow.FllowHeartCallBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.bean.main.MessageEvent;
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

import callback.HangUpCallback;
import log.Logger;
import com.lzy.okgo.cache.CacheMode;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;

import java.util.Observable;
import java.util.Observer;

public class FllowHeartBoxView extends BaseFloatView implements Observer , RtmCallEventListener{
    /**
     * What-code of the once-per-second tick message.
     */
    private static final int MSG_COUNT = 12;
    private static FllowHeartBoxView instance;

    /**
     * 0 sends a voice call and 1 a video call in startCall; set by showBoxFloatView and reused by
     * every quickCall and by the click that reopens the call page.
     */
    private int callType;

    @BindView(R.id.wave_view) ExtendWaveView waveView;
    @BindView(R.id.iv_head) CirImageView mIvHead;


    /**
     * Built once per instance and restarted on each start call.
     */
    private ObjectAnimator rotateAnimator;

    public FllowHeartBoxView(Context context) {
        super(context);
    }


    public static FllowHeartBoxView getInstance() {
        if (instance == null) {
            synchronized (FllowHeartBoxView.class) {
                if (instance == null) {
                    // Uses the application context, since the bubble is not tied to any Activity.
                    instance = new FllowHeartBoxView(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }


    /**
     * Seconds elapsed since initEvents, counted by the handler.
     */
    private int countTime = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the instance, so
     * getInstance must run on a thread that has a Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_COUNT) {
                // Stops ticking once the bubble is no longer shown, even if pending messages were
                // not cleared.
                if (!isShow) {
                    removeCallbacksAndMessages(null);
                    return;
                }

                Logger.d("  countTime = " + countTime);
                // Each tick reschedules itself one second later; the hang-up branch runs on the
                // tick after the count reaches 180, about three minutes in.
                if (countTime < 3 * 60) {
                    countTime++;
                    sendEmptyMessageDelayed(MSG_COUNT, 1000);

                } else {
                    //3分钟倒计时 挂断
                    if (isShow && contentView != null && (AgoraCallProxy.getInstance().getCallState() != 1)) {
                        AgoraCallProxy.getInstance().handUpAllCall(null);
                        hideBoxFloatView();
                    }
                    removeCallbacksAndMessages(null);
                }
            }

        }
    };

    private void initEvents() {
        // Resetting the count gives a reshown bubble a fresh three-minute window.
        countTime = 0;
        handler.sendEmptyMessageDelayed(MSG_COUNT, 1 * 1000);
        MessageEvent.getInstance().addObserver(this);
        // Replaces the proxy's RTM listener, so invitation results arrive here from now on.
        AgoraCallProxy.getInstance().setRtmCallListener(this);
        setOnFloatClickListener(new OnFloatClickListener() {
            @Override
            public void onClick() {
                // Taps rejected by ClickUtils.isFastClick are dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                Logger.d(" onClick ");
                // The bubble is hidden before FllowHeartCallActivity opens with the same call
                // type.
                hideBoxFloatView();
                FllowHeartCallActivity.toActivity(callType, true);
            }
        });
    }

    private void startRotateAnimation() {
        if (rotateAnimator == null) {
            // One full turn every five seconds, linear and repeating without end (repeat count
            // -1).
            rotateAnimator = ObjectAnimator.ofFloat(mIvHead, "rotation", 0, 360);
            rotateAnimator.setDuration(5000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(-1);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        rotateAnimator.start();
    }


    private void startWaveAnimation() {

        waveView.setColor(Color.parseColor("#7852C8"));
        waveView.setDuration(5 * 1000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.start();

        LoginBean.UserInfoBean myInfo = Shareds.getInstance().getMyInfo();
        if (myInfo != null) {
            // The avatar is loaded only when stored user info exists; otherwise the default image
            // stays.
            ImageLoadeUtils.loadImage(myInfo.getAvatar(), mIvHead);
        }
    }


    private void initUI() {
        contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_float_box_heart, null);
        // Binding must precede the animations, because they use waveView and mIvHead, which
        // ButterKnife fills.
        ButterKnife.bind(this, contentView);
        startRotateAnimation();
        startWaveAnimation();
    }

    /**
     * Unsubscribes, clears pending ticks, stops both animations, dismisses and clears the
     * singleton. It neither hangs up nor resets the RTM listener; callers that need a hang-up do
     * it themselves.
     */
    public void hideBoxFloatView() {
        Logger.d(" hideBoxFloatView -->> ");
        MessageEvent.getInstance().deleteObserver(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        if (waveView != null && waveView.isRunning()) {
            waveView.stopImmediately();
        }
        dismiss();
        // Nulling the instance makes the next getInstance build a new view, so old bindings and
        // the animator are not reused.
        instance = null;
    }

    @OnClick({R.id.iv_voice_close})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_voice_close) {
            // The guard keeps a tap after hiding from hanging up again.
            if (isShow && contentView != null) {
                hideBoxFloatView();
                AgoraCallProxy.getInstance().handUpAllCall(null);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        Logger.d("  透传  -->> ");
        if (arg != null && arg instanceof EventBean) {
            EventBean eventBean = (EventBean) arg;
            // Both host-change flags lead to the same redial.
            if (eventBean.isChange_host_for_new()) {
                nextCall();
            } else if (eventBean.isMsg_change_host_for_quick()) {
                nextCall();
            }
        }
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {

    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        Logger.d(" onLocalInvitationCanceled -->>  ");
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
        Logger.d(" onLocalInvitationFailure -->>  ");
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {
        Logger.d(" onLocalInvitationRefused -->>  ");
        // A refusal triggers a redial only while the bubble is showing.
        if (isShow && contentView != null) {
            nextCall();
        }

    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {
        // Ignores acceptance that arrives after the bubble was hidden by the timer or the close
        // icon.
        if (!isShow || contentView == null) {
            Logger.d(" isShow = " + isShow);
            return;
        }
        Logger.d(" onLocalInvitationAccepted -->>  ");
        // Only quick-match calls are handled: voice joins the sound call, anything else joins the
        // video call. Calls from any other origin leave the bubble showing.
        if (AgoraCallProxy.getInstance().getCallFrom() == CallConstants.CALL_FROM_QUICK) {
            if (AgoraCallProxy.getInstance().getCallType() == CallConstants.CALL_TYPE_SOUND) {
                AgoraCallProxy.getInstance().joinSoundCall();
                com.blankj.utilcode.util.ActivityUtils.startActivity(SoundCallActivity.class);
                hideBoxFloatView();

            } else {
                AgoraCallProxy.getInstance().joinVideoCall();
                com.blankj.utilcode.util.ActivityUtils.startActivity(VideoCallActivity.class);
                hideBoxFloatView();
            }
        }
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {

    }

    public void nextCall() {
        // Redials whether the hang-up succeeded or failed, so a failed hang-up does not stop the
        // loop.
        AgoraCallProxy.getInstance().handUpAllCall(new HangUpCallback() {
            @Override
            public void onError() {
                quickCall();
            }

            @Override
            public void onSuccess() {
                quickCall();
            }
        });
    }

    public void quickCall() {
        Logger.d(  "startQuickCall -->> callType = " + callType);
        // Asks the server for the next peer for the current callType, bypassing the cache. Errors
        // are only logged, so dialling pauses until another refusal or host-change event arrives.
        OkGo.<LzyResponse<FllowHeartCallBean>>
                post("https://api.app.example/message/v1_1_0/quick_call")
                .params("call_type", callType + "")
                .cacheMode(CacheMode.NO_CACHE).execute(
                        new JsonCallback<LzyResponse<FllowHeartCallBean>>() {
                            @Override
                            public void onError(Response<LzyResponse<FllowHeartCallBean>> response) {
                                super.onError(response);
                                Logger.d(" onError -->> ");
                            }

                            @Override
                            public void onSuccess(Response<LzyResponse<FllowHeartCallBean>> response) {
                                Logger.d("  onSuccess = " + new Gson().toJson(response.body().data));
                                // A late reply that arrives after the bubble was hidden, or a
                                // reply without data, is dropped.
                                if (isShow && contentView != null) {
                                    if (response.body().data != null) {
                                        //开始通话啦
                                        startCall(response.body().data);
                                    }
                                }

                            }
                        });
    }

    /**
     * @param callType 1 视频 0音频
     */
    public void showBoxFloatView(int callType) {
        this.callType = callType;

        Logger.d("  showBoxFloatView -->> ");
        // The UI must be built first, because the timer, the listeners and show() all rely on
        // contentView.
        initUI();
        initEvents();
        show();
    }

    public void startCall(FllowHeartCallBean fllowHeartCallBean) {

        // Sends the invitation whose outcome comes back through the onLocalInvitation callbacks.
        // It returns silently if the peer or its IM account is missing. Type 1 also sets face
        // support from support_face == 1 and passes the coin value, and any type other than 0 or 1
        // sends nothing.
        ConversationBean user_info = fllowHeartCallBean.getUser_info();
        if (user_info == null) {
            //数据异常
            return;
        }
        if (TextUtils.isEmpty(user_info.getIm_account())) {
            //数据异常
            return;
        }
        if (callType == 0) {
            //发送呼叫
            //音频通话

            AgoraCallProxy.getInstance().sendSoundCall(user_info, CallConstants.CALL_FROM_QUICK);

        } else if (callType == 1) {
            //视频通话
            AgoraCallProxy.getInstance().setSupportFace(fllowHeartCallBean.getSupport_face() == 1);
            AgoraCallProxy.getInstance().sendVideoCall(fllowHeartCallBean.getCoin(), fllowHeartCallBean.getUser_info(), CallConstants.CALL_FROM_QUICK);
        }
    }
}

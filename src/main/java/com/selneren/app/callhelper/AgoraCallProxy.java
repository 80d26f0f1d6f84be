/*
 * A single shared instance runs one-to-one voice and video calls. It uses RTM invitations for
 * signalling, the RTC engine for media, server HTTP calls for hangup and status polling, a
 * websocket during the call, a call timer, a content-inspection countdown and chat hint messages.
 * An outgoing call runs sendSoundCall/sendVideoCall, then beginOutgoingCall, then sendInvitation,
 * then PeersStatusCallback, then sendInvitationToPeer. An incoming call enters through
 * onRemoteInvitationReceived and answerCall, and both sides then join through
 * joinSoundCall/joinVideoCall. onUserJoined starts the timer, and handUpAllCall or
 * userLeaveChannel ends in resetData. Invitation state is changed under `lock`, and sessionSeq is
 * incremented on each resetData and each new invitation so that late callbacks from an earlier
 * episode are dropped.
 */
package com.selneren.app.callhelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.selneren.app.MyApplication;
import com.selneren.app.bean.base.CallStateBean;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.call.EndCallBean;
import com.selneren.app.bean.call.RefreshCallBean;
import com.selneren.app.bean.db.ConversationBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.bean.message.CustomTellHintBean;
import com.selneren.app.bean.message.CustomTellHintMessage;
import com.selneren.app.bean.message.CustomVideoHintBean;
import com.selneren.app.bean.message.CustomVideoHintMessage;
import com.selneren.app.bean.message.Message;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.event.CallEvaluateEvent;
import com.selneren.app.event.LeakCallEvent;
import com.selneren.app.ui.fastMatch.FastMatchActivity;
import com.selneren.app.ui.fllowCall.FllowHeartCallActivity;
import com.selneren.app.ui.video.VideoCallActivity;
import com.selneren.app.ui.video.VideoFloatBoxView;
import com.selneren.app.ui.voice.SoundCallActivity;
import com.selneren.app.ui.voice.SoundFloatBoxView;
import com.selneren.app.utils.LogFileUtils;
import com.selneren.app.utils.PushUtil;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.SoundUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.Utils;
import com.selneren.app.websocket.WebSocketClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import callinfo.CallInfoCache;
import app.network.ApiConfig;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.video.ContentInspectConfig;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import listener.CallStateListener;
import callback.HangUpCallback;
import log.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AgoraCallProxy implements RtmCallEventListener {
    private static final String LOG_PREFIX = " AgoraProxy -->> ";
    /**
     * Created lazily by getInstance; the call state, listeners and timers below are shared by
     * every screen through this one object.
     */
    private static AgoraCallProxy instance;
    /**
     * Static, and also the busy guard for startYellowTime: a new countdown starts only after this
     * has reached zero, and stopYellowTime forces it to zero.
     */
    private static int yellowTimeLeft;  //黄色消息倒计时的时间
    /**
     * Peer IM account of the outgoing invitation cancelled in handUpAllCall; together with
     * cancelledChannelId and cancelledFrom it lets a late onLocalInvitationCanceled write the
     * cancel hint into the right chat. clearPendingInvitation clears it; resetData does not.
     */
    private String cancelledAccount;
    /**
     * Package-visible so PeersStatusCallback can log in again during a retry; it stays null until
     * initAgoraProxy succeeds, and most RTM operations here check it for null first.
     */
    RtmClient rtmClient;
    /**
     * Created by startWebSocket when the call timer starts, and closed and dropped by
     * stopWebSocket during resetData.
     */
    WebSocketClient wsClient;
    /**
     * Held while the invitation markers, pending flags, callState writes and sessionSeq are read
     * or changed together; package-visible because PeersStatusCallback synchronizes on it too.
     */
    final Object lock = new Object();
    /**
     * Each async step captures the value current when it was launched and acts only while it still
     * matches. Example: sendInvitation takes seq 6; if a hangup runs resetData first, sessionSeq
     * becomes 7 and the delayed status-query callback for 6 sends nothing.
     */
    long sessionSeq = 0; // stale episode invalidation
    /**
     * Cleared by resetData; joinChannel reads it to decide whether the custom video track is
     * published.
     */
    private boolean openPrivate;
    private RtcEngine rtcEngine;
    /**
     * The single screen-level RTC listener; engine events are forwarded to it through mainHandler
     * and dropped while it is null.
     */
    private IRtcEngineEventHandler rtcListener;
    /**
     * The single screen-level RTM listener fed by the notify* helpers; an accept that arrives
     * while it is null is cached for setRtmCallListener.
     */
    private RtmCallEventListener rtmCallListener;
    /**
     * The outgoing invitation of the current episode, which handUpAllCall cancels while the call
     * is ringing; resetData clears it.
     */
    private LocalInvitation localInvitation;
    /**
     * The incoming invitation of the current episode: answerCall accepts it and handUpAllCall
     * refuses it while still ringing; resetData clears it.
     */
    private RemoteInvitation remoteInvitation;
    private String toImAccount;
    private String channelId;  //频道id
    /**
     * Last RTM connection state from the client listener; this class only writes it.
     */
    private int connectionState;
    /**
     * Return code of the last leaveChannel. It is updated only when a channel had been joined, and
     * stopHttpConnectCall sends it to the server.
     */
    private int leaveStatus;
    /**
     * Compared with CALL_TYPE_SOUND / CALL_TYPE_VIDEO. beginOutgoingCall sets it, or incoming
     * invitation content does, and resetData leaves it alone so hangup reporting after a reset
     * still knows the type.
     */
    private int callType;
    /**
     * Sent in outgoing invitations and read back from incoming ones, where a missing key makes it
     * false; joinVideoCall picks the local video setup from it.
     */
    private boolean supportFace = true;
    private int toUserId;    //对方的用户id
    private String toNick;  //对方的昵称
    private String toAvatar;  //对方的头像
    /**
     * Seconds since the peer joined, incremented by the startDownTime task on its Timer thread and
     * zeroed by resetData.
     */
    private long elapsedSeconds;
    /**
     * Formatted copy of elapsedSeconds, written on the timer thread and read on the main thread by
     * pushTime.
     */
    private String timeText = "";
    private Timer downTimer;
    private TimerTask downTimerTask;
    private int callState = -1; // -1 空闲 0:通话准备 1:连接成功,通话中
    /**
     * Entry point that started the call, compared with the CallConstants FROM_* values. It decides
     * whether the call screen opens after sending, whether chat hints are written and which
     * call-record label is used; resetData sets it to 0.
     */
    private int callFrom;
    private int formSystem;
    private boolean local_audio_open = true;
    /**
     * Stays -1 until the engine reports a route; resetData sets it back to -1.
     */
    private int audioRoute = -1;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only through setShowFloatBox; hideFloatBox and the zero-count hangup in
     * handleContentInspect act only while it is true.
     */
    private boolean floatBoxShown;
    private boolean speakerOpen = true;
    private boolean pendingCall;       // true while an outgoing invitation is being set up
    private String pendingChannelId; // invitation channelId during the pending window
    /**
     * Channel of the outgoing invitation already accepted: isSameLocalInvitation rejects repeats
     * for it, and notifyLocalAccepted caches only an accept for this channel.
     */
    private String localAcceptedChannelId;
    private long lastResetTime = 0; //上次重置通话的时间
    /**
     * Remote RTC uid from the last onUserJoined or onUserOffline; resetData zeroes it.
     */
    private int uid;
    /**
     * Copy of fromLocal taken at hangup, before resetData clears fromLocal.
     */
    private boolean isSender;
    /**
     * Handler given to RtcEngine.create. State flags are updated on the thread that delivers the
     * event, and screen-facing events are reposted through mainHandler to rtcListener.
     */
    private IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onContentInspectResult(int result) {
            super.onContentInspectResult(result);
            Logger.d(LOG_PREFIX, "  onContentInspectResult = " + result);
            Logger.d(LOG_PREFIX, "  是否开启鉴黄检测 check_break = " + checkBreakValue);
            // A zero checkBreakValue switches off all handling of inspection results, including
            // the toast and the countdown.
            if (checkBreakValue == 0) {
                return;
            }
            // Runs before the listener check, so the warning and countdown happen even when no
            // screen listener is registered.
            handleContentInspect(result);

            if (rtcListener != null && mainHandler != null) {
                try {
                    mainHandler.post(() -> postContentInspectResult(result));
                } catch (Exception e) {
                    // main handler or rtcListener destroyed mid-use
                }
            }
        }

        /** Deliver onContentInspectResult on the main thread. */
        private void postContentInspectResult(int result) {
            Logger.d(" onContentInspectResult -->>   handler.post  ");
            rtcListener.onContentInspectResult(result);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            Logger.d(LOG_PREFIX, "远端视频状态 onRemoteVideoStateChanged -->> state = " + state + " ,reason = " + reason + ",uid = " + uid);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.d(LOG_PREFIX, "  mIRtcEngineEventHandler -->> ");
                    if (rtcListener != null)
                        rtcListener.onRemoteVideoStateChanged(uid, state, reason, elapsed);
                }
            });
            // Only state 4 gives user feedback (a playback-failure toast); state 3 does nothing
            // here and every other state is logged.
            switch (state) {
                case 3:
                    break;
                case 4:
                    ToastUtil.showToast("远端视频流播放失败");
                    break;
                default:
                    Logger.d(LOG_PREFIX, "  onRemoteVideoStateChanged -->> state = " + state);
                    break;
            }
        }

        // Only logged; joinedChannel has already been set from joinChannel's return code.
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Logger.d(LOG_PREFIX, " onJoinChannelSuccess -->>  uid = " + uid);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            // Routing 1 marks the speaker as off and 3 or 4 mark it as on; any other value leaves
            // speakerOpen unchanged, while audioRoute always takes the new value.
            audioRoute = routing;
            Logger.d(LOG_PREFIX, " routing = " + routing);
            if (routing == 1) {
                speakerOpen = false;
            } else if (routing == 3 || routing == 4) {
                speakerOpen = true;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (rtcListener != null)
                        rtcListener.onAudioRouteChanged(routing);
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            Logger.d(LOG_PREFIX, " 对方接听成功 onUserJoined  uid = " + uid);
            // Flip state to 1 (connected) atomically under lock.
            synchronized (lock) {
                // Together with the two lines below, this closes the pending window:
                // isSameLocalInvitation then refuses late invitation events for this call, since
                // it rejects everything once callState is 1.
                setCallState(1);
                pendingChannelId = null;  // clear pending marker
                pendingCall = false;      // pending window closed
            }
            AgoraCallProxy.this.uid = uid;
            // Each join routes audio to the speaker and turns the microphone back on, overriding
            // earlier choices for this call.
            enableSpeaker(true); //用扬声器播放
            enableLocalAudio(true);
            SoundUtils.getInstance().setSteamVolume();
            // Remote video setup, the call timer (which also opens the websocket) and the listener
            // notice run on the main thread.
            mainHandler.post(() -> postUserJoined(uid, elapsed));
        }

        /**
         * Deliver onUserJoined on the main thread. Starts the call
         * timer and forwards the event to the registered listener.
         */
        private void postUserJoined(int uid, int elapsed) {
            AgoraVideoHelper.getInstance().setRemoteVideo(uid);  //设置远端视频
            // startDownTime counts from zero again, so a second onUserJoined in the same call
            // restarts the displayed time.
            startDownTime();  //开始通话计时
            if (rtcListener != null)
                rtcListener.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            Logger.d(LOG_PREFIX, " onUserOffline  -->>  uid =  " + uid + " reason = " + reason);
            AgoraCallProxy.this.uid = uid;
            // Only offline reasons 0 and 1 end the call; other reasons are logged and otherwise
            // ignored.
            if (reason == 0 || reason == 1) {
                mainHandler.post(() -> postUserOffline(uid, reason));
                // Runs on the engine's callback thread: userLeaveChannel resets state and reports
                // the hangup to the server right away, while the toast and listener notice wait in
                // the main queue.
                userLeaveChannel(); //自动挂断
            }
        }

        /**
         * Deliver onUserOffline on the main thread and notify the listener.
         */
        private void postUserOffline(int uid, int reason) {
            ToastUtil.showToast("对方已挂断通话");
            if (rtcListener != null)
                rtcListener.onUserOffline(uid, reason);
        }
    };
    /**
     * Countdown timer for the inspection warning; created on the first startYellowTime and
     * cancelled and dropped by stopYellowTime.
     */
    private Timer yellowTimer;
    private TimerTask yellowTimerTask;
    /**
     * Sent in outgoing invitations and overwritten from incoming ones. stopYellowTime restores it
     * to 1, so every resetData turns inspection handling back on.
     */
    private int checkBreakValue = 1; //是否开启鉴黄检测 1:是  0:否
    /**
     * Screen listener for countdown ticks, called on the main thread from handleContentInspect.
     */
    private CountdownListener yellowTimeListener; //黄色预警倒计时的时间变化

    // 通话计时与状态刷新回调
    private CallEventListener timeCallback;
    /**
     * True only between a successful joinChannel and leaveRtcChannel; the guards treat it, like
     * callState == 1, as proof of an active call.
     */
    private boolean joinedChannel;
    /**
     * True when this side sent the invitation. sendInvitation sets it, resetData clears it, and
     * userLeaveChannel copies it into isSender before the reset.
     */
    private boolean fromLocal;

    /**
     * Channel of the invitation cancelled in handUpAllCall. It outlives resetData so the late
     * cancel event for that episode can still be matched.
     */
    private String cancelledChannelId;
    private int cancelledFrom = -1;

    /**
     * Channel of the incoming invitation that is still ringing. Accept, cancel, failure, refusal,
     * local refusal and resetData clear it, and repeat events for the channel are then dropped.
     */
    private String remoteChannelId;

    /**
     * Channel of the incoming invitation already accepted; isPendingRemoteInvitation refuses
     * cancel, failure and refusal events for it.
     */
    private String remoteAcceptedChannelId;

    /**
     * An accept that arrived while no RTM listener was registered, held with its content until
     * setRtmCallListener delivers it; resetData clears both.
     */
    private LocalInvitation cachedInvitation;

    private String cachedInvitationContent;

    /**
     * callFrom copied at hangup, because resetData sets callFrom back to 0 before the server
     * report is sent.
     */
    private int stopFrom;

    /**
     * Holds the PARAM_CALL_PRICE value of an incoming invitation and is passed to
     * VideoCallActivity.start.
     */
    private int callDuration;


    /**
     * Shared pre-dial guard for both voice and video outgoing calls.
     * Rejects when a call is already connected or the engine has joined a
     * channel, and drops a duplicate call to the same peer; then claims the
     * pending flag and seeds callType / resetData / callFrom. Returns true
     * when the caller may proceed with sendInvitation; false to abort.
     */
    private boolean beginOutgoingCall(int newCallType, ConversationBean chatBean, int sender) {
        // Chosen under the lock but cancelled after the lock is released, so the RTM call is made
        // outside lock.
        LocalInvitation pendingInviteToCancel = null;
        synchronized (lock) {
            if (callState == 1 || joinedChannel) {
                Logger.d(LOG_PREFIX, "beginOutgoingCall ignored: already in active call");
                return false;
            }
            String newPeer = chatBean == null ? null : chatBean.getIm_account();
            // The duplicate check covers only calls started from the chat screen: a second call to
            // the same peer is dropped while the first is still pending or at state 0 with a
            // pending channel.
            if (sender == CallConstants.FROM_CHAT
                    && (pendingCall || (callState == 0 && !TextUtils.isEmpty(pendingChannelId)))
                    && !TextUtils.isEmpty(newPeer)
                    && newPeer.equals(toImAccount)) {
                Logger.d(LOG_PREFIX, "beginOutgoingCall ignored: duplicate call in progress for " + newPeer);
                return false;
            }
            // A stale pending invitation is cancelled below.
            if (!TextUtils.isEmpty(pendingChannelId) && localInvitation != null) {
                // Only an invitation that is still pending is cancelled. Its later cancel event
                // matches neither the new pendingChannelId nor the cancelled-episode markers
                // cleared below, so onLocalInvitationCanceled ignores it.
                pendingInviteToCancel = localInvitation;
            }
            // Forgetting the cancelled-episode markers means a silent cancel produces no UI notice
            // and no chat hint.
            clearPendingInvitation();
            pendingChannelId = null;
            // Set under the same lock as the duplicate check, so a second chat call to the same
            // peer sees it.
            pendingCall = true;
        }
        // Cancel the previous pending invitation silently before starting a new one.
        if (pendingInviteToCancel != null && rtmClient != null) {
            Logger.d(LOG_PREFIX, "Silently cancelling stale LocalInvitation channel=" + pendingInviteToCancel.getChannelId());
            // Null callback: the outcome of the silent cancel is not observed.
            rtmClient.getRtmCallManager().cancelLocalInvitation(pendingInviteToCancel, null);
        }
        // Set before resetData, which does not touch callType, so the new type survives the reset.
        callType = newCallType;
        // Ends any earlier episode: it increments sessionSeq, leaves the channel, stops timers and
        // clears pendingCall. That is why pendingCall is set again below.
        resetData();
        synchronized (lock) {
            callFrom = sender;
            pendingCall = true;
        }
        return true;
    }

    /**
     * Closes the match screens; onRemoteInvitationReceived calls it before opening the
     * incoming-call screen.
     */
    private void finishCallActivities() {
        ActivityUtils.finishActivity(FastMatchActivity.class);
        ActivityUtils.finishActivity(FllowHeartCallActivity.class);
    }

    /**
     * Forgets the cancelled-episode markers. resetData does not call it, so the markers last until
     * the next outgoing call, incoming call or matching cancel event.
     */
    private void clearPendingInvitation() {
        cancelledChannelId = null;
        cancelledAccount = null;
        cancelledFrom = -1;
    }

    /**
     * Closes the websocket and empties CallInfoCache, which startWebSocket filled; resetData calls
     * it.
     */
    private void stopWebSocket() {
        if (wsClient != null) {
            wsClient.stopConnect();
            wsClient = null;
        }
        CallInfoCache.get().clear();
    }

    /**
     * Stale-session-gated failure cleanup shared by the RTM
     * queryPeersOnlineStatus and sendLocalInvitation failure paths.
     * Clears pending flags, resets call data, and notifies the
     * caller if the episode is still current.
     */
    void handleInvitationFailure(long seq, final ResultCallback<Void> callback, final ErrorInfo errorInfo) {
        boolean current = false;
        synchronized (lock) {
            // Only the episode that issued the request may clear the pending flags, so a stale
            // failure cannot disturb a newer call.
            current = seq == sessionSeq;
            if (current) {
                pendingCall = false;
                pendingChannelId = null;
            }
        }
        if (current) {
            // Runs outside the lock and increments sessionSeq again, which makes any other
            // callback of this episode stale too.
            resetData();
            if (null != callback) {
                // The user callback runs on the main thread, where sendSoundCall/sendVideoCall
                // show the call-failed toast.
                mainHandler.post(() -> notifyCallFailure(callback, errorInfo));
            }
        }
    }

    /**
     * Hides the floating box that matches callType; floatBoxShown itself is left as it is.
     */
    private void hideFloatBox() {
        if (floatBoxShown) {
            if (callType == CallConstants.CALL_TYPE_SOUND)
                SoundFloatBoxView.getInstance().hideBoxFloatView(); //隐藏悬浮按钮
            else
                VideoFloatBoxView.getInstance().hideBoxFloatView();
        }
    }

    /**
     * Second step of an outgoing call, after beginOutgoingCall succeeded. Each early return clears
     * pendingCall itself, since no later callback will do it. On the normal path the invitation is
     * built and stored, and the actual send waits for the status query handled by
     * PeersStatusCallback.
     */
    private void sendInvitation(boolean isOpenPrivate, int callPrice, ConversationBean chatBean, ResultCallback<Void> callback) {
        if (null == chatBean) {
            synchronized (lock) { pendingCall = false; }  // clear pending flag before early return
            ToastUtil.showToast("获取对方信息失败");
            return;
        }
        if (Shareds.getInstance().getMyInfo() == null) {
            synchronized (lock) { pendingCall = false; }   // clear pending flag before early return
            ToastUtil.showToast("获取您的信息失败,请稍后再试");
            return;
        }
        if (TextUtils.isEmpty(chatBean.getIm_account())) {
            synchronized (lock) { pendingCall = false; }   // clear pending flag before early return
            ToastUtil.showToast("获取不到对方的聊天id");
            return;
        }
        String remoteUserId = chatBean.getIm_account();  //其实是IM ID
        Logger.d(LOG_PREFIX, " identify = " + remoteUserId);
        // Set before the rtmClient check, so after that early return it stays true until the next
        // resetData.
        fromLocal = true;
        if (null == rtmClient) {
            synchronized (lock) { pendingCall = false; }   // clear pending flag before early return
            ToastUtil.showToast("登录 Agora 失败");
            return;
        }
        String channelId;
        // The channel id joins both user ids and a timestamp with '|', and video calls add '|1'.
        // Example: user 12 calling user 34 gives "12|34|<timestamp>" for voice and
        // "12|34|<timestamp>|1" for video.
        if (callType == CallConstants.CALL_TYPE_SOUND) { // audio call
            channelId = Shareds.getInstance().getUserId() + "|" + chatBean.getUser_id() + "|" + Utils.currentTimeStamp();
        } else { // video call
            channelId = Shareds.getInstance().getUserId() + "|" + chatBean.getUser_id() + "|" + Utils.currentTimeStamp() + "|1";
        }
        Logger.d(LOG_PREFIX, " channelId = " + channelId);
        LocalInvitation localInvitation = rtmClient.getRtmCallManager().createLocalInvitation(chatBean.getIm_account());
        localInvitation.setChannelId(channelId);
        // The content carries this side's identity and call options under the CallConstants keys
        // that onRemoteInvitationReceived reads on the peer's device.
        JSONObject jsonObject = new JSONObject();
        try {
            LoginBean.UserInfoBean mineUser = Shareds.getInstance().getMyInfo();
            jsonObject.put(CallConstants.PARAM_IM_ACCOUNT, RongIMClient.getInstance().getCurrentUserId());
            jsonObject.put(CallConstants.PARAM_NICK_NAME, mineUser != null ? Shareds.getInstance().getMyInfo().getNick_name() : "");
            jsonObject.put(CallConstants.PARAM_AVATAR, mineUser != null ? Shareds.getInstance().getMyInfo().getAvatar() : "");
            jsonObject.put(CallConstants.PARAM_USER_ID, mineUser.getUser_id());
            jsonObject.put(CallConstants.PARAM_CALL_TYPE, callType);
            jsonObject.put(CallConstants.PARAM_CALL_FROM, callFrom);
            jsonObject.put(CallConstants.PARAM_SUPPORT_FACE, supportFace);
            jsonObject.put(CallConstants.PARAM_CHECK_BREAK, checkBreakValue);
            jsonObject.put(CallConstants.PARAM_OPEN_PRIVATE, isOpenPrivate); //是否是隐私模式
            jsonObject.put(CallConstants.PARAM_CALL_PRICE, callPrice);
            Logger.d(LOG_PREFIX, " jsonObject = " + jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(LOG_PREFIX, " Exception = " + e.toString());
        }
        localInvitation.setContent(jsonObject.toString());
        long seq;
        // All current-call fields switch to the new invitation in one locked step, and the
        // incremented sessionSeq becomes this episode's token.
        synchronized (lock) {
            setLocalInvitation(localInvitation); //保存呼叫邀请
            setChannelId(channelId);  //赋值频道ID
            setToImAccount(remoteUserId);
            setToNick(chatBean.getNick_name());
            setToAvatar(chatBean.getAvatar());
            setToUserId(chatBean.getUser_id());
            setCallState(0);
            // pendingCall was already set true by beginOutgoingCall
            // — no need to re-assert it here.
            pendingChannelId = channelId;
            // Clearing the accepted marker lets this channel's accept pass isSameLocalInvitation.
            localAcceptedChannelId = null;
            seq = ++sessionSeq;       // new session
        }

        Set<String> userList = new HashSet<>();
        // The query lists only the account from Shareds.getImAccount(); PeersStatusCallback logs
        // the result and sends the invitation whatever it says.
        userList.add(Shareds.getInstance().getImAccount());
        if (null != rtmClient) {
            // The callback carries the invitation, token and user callback, so the send or a login
            // retry happens only while this episode is still current.
            rtmClient.queryPeersOnlineStatus(userList, new PeersStatusCallback(this, localInvitation, seq, callback)); //查询在线状态后发送邀请
        } else {
            Logger.d(LOG_PREFIX, " mRtmClient = null");
            handleInvitationFailure(seq, callback, null);  // goes through session-gated helper
        }
    }

    /**
     * Reached from PeersStatusCallback or LoginRetryCallback. It sends the invitation unless
     * resetData or a newer invitation has moved sessionSeq on since the query started.
     */
    void sendInvitationToPeer(LocalInvitation localInvitation, long seq, final ResultCallback<Void> callback) {
        if (rtmClient == null) {
            handleInvitationFailure(seq, callback, null);
            return;
        }
        // Gate: the query callback may execute after a delay; confirm
        // that this callback still refers to the current session
        // before sending the actual invitation.
        synchronized (lock) {
            if (seq != sessionSeq) {
                Logger.d(LOG_PREFIX, "sendLocalInvitation skipped: stale sessionSeq=" + seq);
                return;
            }
        }
        rtmClient.getRtmCallManager().sendLocalInvitation(localInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void aVoid) {
                boolean current;
                synchronized (lock) {
                    current = seq == sessionSeq;
                    // Success only closes the pending window. pendingChannelId stays set so the
                    // peer's accept, refusal or failure can still be matched.
                    if (current) pendingCall = false;
                }
                if (current && null != callback) {
                    // For chat-started calls this success callback opens the call screen; it runs
                    // on the main thread and only for the current episode.
                    mainHandler.post(() -> deliverSuccess(callback, aVoid));
                }
            }

            /** Deliver sendLocalInvitation success on the main thread. */
            private void deliverSuccess(ResultCallback<Void> cb, Void aVoid) {
                cb.onSuccess(aVoid);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                handleInvitationFailure(seq, callback, errorInfo);
            }
        });
    }

    /**
     * Fills CallInfoCache with the call type ("1" for video, "0" otherwise) and both user ids. It
     * then connects a websocket whose client pings every 10 seconds, retries on connection failure
     * and is built to reconnect.
     */
    private void startWebSocket(Context context) {
        CallInfoCache.get().setCall_type(callType == CallConstants.CALL_TYPE_VIDEO ? "1" : "0");
        CallInfoCache.get().setFrom_account("" + Shareds.getInstance().getUserId());
        CallInfoCache.get().setTo_account("" + toUserId);

        final OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .pingInterval(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        wsClient = new WebSocketClient.WebSocketBuilder(context)
                .client(okHttpClient).needReconnect(true).wsUrl("ws://callapp.example").build();
        wsClient.startConnect();
    }

    /**
     * 开启鉴黄检测
     */
    private void enableContentInspect() {
        // One inspection module is configured. Enabling is attempted only when the engine exists,
        // and its return code is only logged; a caller-side video call enables it on accept, the
        // callee side on receipt.
        ContentInspectConfig config = new ContentInspectConfig();  //鉴黄检测
        config.extraInfo = "YourExtraInfo";
        config.moduleCount = 1;
        ContentInspectConfig.ContentInspectModule module = config.modules[0];
        module.type = 1;
        module.interval = 6; //鉴黄频率
        //开启鉴黄检测
        if (rtcEngine != null) {
            int isInspect = rtcEngine.enableContentInspect(true, config);
            Logger.d(LOG_PREFIX, " 开启视频鉴黄  isInspect = " + isInspect);
        }
    }

    private static void notifyCallFailure(final ResultCallback<Void> callback, final ErrorInfo errorInfo) {
        callback.onFailure(errorInfo);
    }

    /**
     * Runs on the main thread. With no RTM listener registered, the accept is cached only if the
     * call is still connected on this same accepted channel, so an accept from an episode that has
     * since been reset is dropped.
     */
    private void notifyLocalAccepted(final LocalInvitation mLocalInvitation, final String content) {
        RtmCallEventListener mRtmCallListener = rtmCallListener;
        if (mRtmCallListener != null) {
            mRtmCallListener.onLocalInvitationAccepted(mLocalInvitation, content);
        } else {
            // No listener yet: keep the accepted invitation for setRtmCallListener.
            Logger.d("  mRtmCallListener == null, caching accepted invitation");
            synchronized (lock) {
                if (callState == 1
                        && null != mLocalInvitation.getChannelId()
                        && mLocalInvitation.getChannelId().equals(localAcceptedChannelId)) {
                    cachedInvitation = mLocalInvitation;
                    cachedInvitationContent = content;
                }
            }
        }
    }

    /**
     * The notify* helpers below read rtmCallListener once into a local and skip the event when
     * none is registered; only accepts are cached for later delivery.
     */
    private void notifyLocalCanceled(final LocalInvitation mLocalInvitation) {
        RtmCallEventListener mRtmCallListener = rtmCallListener;
        if (mRtmCallListener != null) mRtmCallListener.onLocalInvitationCanceled(mLocalInvitation);
    }

    private void notifyLocalFailure(final LocalInvitation mLocalInvitation, final int errorCode) {
        RtmCallEventListener mRtmCallListener = rtmCallListener;
        if (mRtmCallListener != null) mRtmCallListener.onLocalInvitationFailure(mLocalInvitation, errorCode);
    }

    private void notifyLocalReceivedByPeer(final LocalInvitation mLocalInvitation) {
        RtmCallEventListener mRtmCallListener = rtmCallListener;
        if (mRtmCallListener != null) mRtmCallListener.onLocalInvitationReceivedByPeer(mLocalInvitation);
    }

    private void notifyLocalRefused(final LocalInvitation mLocalInvitation, final String content) {
        RtmCallEventListener mRtmCallListener = rtmCallListener;
        if (mRtmCallListener != null) mRtmCallListener.onLocalInvitationRefused(mLocalInvitation, content);
    }

    private void notifyRemoteAccepted(final RemoteInvitation remoteInvitation) {
        RtmCallEventListener mRtmCallListener = rtmCallListener;
        if (mRtmCallListener != null) mRtmCallListener.onRemoteInvitationAccepted(remoteInvitation);
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized AgoraCallProxy getInstance() {
        if (instance == null) {
            instance = new AgoraCallProxy();
        }
        return instance;
    }

    private void notifyRemoteCanceled(final RemoteInvitation remoteInvitation) {
        RtmCallEventListener mRtmCallListener = rtmCallListener;
        if (mRtmCallListener != null) mRtmCallListener.onRemoteInvitationCanceled(remoteInvitation);
    }

    private void notifyRemoteFailure(final RemoteInvitation remoteInvitation, final int errorCode) {
        RtmCallEventListener mRtmCallListener = rtmCallListener;
        if (mRtmCallListener != null)mRtmCallListener.onRemoteInvitationFailure(remoteInvitation, errorCode);
    }

    private void notifyRemoteReceived(final RemoteInvitation remoteInvitation) {
        RtmCallEventListener mRtmCallListener = rtmCallListener;
        if (mRtmCallListener != null) mRtmCallListener.onRemoteInvitationReceived(remoteInvitation);
    }

    private void notifyRemoteRefused(final RemoteInvitation remoteInvitation) {
        RtmCallEventListener mRtmCallListener = rtmCallListener;
        if (mRtmCallListener != null) mRtmCallListener.onRemoteInvitationRefused(remoteInvitation);
    }

    /** Deliver a cached accepted invitation if the listener is still the registered one. */
    private void notifyPendingAccepted(RtmCallEventListener listener, LocalInvitation invitation, String content) {
        // The listener may have been replaced or cleared between posting and running; in that case
        // the cached accept is dropped.
        if (rtmCallListener == listener) {
            listener.onLocalInvitationAccepted(invitation, content);
        }
    }

    /**
     * resetData calls it. leaveChannel runs only if joinChannel had succeeded; otherwise
     * leaveStatus keeps its earlier value, and that value is what stopHttpConnectCall reports.
     */
    private void leaveRtcChannel() {
        // Close the beauty gate before leaving the channel.
        CallBeautyManager.getInstance().setCallChannelJoined(false);
        if (joinedChannel && rtcEngine != null) {
            leaveStatus = rtcEngine.leaveChannel();
            joinedChannel = false;
            Logger.d(" leaveChannelStatus =  " + leaveStatus);
        }
        openPerView(false);  // local cleanup, unconditional
    }

    /**
     * A remote invitation is "same" only when both channel ID AND caller
     * ID match the current remote invitation.
     */
    private boolean isSameRemoteInvitation(RemoteInvitation invitation) {
        if (null == invitation) return false;
        String candidateChannel = invitation.getChannelId();
        // An empty marker means nothing is ringing, because the terminal events, handUpAllCall and
        // resetData clear it; then no invitation matches.
        if (TextUtils.isEmpty(remoteChannelId) || TextUtils.isEmpty(candidateChannel)) return false;
        if (!remoteChannelId.equals(candidateChannel)) return false;
        // Also require the same caller as the current remote invitation.
        return remoteInvitation != null &&
                TextUtils.equals(invitation.getCallerId(), remoteInvitation.getCallerId());
    }

    /** Same-session local invitation check. */
    private boolean isSameLocalInvitation(LocalInvitation invitation) {
        // Reads shared fields without locking; every call site in this class holds lock.
        if (null == invitation) return false;
        // Once connected or joined, late events are never treated as pending.
        if (callState == 1 || joinedChannel) return false;  // already accepted/joined — not pending
        String candidateChannel = invitation.getChannelId();
        if (TextUtils.isEmpty(pendingChannelId) || TextUtils.isEmpty(candidateChannel)) return false;
        if (candidateChannel.equals(localAcceptedChannelId)) return false;   // stale ACCEPTED duplicate
        // Match the current pending invitation by channel ID only.
        return pendingChannelId.equals(candidateChannel);
    }

    /** Same-session pending remote invitation check. */
    private boolean isPendingRemoteInvitation(RemoteInvitation invitation) {
        // Stricter than isSameRemoteInvitation; cancel, failure and refusal events use it, since
        // they only apply while the call is still ringing.
        if (callState == 1 || joinedChannel) return false;
        if (!isSameRemoteInvitation(invitation)) return false;
        // Ignore events for a channel that was already accepted.
        String acceptedChannel = remoteAcceptedChannelId;
        return !TextUtils.equals(invitation.getChannelId(), acceptedChannel);
    }

    /**
     * Posts LeakCallEvent on EventBus when an incoming call ends before it is answered (caller
     * cancel or invitation failure).
     */
    private void postLeakEvent() {
        EventBus.getDefault().post(new LeakCallEvent());
    }

    /**
     * Writes the finished-call hint with connect status 0, labelled by entry point. Example:
     * FROM_FAST_MATCH with 3 minutes writes "[速配]   3分钟"; a count of 0 or less always writes the
     * regular label with 1 minute.
     */
    private void saveCallRecord(int from, String im_account, int minute) {
        if (minute > 0) {
            if (from == CallConstants.FROM_RANDOM_CHAT) {
                setMessage(im_account, 0, "[随心聊]   " + minute + "分钟");
            } else if (from == CallConstants.FROM_DAILY_WELFARE) {
                setMessage(im_account, 0, "[天天福利]   " + minute + "分钟");
            } else if (from == CallConstants.FROM_FAST_MATCH) {
                setMessage(im_account, 0, "[速配]   " + minute + "分钟");
            } else {   //常规
                setMessage(im_account, 0, "[常规通话]   " + minute + "分钟");
            }
        } else {
            setMessage(im_account, 0, "[常规通话]  1分钟");
        }
    }

    //服务器返回的对鉴黄检测的处理
    private void handleContentInspect(int result) {
        // Results 2 and 3 show a warning toast. Result 3 also starts a 10-step countdown, and any
        // other result stops it, which also sets checkBreakValue back to 1.
        Logger.d(LOG_PREFIX, "  onContentInspectResult = " + result);
        if (result == 2 || result == 3) {
            ToastUtil.showToast("违规警告！");
        }
        if (result != 3) {
            getInstance().stopYellowTime();
        } else {
            // startYellowTime ignores this while a countdown is still running, so repeated 3
            // results do not restart it. Ticks come from the Timer thread and are reposted to the
            // main thread.
            getInstance().startYellowTime(10, new CountdownListener() {
                @Override
                public void getTime(int time) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d("  onInspectEvent  ", "  getTime =  " + time);
                            if (yellowTimeListener != null) {
                                yellowTimeListener.getTime(time);
                            }
                            // At zero, a call shown in the floating box is hung up here; otherwise
                            // reacting to zero is left to yellowTimeListener.
                            if (time == 0 && floatBoxShown) {
                                handUpAllCall(null);
                            }
                        }
                    });
                }
            });
        }
    }

    //取消呼叫后通知服务器挂断
    private void hangupHttp() {
        // Tells the server about a hangup before connection (cancel or refusal), sending the peer
        // id and call type "1" for video or "0" otherwise. The reply is only logged, and the
        // request is tagged with this instance.
        String callTypeValue = callType == CallConstants.CALL_TYPE_VIDEO ? "1" : "0";
        Logger.d(LOG_PREFIX, " stopHttpCall -->> toUserId = " + toUserId);
        OkGo.<LzyResponse<CommonBean>>post("https://api.callapp.example/index/hangup")
                .params("chat_user_id", "" + toUserId)
                .params("call_type", callTypeValue)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                        Logger.d("stopHttpCall -->> ", "onError");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        Logger.d("stopHttpCall -->> ", "onSuccess");
                    }
                });
    }

    /**
     * Called after a successful hangup report.
     */
    private void uploadLog() {
        LogFileUtils.putLogFile();
    }

    /**
     * Acts only while the screen is off. ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, the
     * lock is released at once, and ON_AFTER_RELEASE keeps the screen on for a short while after
     * release.
     */
    private void wakeScreen(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!powerManager.isInteractive()) {
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "bright");
            wakeLock.acquire(600000L);
            wakeLock.release();
        }
    }

    //被叫接听
    public void answerCall(final ResultCallback<Void> callback) {
        // The invitation is read once under lock, so the accept and its success check both refer
        // to this invitation even if the field is replaced meanwhile.
        final RemoteInvitation invitation; // capture per-invitation
        synchronized (lock) {
            invitation = remoteInvitation;
        }
        if (null != rtmClient && null != invitation) {
            rtmClient.getRtmCallManager().acceptRemoteInvitation(invitation, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    Logger.d(LOG_PREFIX, " 接受邀请 onSuccess ");
                    synchronized (lock) {
                        // Marks the channel as accepted only if it is still the ringing
                        // invitation; a reset or a newer invitation in between leaves the marker
                        // alone.
                        if (isSameRemoteInvitation(invitation)) {
                            remoteAcceptedChannelId = invitation.getChannelId();
                        }
                    }
                    // The callback is called straight from the RTM callback, not posted through
                    // mainHandler.
                    if (null != callback) {
                        callback.onSuccess(responseInfo);
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    ToastUtil.showToast(CallConstants.TIP_ANSWER_FAILED);
                    Logger.d(LOG_PREFIX, " 接受邀请  onFailure = " + errorInfo.getErrorCode());
                    if (null != callback) {
                        callback.onFailure(errorInfo);
                    }
                }
            });
        } else {
            // With no client or no invitation, this side treats the caller as gone, and the
            // callback gets onFailure(null).
            ToastUtil.showToast("对方已挂断哦~");
            if (null != callback) {
                callback.onFailure(null);
            }
        }
    }

    /**
     * Asks the server for this user's call status without caching. A non-zero call_status shows
     * the server's tip and reports true; zero, a missing body and network errors report false.
     */
    public void checkCallState(CallStateListener callStateListener) {
        Logger.d(" 通话状态检测 checkCallState -->> ");
        OkGo.<LzyResponse<CallStateBean>>post("https://api.callapp.example/index/v1_2_0/call_status/check")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(MyApplication.getInstance())
                .execute(new JsonCallback<LzyResponse<CallStateBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<CallStateBean>> response) {
                        super.onError(response);
                        Logger.d(" 通话状态检测 onError ");
                        if (callStateListener != null)
                            callStateListener.onState(false);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<CallStateBean>> response) {
                        Logger.d(" 通话状态检测 onSuccess -->> ");
                        boolean isState = false;
                        if (response != null && response.body().data != null) {

                            // 判断是否需要提示
                            if (response.body().data.getCall_status() != 0) {
                                ToastUtil.showToast(response.body().data.getTip());
                                isState = true;
                            }

                        }
                        if (callStateListener != null)
                            callStateListener.onState(isState);
                    }
                });
    }

    /**
     * Clears only when the given handler is the registered one, so a closing screen cannot remove
     * a handler that a newer screen registered.
     */
    public void clearIRtcListener(IRtcEngineEventHandler mIRtcEngineEventHandler) {
        if (rtcListener == mIRtcEngineEventHandler) {
            rtcListener = null;
            Logger.d(" clearIRtcListener cleared ");
        }
    }

    //     identical-reference guard: a different callback must NOT be
    //     cleared by stale cleanup.
    public void clearRtmCallListener(RtmCallEventListener mRtmCallEventListener) {
        if (rtmCallListener == mRtmCallEventListener) {
            rtmCallListener = null;
            Logger.d(LOG_PREFIX, " clearRtmCallListener -->> cleared ");
        }
    }

    /**
     * Same identity guard as the other clear methods, so a stale screen cannot drop the current
     * time callback.
     */
    public void clearTimeCallBack(CallEventListener mTimeUpCallBack) {
        if (timeCallback == mTimeUpCallBack) {
            timeCallback = null;
        }
    }

    //创建Engine
    public void createEngine() {
        // Creates the engine once, with rtcEventHandler as its event handler. If creation throws,
        // the error is only logged and rtcEngine stays null, which turns the null-checked engine
        // methods into no-ops.
        Logger.d(LOG_PREFIX, "  createEngine-->>>  ");
        try {
            if (rtcEngine == null) {
                RtcEngineConfig config = new RtcEngineConfig();
                config.mContext = MyApplication.getInstance();
                config.mAppId = ApiConfig.clientKey;
                config.mEventHandler = rtcEventHandler;
                rtcEngine = RtcEngine.create(config);
            }
        } catch (Exception e) {
            Logger.d(LOG_PREFIX, "  createEngine-->>>  Exception = " + e.getMessage());
        }
    }

    /**
     * local_audio_open changes only when the engine exists; the engine's return code is only
     * logged.
     */
    public void enableLocalAudio(boolean enable) {
        if (rtcEngine != null) {
            int audioStatus = rtcEngine.enableLocalAudio(enable);
            Logger.d(LOG_PREFIX, " audioStatus = " + audioStatus);
            local_audio_open = enable;
        }
    }

    /**
     * Without an engine, speakerOpen is left unchanged.
     */
    public void enableSpeaker(boolean enable) {
        if (null == rtcEngine) {
            return;
        }
        speakerOpen = enable;
        rtcEngine.setEnableSpeakerphone(enable);
    }

    public int getCallFrom() {
        return callFrom;
    }

    public int getCallState() {
        return callState;
    }

    public int getCallType() {
        return callType;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getCheck_break() {
        return checkBreakValue;
    }

    public int getFormSystem() {
        return formSystem;
    }

    public LocalInvitation getLocalInvitation() {
        return localInvitation;
    }

    public RemoteInvitation getRemoteInvitation() {
        return remoteInvitation;
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public long getTime() {
        return elapsedSeconds;
    }

    public String getToAvatar() {
        return toAvatar == null ? "" : toAvatar;
    }

    public String getToImAccount() {
        return toImAccount;
    }

    public String getToNick() {
        return toNick == null ? "" : toNick;
    }

    public int getToUserId() {
        return toUserId;
    }

    public int getUid() {
        return uid;
    }

    public int getYellowDownTime() {
        return yellowTimeLeft;
    }

    public int getmRouting() {
        return audioRoute;
    }

    /**
     * Hangs up according to callState. State 0 cancels the outgoing invitation or refuses the
     * incoming one, state 1 leaves the channel and reports to the server, and any other state only
     * resets. In state 0 the HangUpCallback result comes from the RTM callback.
     */
    public void handUpAllCall(final HangUpCallback hangUpCallback) {  //挂断
        Logger.d(LOG_PREFIX, "  handUpAllCall -->> mCallState = " + callState);
        switch (callState) {
            case 0:  //呼叫中,尚未接通

                RemoteInvitation retainedRemote;
                LocalInvitation retainedLocal;

                synchronized (lock) {
                    retainedRemote = null;
                    // The local invitation takes priority; the remote one is used only when there
                    // is no local one.
                    retainedLocal = localInvitation;
                    if (retainedLocal != null) {
                        // Remember the cancelled episode so that its later
                        // onLocalInvitationCanceled can still be matched.
                        if (!TextUtils.isEmpty(retainedLocal.getChannelId())) {
                            // Remembered because pendingChannelId is cleared below, after which
                            // the later onLocalInvitationCanceled fails isSameLocalInvitation. It
                            // is then matched through these markers and can still write the cancel
                            // hint for chat-started calls.
                            cancelledChannelId = retainedLocal.getChannelId();
                            cancelledAccount = toImAccount;
                            cancelledFrom = callFrom;
                        }
                        pendingChannelId = null;  // only clear the pending marker
                        pendingCall = false;      // re-enable the call entry point
                    } else if (remoteInvitation != null) {
                        // Clearing remoteChannelId makes the refusal event fail
                        // isPendingRemoteInvitation, so cleanup runs once, in the refuse callback
                        // below.
                        retainedRemote = remoteInvitation;
                        remoteChannelId = null;   // only clear the marker
                    }
                }

                // Issue the RPC and defer resetData() to the callback.
                if (rtmClient != null && retainedLocal != null) {
                    // Both outcomes notify the server and reset; they differ only in which
                    // HangUpCallback method they call.
                    rtmClient.getRtmCallManager().cancelLocalInvitation(retainedLocal, new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void responseInfo) {
                            Logger.d(" 主叫取消邀请  onSuccess ");
                            hangupHttp();
                            resetData();   // one-shot completion
                            if (null != hangUpCallback)
                                hangUpCallback.onSuccess();
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            Logger.d(" 主叫取消邀请 onFailure ");
                            hangupHttp();
                            resetData();   // reset on both paths
                            if (null != hangUpCallback)
                                hangUpCallback.onError();
                        }
                    });
                } else if (rtmClient != null && retainedRemote != null) {
                    rtmClient.getRtmCallManager().refuseRemoteInvitation(retainedRemote, new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void responseInfo) {
                            Logger.d(LOG_PREFIX, " 被叫拒接 onSuccess ");
                            hangupHttp();
                            resetData();   // one-shot completion
                            if (null != hangUpCallback)
                                hangUpCallback.onSuccess();
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            Logger.d(LOG_PREFIX, " 被叫拒接 onFailure ");
                            hangupHttp();
                            resetData();   // reset on both paths
                            if (null != hangUpCallback)
                                hangUpCallback.onError();
                        }
                    });
                } else {
                    // No client, or no invitation to act on: the call is reset at once and success
                    // reported.
                    resetData();
                    if (hangUpCallback != null) hangUpCallback.onSuccess();
                }
                break;
            case 1:
                // Success means leaveStatus is 0. userLeaveChannel reads it after resetData, so a
                // call that never joined reports whatever value was left from before.
                boolean isSuccess = userLeaveChannel() == 0;
                if (isSuccess) {
                    ToastUtil.showToast("已挂断通话");
                    if (null != hangUpCallback)
                        hangUpCallback.onSuccess();
                } else {
                    ToastUtil.showToast("挂断通话失败,请重试");
                    if (null != hangUpCallback)
                        hangUpCallback.onError();
                }
                hideFloatBox();
                break;
            default:
                // Idle state: there is nothing to hang up, but the state is reset anyway and
                // success is reported.
                resetData();
                if (hangUpCallback != null)
                    hangUpCallback.onSuccess();
                hideFloatBox();
                break;
        }
    }

    /**
     * Creates the RTM client with the app key and registers this instance for call events; only
     * the connection-state callback stores anything. Any exception during creation is rethrown as
     * a RuntimeException.
     */
    public void initAgoraProxy() {
        try {
            rtmClient = RtmClient.createInstance(
                    MyApplication.getInstance(), ApiConfig.clientKey, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    Logger.d("initAgora -->> 初始化 连接状态回调 onConnectionStateChanged " +
                            "  state = ", state + " reason = " + reason);
                    connectionState = state;
                }

                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

                }

                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

                }

                @Override
                public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

                }

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, String s) {

                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                }

                @Override
                public void onTokenExpired() {

                }
            });
            // This registration is what routes all invitation events to the on* overrides in this
            // class.
            rtmClient.getRtmCallManager().setEventListener(this);
        } catch (Exception e) {
            throw new RuntimeException("You need to check the RTM init process.");
        }
    }

    public boolean isFromLocal() {
        return fromLocal;
    }

    public boolean isOpenLocalAudio() {
        return local_audio_open;
    }

    public boolean isOpenPrivate() {
        return openPrivate;
    }

    public boolean isOpenSpeaker() {
        return speakerOpen;
    }

    public boolean isShowFloatBox() {
        return floatBoxShown;
    }

    public boolean isSupportFace() {
        return supportFace;
    }

    //加入频道,成功或已在频道中返回true
    public boolean joinChannel(String channelId) {
        boolean result = false;
        if (rtcEngine != null) {
            // Returns true at once when already joined, whatever channelId is passed.
            if (joinedChannel) {
                return true;
            }
            // Joins as broadcaster in the live-broadcasting profile.
            ChannelMediaOptions option = new ChannelMediaOptions();
            option.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
            option.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;

            // External beauty mode only: publish the custom video track
            // instead of the camera track.
            if (AgoraVideoHelper.getInstance().isExternalBeautyMode()) {
                int trackId = CallBeautyManager.getInstance().getExternalVideoTrackId();
                // The camera track is turned off. The custom track is published unless private
                // mode is on, and its id is set only when CallBeautyManager reports a non-negative
                // one.
                option.publishCameraTrack = false;
                // privacy video: own video is not published.
                option.publishCustomVideoTrack = !openPrivate;
                if (trackId >= 0) {
                    option.customVideoTrackId = trackId;
                }
            }

            Logger.d(LOG_PREFIX, "  joinChannel -->> channelId = " + channelId + " userId = " + Shareds.getInstance().getUserId());
            // Null token, with this user's id from Shareds as the RTC uid.
            int joinStatus = rtcEngine.joinChannel(null, channelId, Shareds.getInstance().getUserId(), option);
            Logger.d(LOG_PREFIX, " joinChannel -->> joinStatus = " + joinStatus);
            if (joinStatus == 0) {
                joinedChannel = true;
                // Open the beauty gate after joinedChannel=true.
                if (AgoraVideoHelper.getInstance().isExternalBeautyMode()) {
                    CallBeautyManager.getInstance().setCallChannelJoined(true);
                }
            }
            result = joinStatus == 0;   //加入频道成功
        }
        return result;
    }

    /**
     * Joins the channelId stored by sendInvitation, onLocalInvitationReceivedByPeer or
     * onRemoteInvitationReceived; the join result is not returned.
     */
    public void joinSoundCall() {
        createEngine();  //创建 rtcEngine
        joinChannel(channelId);   //!! 加入频道
    }

    /**
     * For video, the local video path is chosen from supportFace before joining the same stored
     * channelId.
     */
    public void joinVideoCall() {
        createEngine();  //创建 rtcEngine

        if (supportFace) {  //支持美颜
            AgoraVideoHelper.getInstance().setFaceLocal();
        } else {
            AgoraVideoHelper.getInstance().setAgoraLocal();
        }
        joinChannel(channelId);   //!! 加入频道
    }

    /**
     * Log in to Agora RTM with the given account.
     */
    public void login(final String userId) {
        // Does nothing before initAgoraProxy. The login uses a null token, and both outcomes are
        // only logged.
        if (null == rtmClient) {
            return;
        }
        Logger.d(LOG_PREFIX, " login -->> ");
        rtmClient.login(null, userId, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Logger.d(LOG_PREFIX, "mRtmClient -->>", "login success!");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger.e(LOG_PREFIX,
                        "mRtmClient -->> ", "login failure! errorInfo=" + errorInfo.getErrorDescription());
                Logger.e(LOG_PREFIX,
                        "mRtmClient -->> ", "login failure! agoraToken empty=" + TextUtils.isEmpty(Shareds.getInstance().getAgoraToken()));
            }
        });
    }

    /**
     * Logs out of RTM, then resets the call without notifying the server, since
     * userLeaveChannel(false) skips the hangup report.
     */
    public void logout() {
        Logger.d(" logout -->> ");
        if (null != rtmClient) {
            rtmClient.logout(null);
        }
        userLeaveChannel(false);
    }

    /**
     * Caller side, when the peer accepted. Only the pending invitation of this episode is
     * honoured; the call becomes connected here, before the RTC join, and video calls start
     * content inspection.
     */
    @Override
    public void onLocalInvitationAccepted(final LocalInvitation mLocalInvitation, final String content) {
        Logger.d(LOG_PREFIX, "onLocalInvitationAccepted -->>  (返回给主叫) 邀请被叫,被叫已接受 ");
        synchronized (lock) {
            // Identity check: reject late ACCEPTED for an old/canceled invitation.
            if (!isSameLocalInvitation(mLocalInvitation)) {
                Logger.d(LOG_PREFIX, "onLocalInvitationAccepted ignored: stale local invitation");
                return;
            }
            if (null != localInvitation) {
                Logger.d(LOG_PREFIX, "  getChannelId = " + channelId);
                Logger.d(LOG_PREFIX, "getChannelId old = " + localInvitation.getChannelId());
                Logger.d(LOG_PREFIX, " getChannelId new = " + mLocalInvitation.getChannelId());
            }
            pendingChannelId = null;  // clear pending state on accept
            localAcceptedChannelId = mLocalInvitation.getChannelId();  // accepted dedupe marker
            pendingCall = false;      // re-enable the call entry point
            setCallState(1); //呼叫状态为通话中
            localInvitation = mLocalInvitation;  //保存起来,取消呼叫的时候使用
        }
        if (callType == CallConstants.CALL_TYPE_VIDEO) {
            enableContentInspect();
        }
        // The notice goes through notifyLocalAccepted, which caches it when no RTM listener is
        // registered yet.
        mainHandler.post(() -> notifyLocalAccepted(mLocalInvitation, content));
    }

    /**
     * Caller side, confirming a cancel. Two sources are accepted: the still-pending invitation, or
     * the one handUpAllCall cancelled, matched by cancelledChannelId. Anything else, including a
     * silent cancel from beginOutgoingCall, is ignored.
     */
    @Override
    public void onLocalInvitationCanceled(LocalInvitation mLocalInvitation) {
        Logger.d(LOG_PREFIX, "onLocalInvitationCanceled -->> (返回给主叫) 呼叫邀请已取消 ");

        // Accepted either for the current pending invitation, or for the
        // episode cancelled in handUpAllCall (matched by its channelId).
        boolean notifyCanceled = true;
        boolean canceledFromChat = false;
        String canceledToImAccount = null;
        synchronized (lock) {
            String invChannel = mLocalInvitation == null ? null : mLocalInvitation.getChannelId();
            boolean legitPending = isSameLocalInvitation(mLocalInvitation);
            if (legitPending) {
                pendingChannelId = null;
                pendingCall = false;
                localInvitation = mLocalInvitation;
                // The chat-hint decision is taken under the lock from this episode's fields, and
                // the hint is written after the lock is released.
                canceledFromChat = callFrom == CallConstants.FROM_CHAT;
                canceledToImAccount = toImAccount;
                clearPendingInvitation();
            } else {
                // Stale path: only proceed if invChannel matches the
                // channel remembered at cancel-time.
                boolean notJoined = !joinedChannel;
                if (!TextUtils.isEmpty(invChannel) && invChannel.equals(cancelledChannelId)) {
                    canceledFromChat = cancelledFrom == CallConstants.FROM_CHAT;
                    canceledToImAccount = cancelledAccount;
                    clearPendingInvitation();
                    // The UI notice and reset happen only while the call is still at state 0 and
                    // not joined. If the state has moved on (reset to -1, or connected), only the
                    // chat hint is written.
                    if (callState == 0 && notJoined) {
                        localInvitation = mLocalInvitation;
                    } else {
                        notifyCanceled = false;
                    }
                } else {
                    // Not our episode and no channel proof — ignore entirely.
                    Logger.d(LOG_PREFIX, "onLocalInvitationCanceled ignored: stale or silent cancel invChannel=" + invChannel);
                    return;
                }
            }
        }
        // Chat hints are written only for calls started from the chat screen and only when a peer
        // account is known.
        if (canceledFromChat && !TextUtils.isEmpty(canceledToImAccount)) {
            setMessage(canceledToImAccount, 2, "已取消");
        }
        if (notifyCanceled) {
            mainHandler.post(() -> notifyLocalCanceled(mLocalInvitation));
            // Runs on this thread while the notice is still queued for the main thread.
            resetData();
        }
    }

    /**
     * Caller side, invitation failed: chat-started calls get a no-answer hint with status 2, then
     * the listener is notified and the call reset.
     */
    @Override
    public void onLocalInvitationFailure(LocalInvitation mLocalInvitation, int errorCode) {
        Logger.d("onLocalInvitationFailure -->>(返回给主叫) 呼叫邀请失败 i = " + errorCode);
        boolean fromChat;
        String callerToAccount;
        synchronized (lock) {
            // Identity check: reject late failure from an
            // old/canceled invitation after a new session started.
            if (!isSameLocalInvitation(mLocalInvitation)) {
                Logger.d(LOG_PREFIX, "onLocalInvitationFailure ignored: stale or already connected"
                        + ", callState=" + callState + " isJoinChannel=" + joinedChannel);
                return;
            }
            pendingChannelId = null;  // clear pending state on failure
            pendingCall = false;      // re-enable the call entry point
            fromChat = callFrom == CallConstants.FROM_CHAT;
            callerToAccount = toImAccount;
        }
        if (fromChat && !TextUtils.isEmpty(callerToAccount)) {
            setMessage(callerToAccount, 2, "未接听");
        }
        mainHandler.post(() -> notifyLocalFailure(mLocalInvitation, errorCode));
        resetData();
    }

    /**
     * The peer received the invitation. channelId and state 0 are confirmed and nothing is reset;
     * the pending markers stay so that an accept or refusal can still match.
     */
    @Override
    public void onLocalInvitationReceivedByPeer(final LocalInvitation mLocalInvitation) {
        Logger.d(LOG_PREFIX, "onLocalInvitationReceivedByPeer -->> 返回给主叫) 被叫已收到呼叫邀请 ");
        synchronized (lock) {
            // Identity check: reject late delivery confirmation
            // for an old/canceled invitation.
            if (!isSameLocalInvitation(mLocalInvitation)) {
                Logger.d(LOG_PREFIX, "onLocalInvitationReceivedByPeer ignored: stale or already connected");
                return;
            }
            channelId = mLocalInvitation.getChannelId();  //赋值频道ID
            setCallState(0); //呼叫状态为 等待状态
            localInvitation = mLocalInvitation;
        }
        mainHandler.post(() -> notifyLocalReceivedByPeer(mLocalInvitation));
    }

    /**
     * The peer refused: chat-started calls get a refusal hint with status 3, then the listener is
     * notified and the call reset.
     */
    @Override
    public void onLocalInvitationRefused(LocalInvitation mLocalInvitation, String extra) {
        Logger.d(LOG_PREFIX, "onLocalInvitationRefused -->>(返回给主叫) 对方拒接");

        boolean fromChat;
        String callerToAccount;
        synchronized (lock) {
            // Identity check: reject late refusal from an
            // old/canceled invitation after a new session started.
            if (!isSameLocalInvitation(mLocalInvitation)) {
                Logger.d(LOG_PREFIX, "onLocalInvitationRefused ignored: stale or already connected");
                return;
            }
            pendingChannelId = null;  // clear pending state on refusal
            pendingCall = false;      // re-enable the call entry point
            localInvitation = mLocalInvitation;
            fromChat = callFrom == CallConstants.FROM_CHAT;
            callerToAccount = toImAccount;
        }
        if (fromChat && !TextUtils.isEmpty(callerToAccount)) {
            setMessage(callerToAccount, 3, "对方已拒绝");
        }
        mainHandler.post(() -> notifyLocalRefused(mLocalInvitation, extra));
        resetData();
    }

    /**
     * Callee side, after answerCall succeeded. State 1 and the accepted marker make later cancel,
     * failure or refusal events for this channel fail isPendingRemoteInvitation.
     */
    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation mRemoteInvitation) {
        Logger.d(LOG_PREFIX, " onRemoteInvitationAccepted -->> (告诉被叫) 接受呼叫邀请成功");
        synchronized (lock) {
            // Identity check: reject late acceptance for an
            // old/canceled remote invitation.
            if (!isSameRemoteInvitation(mRemoteInvitation)) {
                Logger.d(LOG_PREFIX, "onRemoteInvitationAccepted ignored: stale remote invitation");
                return;
            }
            remoteChannelId = null;  // clear the marker
            remoteAcceptedChannelId = mRemoteInvitation.getChannelId();  // mark this channel as already accepted
            setCallState(1); //呼叫状态为通话中
            remoteInvitation = mRemoteInvitation;
        }
        mainHandler.post(() -> notifyRemoteAccepted(mRemoteInvitation));
    }

    /**
     * The caller cancelled while this side was ringing: LeakCallEvent is posted, the listener
     * notified and the call reset.
     */
    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation mRemoteInvitation) {
        Logger.d(LOG_PREFIX, " onRemoteInvitationCanceled -->  (告诉被叫) 主叫已取消呼叫邀请");
        synchronized (lock) {
            // Identity check: ignore a delayed remote cancel from an earlier session.
            if (!isPendingRemoteInvitation(mRemoteInvitation)) {
                Logger.d(LOG_PREFIX, "onRemoteInvitationCanceled ignored: stale or already connected");
                return;
            }
            remoteChannelId = null;  // clear the marker
            remoteInvitation = mRemoteInvitation;
        }
        postLeakEvent();
        mainHandler.post(() -> notifyRemoteCanceled(mRemoteInvitation));
        resetData();  // one-shot cleanup after caller's cancel
    }

    /**
     * Same flow as a remote cancel, for an invitation that failed on the caller's side.
     */
    @Override
    public void onRemoteInvitationFailure(RemoteInvitation mRemoteInvitation, int errorCode) {
        Logger.d(LOG_PREFIX, " onRemoteInvitationFailure -->  (告诉被叫) 来自主叫的呼叫邀请失败");
        synchronized (lock) {
            // Identity check: ignore a delayed remote failure from an earlier session.
            if (!isPendingRemoteInvitation(mRemoteInvitation)) {
                Logger.d(LOG_PREFIX, "onRemoteInvitationFailure ignored: stale or already connected");
                return;
            }
            remoteChannelId = null;  // clear the marker
            remoteInvitation = mRemoteInvitation;
        }
        postLeakEvent();
        mainHandler.post(() -> notifyRemoteFailure(mRemoteInvitation, errorCode));
        resetData();  // one-shot cleanup after sender failure
    }

    /**
     * Callee entry point. A busy side refuses with REFUSE_RESPONSE_BUSY and a repeat of the
     * ringing channel is dropped. Otherwise the earlier episode is reset, the invitation becomes
     * current and its content fills the peer and option fields. The screen is then woken and the
     * call screen opened.
     */
    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        Logger.d(LOG_PREFIX, "onRemoteInvitationReceived -->> (返回给被叫)收到一个呼叫邀请 ");
        if (remoteInvitation == null) return;
        String invitationChannelId = remoteInvitation.getChannelId();

        synchronized (lock) {
            // Auto-refuse a second invitation while already in a call.
            if (callState == 1 || joinedChannel) {
                Logger.d(LOG_PREFIX, "onRemoteInvitationReceived refused: already in active call");
                if (rtmClient != null) {
                    // The busy reply is attached before refusing, and the refusal's outcome is not
                    // observed.
                    remoteInvitation.setResponse(CallConstants.REFUSE_RESPONSE_BUSY);
                    rtmClient.getRtmCallManager().refuseRemoteInvitation(remoteInvitation, null);
                }
                return;
            }
            // Drop a duplicate of the invitation that is already ringing.
            if (callState == 0
                    && !TextUtils.isEmpty(remoteChannelId)
                    && remoteChannelId.equals(invitationChannelId)) {
                Logger.d(LOG_PREFIX, "onRemoteInvitationReceived ignored: duplicate incoming channel=" + invitationChannelId);
                return;
            }

            if (this.remoteInvitation != null) {
                Logger.d(LOG_PREFIX, " mRemoteInvitation = " + this.remoteInvitation.getState());
            }
            clearPendingInvitation();
        }

        // Placed between the two locked blocks. It must run before the new markers are stored,
        // because it clears them, and before the content is parsed, because stopYellowTime inside
        // it sets checkBreakValue back to 1.
        resetData();

        synchronized (lock) {
            this.channelId = invitationChannelId;  //赋值频道ID
            Logger.d(LOG_PREFIX, " channelId = " + channelId);
            setCallState(0);

            this.remoteInvitation = remoteInvitation;
            this.remoteChannelId = invitationChannelId;
            this.remoteAcceptedChannelId = null;
        }

        // A local variable, separate from the openPrivate field; it only reaches
        // VideoCallActivity.start.
        boolean openPrivate = false;
        // Missing keys keep the earlier values of these fields. The exceptions are supportFace and
        // the local openPrivate, which become false when their key is absent.
        if (!TextUtils.isEmpty(remoteInvitation.getContent())) {
            try {
                JSONObject jsonObject = new JSONObject(remoteInvitation.getContent());
                if (jsonObject.has(CallConstants.PARAM_IM_ACCOUNT))
                    toImAccount = jsonObject.getString(CallConstants.PARAM_IM_ACCOUNT);
                if (jsonObject.has(CallConstants.PARAM_NICK_NAME))
                    toNick = jsonObject.getString(CallConstants.PARAM_NICK_NAME);
                if (jsonObject.has(CallConstants.PARAM_AVATAR))
                    toAvatar = jsonObject.getString(CallConstants.PARAM_AVATAR);
                if (jsonObject.has(CallConstants.PARAM_USER_ID))  //其实是用户ID
                    toUserId = jsonObject.getInt(CallConstants.PARAM_USER_ID);
                if (jsonObject.has(CallConstants.PARAM_CALL_TYPE))
                    callType = jsonObject.getInt(CallConstants.PARAM_CALL_TYPE);
                if (jsonObject.has(CallConstants.PARAM_CALL_FROM))
                    callFrom = jsonObject.getInt(CallConstants.PARAM_CALL_FROM);
                supportFace = jsonObject.has(CallConstants.PARAM_SUPPORT_FACE) && jsonObject.getBoolean(CallConstants.PARAM_SUPPORT_FACE);
                if (jsonObject.has(CallConstants.PARAM_CHECK_BREAK))
                    checkBreakValue = jsonObject.getInt(CallConstants.PARAM_CHECK_BREAK);
                openPrivate = jsonObject.has(CallConstants.PARAM_OPEN_PRIVATE) && jsonObject.getBoolean(CallConstants.PARAM_OPEN_PRIVATE);
                if (jsonObject.has(CallConstants.PARAM_CALL_PRICE))
                    callDuration = jsonObject.getInt(CallConstants.PARAM_CALL_PRICE);

            } catch (JSONException e) {
                // A malformed body stops parsing at the failing key. Fields read before it keep
                // their new values, and the call screen still opens.
                e.printStackTrace();
                Logger.d(LOG_PREFIX, "onRemoteInvitationReceived:  " + e.getMessage());
            }
        }

        wakeScreen(MyApplication.getInstance()); //点亮屏幕

        Utils.setTopApp(MyApplication.getInstance()); //调到前台显示

        //需要结束掉上一级界面
        finishCallActivities();

        // Video calls start inspection before the screen opens and pass it the private flag and
        // the PARAM_CALL_PRICE value.
        if (callType == CallConstants.CALL_TYPE_VIDEO) { //视频通话
            PushUtil.getInstance().callNotify(VideoCallActivity.class);
            enableContentInspect();  //提前开启鉴黄检测
            VideoCallActivity.start(ActivityUtils.getTopActivity(), openPrivate, callDuration); //跳转页面
        } else {  //语音通话
            PushUtil.getInstance().callNotify(SoundCallActivity.class);
            ActivityUtils.startActivity(SoundCallActivity.class);
        }

        // The listener notice is queued after the call screen has been started.
        mainHandler.post(() -> notifyRemoteReceived(remoteInvitation));
    }

    /**
     * Confirms this side's refusal. It is ignored when handUpAllCall has already cleared
     * remoteChannelId, since that path resets in its own refuse callback.
     */
    @Override
    public void onRemoteInvitationRefused(RemoteInvitation mRemoteInvitation) {
        Logger.d(LOG_PREFIX, " onRemoteInvitationRefused-->> (告诉被叫)拒绝呼叫邀请成功");
        synchronized (lock) {
            // Identity check: ignore a late remote refusal callback
            // from an earlier session.
            if (!isPendingRemoteInvitation(mRemoteInvitation)) {
                Logger.d(LOG_PREFIX, "onRemoteInvitationRefused ignored: stale or already connected");
                return;
            }
            remoteChannelId = null;  // clear the marker
            remoteInvitation = mRemoteInvitation;
        }
        mainHandler.post(() -> notifyRemoteRefused(mRemoteInvitation));
        resetData();
    }


    /**
     * 开启/关闭预览view
     */
    public void openPerView(final boolean isOpen) {
        // Face beauty is released on every close, for voice calls too. Preview start and stop
        // apply to video only, and in external beauty mode opening reports status 0 without
        // starting the built-in preview.
        if (rtcEngine == null) {
            Logger.d(LOG_PREFIX, " mRtcEngine = null ");
            return;
        }
        // Disable path (isOpen=false) ends face beauty unconditionally.
        if (!isOpen) {
            AgoraVideoHelper.getInstance().releaseFaceBeauty(rtcEngine);
        }
        if (callType == CallConstants.CALL_TYPE_SOUND) {  //语音通话不需要开启预览
            return;
        }

        int status = -1;
        if (isOpen) {
            // In external beauty mode the built-in preview is not started.
            status = AgoraVideoHelper.getInstance().isExternalBeautyMode() ? 0 : rtcEngine.startPreview();
        } else {
            status = rtcEngine.stopPreview();
        }
        Logger.d(LOG_PREFIX, " 是否 成功开启/关闭预览 = isOpen = " + isOpen + " status = " + status);
    }

    public void refreshCall() {
        // The timer task calls this every 10 seconds from its Timer thread. It polls the server
        // only while connected and passes the returned data to timeCallback.
        if (callState != 1) {       // refresh polling requires an established call
            Logger.d("刷新通话状态 refreshCall --> 非通话中 callState = " + callState);
            return;
        }
        Logger.d(LOG_PREFIX, " 刷新通话状态 refreshCall --> chat_user_id = " + getInstance().getToUserId() + " ,call_type =" + callType);
        OkGo.<LzyResponse<RefreshCallBean>>post("https://api.callapp.example/index/call_checking")
                .params("chat_user_id", getInstance().getToUserId())   //对方用户id
                .params("call_type", getInstance().getCallType() != 100 ? 0 : 1)    //通话类型 0为语音 1为视频
                .tag(MyApplication.getInstance())
                .execute(new JsonCallback<LzyResponse<RefreshCallBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<RefreshCallBean>> response) {
                        super.onError(response);
                        Logger.d(LOG_PREFIX, " refreshCall -->> onError");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<RefreshCallBean>> response) {
                        Logger.d(LOG_PREFIX, " refreshCall -->> onSuccess");
                        if (response.body() != null && response.body().data != null && timeCallback != null) {
                            timeCallback.refreshCall(response.body().data);
                        }
                    }
                });
    }

    // Bump sessionSeq together with the field clear so late SDK
    // callbacks for the old episode are filtered.
    public void resetData() {
        // Ends the current episode: it increments sessionSeq, clears the pending, accepted and
        // remote markers, the invitations and the flags, stops the timer and countdown, leaves the
        // RTC channel and closes the websocket. It keeps peer ids, channelId, callType and the
        // cancelled-episode markers, which hangup reporting and late cancel matching still read.
        Logger.d(" resetData-->> ");

        synchronized (lock) {
            sessionSeq++;             // episode boundary
            pendingChannelId = null;  // clear pending state
            localAcceptedChannelId = null;
            remoteChannelId = null;   // clear incoming identity markers
            remoteAcceptedChannelId = null;
            pendingCall = false;
            cachedInvitation = null;
            cachedInvitationContent = null;
            remoteInvitation = null;
            localInvitation = null;
            callState = -1;
            callFrom = 0;
        }

        elapsedSeconds = 0;
        uid = 0;
        toNick = "";
        toAvatar = "";
        formSystem = 0;
        audioRoute = -1;
        speakerOpen = true;
        fromLocal = false;
        local_audio_open = true;
        openPrivate = false;

        // The call timer is stopped here so that no further ticks reach refreshCall or
        // timeCallback after the reset.
        if (downTimer != null) {
            downTimer.cancel();
            elapsedSeconds = 0;
            downTimer = null;
        }
        if (downTimerTask != null) {
            downTimerTask.cancel();
            downTimerTask = null;
        }
        stopYellowTime();
        leaveRtcChannel();
        stopWebSocket();
        if (System.currentTimeMillis() - lastResetTime > 300) {
            lastResetTime = System.currentTimeMillis();
        } else {
            lastResetTime = System.currentTimeMillis();
        }
    }

    /**
     * Voice call entry. beginOutgoingCall guards and resets, and sendInvitation sends; the call
     * screen opens here only for chat-started calls, after the RTM send succeeded.
     */
    public void sendSoundCall(ConversationBean chatBean, int from) {
        if (!beginOutgoingCall(CallConstants.CALL_TYPE_SOUND, chatBean, from)) return;
        sendInvitation(false, 0, chatBean, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                if (from == CallConstants.FROM_CHAT) {
                    ActivityUtils.startActivity(SoundCallActivity.class);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                ToastUtil.showToast(CallConstants.TIP_CALL_FAILED);
            }
        });
    }

    public void sendVideoCall(int callPrice, final ConversationBean chatBean, final int from) {
        sendVideoCall(false, callPrice, chatBean, from);
    }

    /**
     * Does not lock by itself; every call from inside this class holds lock.
     */
    public void setCallState(int callState) {
        this.callState = callState;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelProfile() {
        if (rtcEngine != null) {
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        }
    }

    public void setCheck_break(int check_break) {
        this.checkBreakValue = check_break;
    }

    public void setFormSystem(int formSystem) {
        this.formSystem = formSystem;
    }

    public void setFromLocal(boolean fromLocal) {
        this.fromLocal = fromLocal;
    }

    /**
     * Replaces any earlier handler; the screen should pass the same object to clearIRtcListener
     * when it closes.
     */
    public void setIRtcListener(IRtcEngineEventHandler mIRtcEngineEventHandler) {
        this.rtcListener = mIRtcEngineEventHandler;
        if (mIRtcEngineEventHandler == null) {
            Logger.d(" setIRtcListener null ");
        } else {
            Logger.d(" setIRtcListener 不为空 ");
        }
    }

    public void setLocalInvitation(LocalInvitation mLocalInvitation) {
        localInvitation = mLocalInvitation;
    }

    /**
     * Writes a call hint into the chat with the peer. A voice or video hint type is chosen by
     * callType, with the given connect status: this class uses 0 for records, 2 for cancelled or
     * unanswered and 3 for refused. A successful send is pushed to MessageEvent so the
     * conversation list updates.
     */
    public void setMessage(final String toImAccount, final int connectState, final String content) {
        Logger.d(LOG_PREFIX, "  setMessage -->  content = " + content);
        final Message message;
        if (callType == CallConstants.CALL_TYPE_SOUND) {
            CustomTellHintBean mBean = new CustomTellHintBean();
            mBean.setMsg_type(7);
            CustomTellHintBean.ExtInfoBean mExtInfoBean = new CustomTellHintBean.ExtInfoBean();
            mExtInfoBean.setMedia_type(0);
            mExtInfoBean.setConnect_status(connectState);
            mExtInfoBean.setContent(content);
            mBean.setExt_info(mExtInfoBean);
            message = new CustomTellHintMessage(mBean, toImAccount);
        } else {
            CustomVideoHintBean mBean = new CustomVideoHintBean();
            mBean.setMsg_type(7);
            CustomVideoHintBean.ExtInfoBean mExtInfoBean = new CustomVideoHintBean.ExtInfoBean();
            mExtInfoBean.setMedia_type(0);
            mExtInfoBean.setConnect_status(connectState);
            mExtInfoBean.setContent(content);
            mBean.setExt_info(mExtInfoBean);
            message = new CustomVideoHintMessage(mBean, toImAccount);
        }
        RongIMClient.getInstance().sendMessage(message.getMessage(), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                Logger.d(LOG_PREFIX, " 消息发送  onSuccess ");
                MessageEvent.getInstance().onNewMessage(message);     //更新聊天列表的状态
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Logger.d(LOG_PREFIX, " 消息发送  onError -->> errorCode = " + errorCode.getMessage());
            }
        });
    }

    public void setOpenPrivate(boolean openPrivate) {
        this.openPrivate = openPrivate;
    }

    public void setOpenSpeaker(boolean openSpeaker) {
        this.speakerOpen = openSpeaker;
    }

    /**
     * Registering also flushes an accept cached by notifyLocalAccepted, but only while the call is
     * still connected. The cache is taken and cleared under lock so it is delivered once.
     */
    public void setRtmCallListener(RtmCallEventListener mRtmCallEventListener) {
        if (mRtmCallEventListener == null) {
            Logger.d(LOG_PREFIX, " setCallListener -->> null ");
        } else {
            Logger.d(LOG_PREFIX, " setCallListener -->> 不为空 ");
        }
        this.rtmCallListener = mRtmCallEventListener;
        if (null == mRtmCallEventListener) return;
        // Dispatch a peer-accepted that arrived while no listener was
        // registered. Capture both cachedInvitation and
        // cachedInvitationContent under lock.
        LocalInvitation toNotify = null;
        String contentNotify = null;
        synchronized (lock) {
            if (cachedInvitation != null && callState == 1) {
                toNotify = cachedInvitation;
                contentNotify = cachedInvitationContent;
                cachedInvitation = null;
                cachedInvitationContent = null;
            }
        }
        if (toNotify != null) {
            // Post to the main thread for the listener that just registered.
            final LocalInvitation finalInvitation = toNotify;
            final String finalContent = contentNotify;
            mainHandler.post(() -> notifyPendingAccepted(mRtmCallEventListener, finalInvitation, finalContent));
        }
    }

    public void setShowFloatBox(boolean showFloatBox) {
        this.floatBoxShown = showFloatBox;
    }

    public void setSupportFace(boolean supportFace) {
        this.supportFace = supportFace;
    }

    public void setTimeCallBack(CallEventListener timeCallback) {
        this.timeCallback = timeCallback;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public void setToImAccount(String toImAccount) {
        this.toImAccount = toImAccount;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Switches the engine to an external VIDEO_FRAME source; does nothing without an engine.
     */
    public void setVideoSource() {
        if (rtcEngine != null) {
            Logger.d(LOG_PREFIX, "  setVideoSource -->>" + channelId);
            rtcEngine.setExternalVideoSource(true, true, Constants.ExternalVideoSourceType.VIDEO_FRAME);
        }
    }

    public void setYellowTime(CountdownListener yellowTimeListener) {
        this.yellowTimeListener = yellowTimeListener;
    }

    /**
     * Restarts the call timer. It cancels any earlier timer and websocket, opens a new websocket,
     * then ticks every second after a 1 s delay. Example: 125 s is shown as "02:05" and 3725 s as
     * "1:02:05".
     */
    public void startDownTime() {
        if (downTimer != null) {
            downTimer.cancel();
        }
        if (downTimerTask != null) {
            downTimerTask.cancel();
        }
        if (wsClient != null) {
            wsClient.stopConnect();
        }
        startWebSocket(ActivityUtils.getTopActivity().getBaseContext()); //开启websocket进行连接
        elapsedSeconds = 0;
        downTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; every 10th second triggers refreshCall, and only the
                // formatted text is handed to the main thread.
                elapsedSeconds++;
                // server-side call status check every 10 seconds
                if (elapsedSeconds % 10 == 0) {
                    refreshCall();
                }
                Logger.d(LOG_PREFIX, " mTime =  " + elapsedSeconds);
                if (elapsedSeconds >= 60 * 60) {
                    timeText = String.format("%d:%02d:%02d", elapsedSeconds / 3600, elapsedSeconds % 3600 / 60, elapsedSeconds % 60);
                } else {
                    timeText = String.format("%02d:%02d", elapsedSeconds % 3600 / 60, elapsedSeconds % 60);
                }
                mainHandler.post(() -> pushTime());//主线程刷新时间
            }

            /** Push the formatted timer text to the time callback. */
            private void pushTime() {
                if (null != timeCallback) {
                    timeCallback.getTime(timeText);
                }
            }
        };
        downTimer = new Timer();
        downTimer.schedule(downTimerTask, 1000, 1000);
    }

    /**
     * Counts yellowTimeLeft down once per second, starting immediately. Example with 10: the
     * listener gets 9, 8, …, 0 over ten runs, then 0 again on the eleventh run, which cancels the
     * task.
     */
    public void startYellowTime(int totalTime, CountdownListener yellowTimeListener) {
        if (yellowTimeLeft > 0) {
            return;
        }
        yellowTimeLeft = totalTime;
        if (yellowTimerTask != null) {
            yellowTimerTask.cancel();
        }
        yellowTimerTask = new TimerTask() {
            @Override
            public void run() {
                Logger.d(LOG_PREFIX, " yellowTime =  " + yellowTimeLeft);
                if (yellowTimeLeft > 0) {
                    yellowTimeLeft--;
                } else {
                    yellowTimerTask.cancel();
                }
                if (yellowTimeListener != null) {
                    yellowTimeListener.getTime(yellowTimeLeft);
                }
            }
        };
        // One Timer is reused across countdowns until stopYellowTime cancels and drops it.
        if (yellowTimer == null) {
            yellowTimer = new Timer();
        }
        yellowTimer.schedule(yellowTimerTask, 0, 1000);
    }

    //挂断通话的网络请求
    public void stopHttpConnectCall(int from, final String im_account, final boolean isSender) {
        // Chooses the voice or video hangup endpoint by callType and sends the peer id, the last
        // leave status and channelId, all of which are still set after resetData. On a reply, only
        // the caller side writes the call record, and logs are uploaded.
        Logger.d(LOG_PREFIX, " stopHttpConnectCall toUserId = " + toUserId + ", channelId = " + channelId +
                ", leaveChannelStatus = " + leaveStatus + " isSender = " + isSender + ", callType = " + callType + " ,stopFrom = " + from);

        OkGo.<LzyResponse<EndCallBean>>post(callType == CallConstants.CALL_TYPE_SOUND ? "https://api.callapp.example/index/hangup_call" : "https://api.callapp.example/index/hangup_video")
                .params("chat_user_id", toUserId)   //对方用户id
                .params("agora_status", leaveStatus)   // 声网返回码
                .params("channel_id", channelId)   //频道id
                .tag(MyApplication.getInstance())
                .execute(new JsonCallback<LzyResponse<EndCallBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<EndCallBean>> response) {
                        super.onError(response);
                        Logger.d(LOG_PREFIX, " stopHttpConnectCall onError -->> ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<EndCallBean>> response) {
                        if (null != response && response.body().data != null) {
                            Logger.d(LOG_PREFIX, " stopHttpConnectCall onSuccess -->> isSend = " + AgoraCallProxy.this.isSender + "  data = " + new Gson().toJson(response.body().data));

                            if (isSender) {
                                //只有主叫方 会调用
                                saveCallRecord(from, im_account, response.body().data.getCall_minutes());
                            }

                            // Example: 2 minutes posts the evaluation event and 1 minute does not.
                            if (response.body().data.getCall_minutes() > 1) {
                                EventBus.getDefault().post(new CallEvaluateEvent(response.body().data.getCall_minutes()));
                            }
                            uploadLog();
                        }
                    }
                });
    }

    /**
     * Also sets checkBreakValue back to 1, so inspection handling is on again after any stop,
     * including each resetData.
     */
    public void stopYellowTime() {
        yellowTimeLeft = 0;
        checkBreakValue = 1;
        if (yellowTimerTask != null) {
            yellowTimerTask.cancel();
            yellowTimerTask = null;
        }
        if (yellowTimer != null) {
            yellowTimer.cancel();
            yellowTimer = null;
        }
    }

    //退出频道并通知服务器挂断
    public int userLeaveChannel() {
        // isSender and stopFrom are copied first because resetData clears fromLocal and callFrom;
        // CallState also gets the call details before the reset.
        isSender = fromLocal;
        stopFrom = callFrom;
        Logger.d(LOG_PREFIX, " userLeaveChannel -->> stopFrom = " + stopFrom);
        CallState.getInstance().setUserId(toUserId);  //数据的初始化
        CallState.getInstance().setCallType(callType);
        CallState.getInstance().setFormLocal(fromLocal);
        CallState.getInstance().setChannel_id(channelId);
        // Leaves the channel and, if it was joined, sets leaveStatus, which is both sent to the
        // server and returned.
        resetData();
        Logger.d(LOG_PREFIX, " stopHttpConnectCall -->> ");

        stopHttpConnectCall(stopFrom, toImAccount, isSender);
        Logger.d(" END_ALL_CALL ");
        return leaveStatus;
    }

    /**
     * Video call entry, like sendSoundCall; the private flag and price go into the invitation and,
     * for chat-started calls, to VideoCallActivity.
     */
    public void sendVideoCall(final boolean isOpenPrivate, int callPrice, final ConversationBean chatBean, final int from) {
        if (!beginOutgoingCall(CallConstants.CALL_TYPE_VIDEO, chatBean, from)) return;

        sendInvitation(isOpenPrivate, callPrice, chatBean, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                if (from == CallConstants.FROM_CHAT) {
                    VideoCallActivity.start(ActivityUtils.getTopActivity(), isOpenPrivate, callPrice);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                ToastUtil.showToast(CallConstants.TIP_CALL_FAILED);
            }
        });
    }

    /**
     * Hangup variant that reports to the server only when isNotify is true; logout passes false.
     */
    public void userLeaveChannel(boolean isNotify) {
        Logger.d(LOG_PREFIX, " isFromLocal =  " + fromLocal);
        isSender = fromLocal;
        stopFrom = callFrom;  //当前的挂断来自哪里
        resetData();
        if (isNotify) {
            stopHttpConnectCall(stopFrom, toImAccount, isSender);
        }
    }
}

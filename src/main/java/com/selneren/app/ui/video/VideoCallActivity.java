/*
 * Runs the full-screen video call through its ringing, connected and ended stages, on top of the
 * shared AgoraCallProxy and AgoraVideoHelper singletons. init reads the coupon and per-minute coin
 * extras, registers for EventBus and MessageEvent pushes, builds the views, installs the RTM, RTC
 * and timer listeners, and places the local preview. RTM invitation callbacks then switch to the
 * connected layout or close the screen. AgoraVideoHelper owns the video surfaces, and changeView
 * only moves them between the large and small containers. finish detaches every listener and,
 * while the call is still connected, hands it to a floating window.
 */
package com.selneren.app.ui.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.CallAnswerBean;
import com.selneren.app.bean.base.CallUserInfoBean;
import com.selneren.app.bean.base.MessageEventBus;
import com.selneren.app.bean.gift.FlyGiftBean;
import com.selneren.app.bean.home.YouthModeBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callback.MyServerException;
import com.selneren.app.callhelper.CallConstants;
import com.selneren.app.callhelper.CallEventListener;
import com.selneren.app.callhelper.CallPayState;
import com.selneren.app.callhelper.AgoraVideoHelper;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.CountdownListener;
import com.selneren.app.dialog.FirstFastCallNoteDialog;
import com.selneren.app.dialog.HeartDetailDialog;
import com.selneren.app.dialog.VideoBackGiftDialog;
import com.selneren.app.dialog.VideoFreeGiftDialog;
import com.selneren.app.dialog.YouthModeLimitDialog;
import com.selneren.app.dialog.ConfirmDialog;
import com.selneren.app.dialog.OverlayPermissionDialog;
import com.selneren.app.event.VideoCallGiftEvent;
import com.selneren.app.eventbean.EventBean;
import com.selneren.app.ui.face.FaceBeautyBinder;
import com.selneren.app.ui.gift.fragment.GiftDialog;
import com.selneren.app.ui.home.UserDetailNewActivity;
import com.selneren.app.ui.voice.adapter.NotePollAdapter;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.PermissionUtils;
import com.selneren.app.utils.RouterUtilKt;
import com.selneren.app.utils.ScreenUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.SoundUtils;
import com.selneren.app.utils.SpUtils;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.SvgPlayUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.view.AutoPollRecyclerView;
import com.selneren.app.view.CirImageView;
import com.selneren.app.view.DragView.BaseDragView;
import com.selneren.app.view.MyTextView;
import com.selneren.app.view.SmallGSYVideoPlayer;
import com.selneren.app.view.recyclerview.ScrollSpeedLinearLayoutManger;
import com.selneren.app.widget.SystemMessageRecycler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.opensource.svgaplayer.SVGAImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.mmkv.MMKV;

import callback.HangUpCallback;
import callback.OpenCallback;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import log.Logger;

public class VideoCallActivity extends BaseActivity implements RtmCallEventListener, Observer {
    private static String TAG = VideoCallActivity.class.getSimpleName() + " --->>";
    /**
     * Draggable picture-in-picture holder. changeView places the bottom surface here, and tapping
     * it swaps which feed is shown large.
     */
    @BindView(R.id.layout_small)
    BaseDragView smallContainer;
    @BindView(R.id.iv_change)
    ImageView mIvChange;
    @BindView(R.id.fl_big)
    FrameLayout bigContainer;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.iv_head)
    CirImageView mIvHead;
    @BindView(R.id.iv_small)
    ImageView mIvSmall;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.line_city)
    View lineCity;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_invitate_text)
    TextView mTvInvitateText;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.layout_not_connect)
    ConstraintLayout mLayoutNotConnect;
    @BindView(R.id.layout_connecting)
    ConstraintLayout mLayoutConnecting;
    @BindView(R.id.layout_svga)
    SVGAImageView mSVGAImageView;

    /**
     * Shows the intimacy value from the calling-info response. setHeartValue hides it when that
     * value is -1, and tapping it opens HeartDetailDialog.
     */
    @BindView(R.id.tv_heart_value)
    TextView mTvIntimite;
    @BindView(R.id.iv_user_head)
    CirImageView mIvUserHead;
    @BindView(R.id.tv_calling_cost)
    TextView mTvCallingCost;
    /**
     * Call timer for a male user (gender not 0). mTimeCallBack writes the elapsed time here, and
     * the status badge next to it switches between a free label and a recharge prompt in
     * showMoneyEnough.
     */
    @BindView(R.id.tv_man_time)
    MyTextView mTvManTime;
    @BindView(R.id.tv_man_time_status)
    MyTextView mTvManTimeStatus;
    /**
     * For a female user this receives the elapsed time and projected earnings on each timer tick.
     * For a male user initView fills it once with the per-minute price.
     */
    @BindView(R.id.tv_woman_time)
    TextView mTvWoManTime;
    @BindView(R.id.iv_calling_stop)
    ImageView mIvCallingStop;
    @BindView(R.id.view_man_time)
    View mViewManTime;
    /**
     * Accept button, made visible by setBottomView only for an incoming invitation.
     */
    @BindView(R.id.fl_call_accept)
    FrameLayout flCallAccept;
    /**
     * Loops the peer's background video while the call rings. clickAcceptCall and finish release
     * it so playback stops once the call is answered or the screen closes.
     */
    @BindView(R.id.sp_video)
    SmallGSYVideoPlayer smallPlayer;
    @BindView(R.id.iv_sound)
    ImageView mIvSpeaker;
    @BindView(R.id.iv_face)
    ImageView mIvFace;
    @BindView(R.id.iv_gift)
    ImageView mIvGift;

    @BindView(R.id.cl_content)
    ConstraintLayout clFlyAnim;
    @BindView(R.id.iv_fly_gift)
    CirImageView ivFlyGift;
    @BindView(R.id.iv_normal_gift)
    ImageView ivNomalGift;
    @BindView(R.id.tv_fly_gift_name)
    TextView tvFlyGiftName;
    @BindView(R.id.tv_fly_name)
    TextView tvFlyName;
    @BindView(R.id.tv_is_open_private)
    TextView tvIsOpenPrivate;
    @BindView(R.id.tv_private_call)
    TextView tvPrivateCall;
    @BindView(R.id.iv_pravite_mode)
    ImageView ivPrivateMode;
    @BindView(R.id.tv_yellow_note)
    TextView tvYellowNote;
    /**
     * Auto-scrolling strip for the call tips returned by the calling-info request. It is stopped
     * in finish.
     */
    @BindView(R.id.rv_top_note)
    AutoPollRecyclerView mRvTopNote;

    /**
     * Subsidy banner, shown only to a female user when isUserCoupon is set. Its time text is
     * refreshed on every timer tick.
     */
    @BindView(R.id.view_subsidy)
    View mViewSubsidy;
    @BindView(R.id.tv_subsidy_coin)
    TextView mTvSubsidyCoin;
    @BindView(R.id.tv_subsidy_time)
    TextView mTvSubsidyTime;

    /**
     * Face-beauty panel host. The overlay's visibility alone decides whether the panel counts as
     * open for onBackPressed.
     */
    @BindView(R.id.fb_call_panel_container)
    FrameLayout mFaceBeautyPanelContainer;
    @BindView(R.id.fb_call_panel_overlay)
    FrameLayout mFaceBeautyPanelOverlay;

    @BindView(R.id.systemMessageRecycler)
    SystemMessageRecycler systemMessageRecycler;
    /**
     * Created lazily on the first non-empty tip list; later lists reuse it through setList.
     */
    private NotePollAdapter mNotePollAdapter;
    /**
     * 礼物弹框
     */
    private GiftDialog mGiftDialog;
    /**
     * 用户基本信息
     */
    private CallUserInfoBean mCallUserInfoBean;
    /**
     * 是否切屏了
     */
    private boolean isForward;
    /**
     * 挂断失败的次数，达到3次直接退出通话
     */
    private int stopIndex;
    /**
     * 是否执行了自己结束，还是异常解散
     */
    private boolean isEndCall;
    private long startTime;


    private TimerTask mMoneyTask;
    private Timer mMoneyTimer;
    private boolean isStartMoneyTask;


    /**
     * 内容检测是否违规（检测结果为3）
     */
    private boolean isYellow;
    /**
     * Snapshot of the signed-in user taken in initView. Gender 0, or a null snapshot, takes the
     * branches the code marks as female; any other gender takes the male branches.
     */
    private LoginBean.UserInfoBean myInfo;

    //悬浮窗
    private final int OVERLAY_PERMISSION_REQUEST = 321;
    private final int USER_PERMISSION_REQUEST = 322;
    /**
     * 飞屏动画
     */
    private List<FlyGiftBean> flyAnimList = new ArrayList<>();
    /**
     * 礼物全屏动画
     */
    private boolean isPlayAnim;
    /**
     * 飞屏
     */
    private boolean isPlayBlindHandFly;

    /**
     * Main-looper handler. finish clears its queue and sets it to null, which setCallErrorView
     * then reads as a sign that the screen is already closing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last content-inspection result, starting at 1. A callback that repeats the stored value is
     * ignored, so the countdown starts only once per change to 3.
     */
    private int yellowResult = 1;

    private Vibrator mVibrator;
    private MediaPlayer mMediaPlayer;
    /**
     * 是否已预览，是否开启私密模式
     */
    private boolean isPerview, isOpenPrivate;
    /**
     * Kept so finish can unregister the same handler instance that addListener registered.
     */
    private IRtcEngineEventHandler mRtcListener;
    /**
     * Built once on first use and reshown afterwards, so later server errors do not change its
     * content.
     */
    private Dialog mPayDialog;
    private boolean isUserCoupon;//是否是男用户补贴
    private int moneyTime = 60;
    /**
     * -1 means no price was passed. The earnings text and the male price label are skipped while
     * it is not positive.
     */
    private int minuteCoin = -1;//每分钟金币数

    /**
     * 启动界面
     *
     * @param context
     * @param isUserCoupon
     * @param minuteCoin
     */
    public static void start(Context context, boolean isUserCoupon, int minuteCoin) {
        // Every other call detail comes from AgoraCallProxy, so the call must already be set up
        // there before this is launched.
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra(CallConstants.EXTRA_IS_USER_COUPON, isUserCoupon);
        intent.putExtra(CallConstants.EXTRA_MINUTE_COIN, minuteCoin);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    protected void init() {
        super.init();
        Logger.d(" init -->>  ");
        if (getIntent() != null) {
            isUserCoupon = getIntent().getBooleanExtra(CallConstants.EXTRA_IS_USER_COUPON, false);
            minuteCoin = getIntent().getIntExtra(CallConstants.EXTRA_MINUTE_COIN, -1);
        }
        startTime = System.currentTimeMillis();
        isOpenPrivate = AgoraCallProxy.getInstance().isOpenPrivate();
        EventBus.getDefault().register(this);
        MessageEvent.getInstance().addObserver(this);
        initView();
        addListener();
        setVideoPerView();
        showFirstCallDialog();
    }

    /**
     * 是否有悬浮窗权限
     */
    public boolean hasOverlayPermission() {
        // Checks the app-wide context, so the answer does not depend on this activity still being
        // alive.
        return Settings.canDrawOverlays(MyApplication.getInstance());
    }

    /***
     * 首次通话显示弹框
     */
    private void showFirstCallDialog() {
        // Shows the fast-call note only for an outgoing fast call made by a gender-0 user, and
        // only while the stored flag show_first_fast_call_dialog is still false; any earlier
        // return skips the dialog.
        if (!AgoraCallProxy.getInstance().isFromLocal()) {
            return;
        }
        if (AgoraCallProxy.getInstance().getCallFrom() != CallConstants.CALL_FROM_FAST_CALL) {
            return;
        }
        if (Shareds.getInstance().getMyInfo() == null || Shareds.getInstance().getMyInfo().getGender() != 0) {
            return;
        }

        boolean booleanValue = SpUtils.getBoolean("show_first_fast_call_dialog", false);
        if (booleanValue) {
            Logger.d("  aBoolean = " + booleanValue);
            return;
        }
        new FirstFastCallNoteDialog(mContext).show();
    }

    /**
     * State 0 is the ringing stage: only the caller creates the engine and its local preview here,
     * while the callee sees the preview only after answering. State 1 (already connected, for
     * example when the screen is reopened from the floating window) re-attaches both feeds. Any
     * other state means the call is over, so the screen shows a toast and closes.
     */
    private void setVideoPerView() {
        /**
         * 响铃  - 表示 自己打出去
         */
        if (AgoraCallProxy.getInstance().getCallState() == 0) {
            //本地通话
            if (AgoraCallProxy.getInstance().isFromLocal()) {
                AgoraCallProxy.getInstance().createEngine();
                Logger.d(" fromSupportFace = " + AgoraCallProxy.getInstance().isSupportFace());
                // Chooses between the face-effects capture path and the plain local view before
                // the preview is opened, since openPerView starts rendering into whichever was
                // chosen.
                if (AgoraCallProxy.getInstance().isSupportFace()) {
                    AgoraVideoHelper.getInstance().setFaceLocal();
                } else {
                    AgoraVideoHelper.getInstance().setAgoraLocal();
                }
                AgoraCallProxy.getInstance().openPerView(true);
                addLocalVideo();
            }

        } else if (AgoraCallProxy.getInstance().getCallState() == 1) {
            // Marks that the preview was already shown before this screen was reopened.
            isPerview = true;
            AgoraVideoHelper.getInstance().ensureLocalVideo();
            AgoraVideoHelper.getInstance().ensureRemoteVideo();
            changeView(isForward);
        } else {
            ToastUtil.showToast("通话已结束");
            finish();
        }
    }

    /**
     * 添加本地渲染
     */
    private void addLocalVideo() {
        // Without a local surface the large container keeps its current content.
        if (AgoraVideoHelper.getInstance().getLocalView() != null) {
            if (bigContainer == null) {
                return;
            }
            bigContainer.removeAllViews();
            SurfaceView localView = AgoraVideoHelper.getInstance().getLocalView();
            //避免SurfaceView出现重复绘制的情况
            AgoraVideoHelper.getInstance().removeViewParent(localView);
            bigContainer.addView(localView);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance does not run init again. Only the listeners are re-registered and the
        // call state is re-read, so fields such as isForward and myInfo keep their earlier values.
        super.onNewIntent(intent);
        Logger.d(" onNewIntent -->>  ");
        addListener();
        setVideoPerView();
    }

    /**
     * 添加通话监听
     */
    private void addListener() {
        // Each call creates new RTC and timer listeners and registers them with the proxy. finish
        // later unregisters the same instances that the fields hold.
        AgoraCallProxy.getInstance().setRtmCallListener(this);
        /**
         * IRtcEngineEventHandler事件监听
         */
        mRtcListener = new IRtcEngineEventHandler() {
            @Override
            public void onLocalAudioStats(LocalAudioStats stats) {
            }


            /**
             * 远端视频状态的变化
             * @param uid
             * @param state
             * @param reason
             * @param elapsed
             */
            @Override
            public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
                super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
                // These RTC callbacks can arrive after the screen has closed, so each one first
                // checks that the activity is still alive.
                if (mContext == null || isDestroyed() || isFinishing()) {
                    return;
                }
                /**
                 * 状态是2，说明，发送方【正常打开】视频；
                 */
                if (state == 2) {
                    if (tvIsOpenPrivate != null) {
                        tvIsOpenPrivate.setVisibility(View.GONE);
                    }
                    AgoraVideoHelper.getInstance().setRemoteVideo(uid);
                    changeView(isForward);
                } else {
                    /**
                     * 状态是0 原因是5 说明，发送方【关闭】了视频；
                     */
                    if (state == 0 && reason == 5) {
                        ToastUtil.showToast("对方已开启私密模式");
                        /**
                         * 远端画面 设置空
                         */
                        AgoraVideoHelper.getInstance().setRemoteView(null);
                        if (tvIsOpenPrivate != null) {
                            tvIsOpenPrivate.setVisibility(View.VISIBLE);
                        }
                        changeView(isForward);
                    }
                }

            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                super.onUserJoined(uid, elapsed);
                Logger.d(" onUserJoined -->>  ");
            }

            /**
             * 对方是否离开频道，退出无视频流占用
             * @param uid
             * @param reason
             */
            @Override
            public void onUserOffline(int uid, int reason) {
                Logger.d(" onUserOffline -->>  ");
                if (mContext == null || isDestroyed() || isFinishing()) {
                    return;
                }
                if (reason == 0 || reason == 1) {
                    runOnUiThread(() -> {
                        onPeerHangUp();
                    });
                }

            }

            /**
             *  内容审核结果回调
             */
            @Override
            public void onContentInspectResult(int result) {
                super.onContentInspectResult(result);
                Logger.d(" onContentInspectResult -->>   yellowResult = " + yellowResult);
                //避免重复调用
                if (yellowResult == result) {
                    return;
                }
                yellowResult = result;
                if (mContext == null || isDestroyed() || isFinishing()) {
                    return;
                }
                try {
                    /**
                     * 结果为3表示违规，倒计时后自动挂断
                     */
                    if (result != 3) {
                        /**
                         * 正常
                         */
                        isYellow = false;
                        changeView(isForward);
                        tvYellowNote.setVisibility(View.GONE);
                    } else {
                        isYellow = true;
                        tvYellowNote.setVisibility(View.VISIBLE);
                        CountdownListener countdownListener = new CountdownListener() {
                            @Override
                            public void getTime(int s) {
                                tvYellowNote.setText("风险提示：视频检测违规，通话将后" + s + "s后自动挂断！");
                                // At zero the call is hung up and the screen closes whether the
                                // hang-up succeeds or fails.
                                if (s == 0) {
                                    tvYellowNote.setVisibility(View.GONE);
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
                            }
                        };
                        // Handing the listener to the proxy lets the countdown run outside this
                        // activity. finish passes null here so ticks stop reaching closed views.
                        AgoraCallProxy.getInstance().setYellowTime(countdownListener);
                    }
                } catch (Exception e) {
                    Logger.d(" onInspectEvent  -->>  Exception = " + e.toString());
                }
            }

            @Override
            public void onAudioRouteChanged(int routing) {
                super.onAudioRouteChanged(routing);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mContext == null || isDestroyed() || isFinishing()) {
                            return;
                        }
                        Logger.d(" routing =  " + routing);
                        // In Agora routing 1 is the earpiece and 3 or 4 the speaker. Other routes,
                        // such as headsets, leave the icon unchanged.
                        if (routing == 1) {
                            if (mIvSpeaker != null) {
                                mIvSpeaker.setImageResource(R.mipmap.icon_call_sound_not);
                            }
                        } else if (routing == 3 || routing == 4) {
                            if (mIvSpeaker != null) {
                                mIvSpeaker.setImageResource(R.mipmap.icon_call_sound);
                            }
                        }
                    }
                });

            }
        };
        AgoraCallProxy.getInstance().setIRtcListener(mRtcListener);

        /**
         * 通话回调
         */
        mTimeCallBack = new CallEventListener() {
            @Override
            public void getTime(String callTime) {
                // The proxy's elapsed seconds, used both for earnings and for the 10-second
                // threshold.
                long time = AgoraCallProxy.getInstance().getTime();

                /**
                 * 女士
                 */
                if (myInfo == null || myInfo.getGender() == 0) {
                    if (mTvWoManTime != null && !TextUtils.isEmpty(callTime)) {
                        String coin = "";
                        // Earnings appear only after more than 10 seconds and with a known price.
                        // For example, a price of 30 and 90 seconds gives 30*90/60 = 45 coins; the
                        // long arithmetic truncates any fraction.
                        if (minuteCoin >= 0 && time > 10) {
                            coin = "" + (minuteCoin * time / 60) + "金币";
                        }
                        mTvWoManTime.setText("已通话" + callTime + " | 预计收益" + coin);
                        // Updated even when the subsidy banner is hidden, so its counter is
                        // already current if the banner is shown.
                        mTvSubsidyTime.setText("平台补贴中(" + time + "s)");
                    }
                } else {
                    /**
                     * 男士
                     */
                    if (mTvManTime != null && !TextUtils.isEmpty(callTime)) {
                        mTvManTime.setText("" + callTime);
                    }

                }
            }
        };
        AgoraCallProxy.getInstance().setTimeCallBack(mTimeCallBack);
    }

    private CallEventListener mTimeCallBack;


    /**
     * 界面状态切换
     *
     * @param isForward
     */
    private void changeView(boolean isForward) {
        //动态切换显示
        Logger.d(" changeView -->> isForward = " + isForward);
        if (bigContainer == null || smallContainer == null) {
            return;
        }
        SurfaceView localView = AgoraVideoHelper.getInstance().getLocalView();
        SurfaceView remoteView = AgoraVideoHelper.getInstance().getRemoteView();
        SurfaceView topView = isForward ? localView : remoteView;
        SurfaceView bottomView = isForward ? remoteView : localView;
        // For example, after the remote surface is cleared for private mode, topView is null while
        // bigContainer still holds the old child. bigHasView is then false, so the container is
        // emptied and nothing is added.
        boolean bigHasView = (topView == null && bigContainer.getChildCount() == 0) || (topView != null && bigContainer.getChildCount() == 1 && bigContainer.getChildAt(0) == topView);
        boolean smallHasView = (bottomView == null && smallContainer.getChildCount() == 0) || (bottomView != null && smallContainer.getChildCount() == 1 && smallContainer.getChildAt(0) == bottomView);
        if (bigHasView && smallHasView) {
            return;
        }
        /**
         * 清除无效父视图
         */
        if (!bigHasView) {
            bigContainer.removeAllViews();
        }
        if (!smallHasView) {
            smallContainer.removeAllViews();
        }

        Logger.d(" changeView -->> ");
        if (!bigHasView && topView != null) {
            AgoraVideoHelper.getInstance().removeViewParent(topView);
            // The large surface is rendered below other surfaces and the small one is marked as a
            // media overlay, so the small window stays visible on top of the full-screen feed.
            topView.setZOrderMediaOverlay(false);
            bigContainer.addView(topView);
        }
        if (!smallHasView && bottomView != null) {
            AgoraVideoHelper.getInstance().removeViewParent(bottomView);
            bottomView.setZOrderMediaOverlay(true);
            smallContainer.addView(bottomView);
            // Keeps the draggable window above sibling views once it holds a new surface.
            smallContainer.bringToFront();
        }
    }

    private void initView() {
        // Read first because isMan and the gender branches below depend on it.
        myInfo = Shareds.getInstance().getMyInfo();
        mViewManTime.setVisibility(isMan() ? View.VISIBLE : View.GONE);

        if (myInfo != null && myInfo.getGender() != 0) {
            mTvManTimeStatus.setText("免费");
            // A male user sees the per-minute price only when it is known and no coupon applies.
            // With a coupon, the status badge shows the free label instead.
            if (minuteCoin > 0 && !isUserCoupon) {
                mTvWoManTime.setText(minuteCoin + "金币/分钟");
            }
            mTvManTimeStatus.setVisibility(isUserCoupon ? View.VISIBLE : View.GONE);
        } else {

            mViewSubsidy.setVisibility(isUserCoupon ? View.VISIBLE : View.GONE);
            mTvSubsidyCoin.setText(minuteCoin + "金币/分钟");

            // The tip gives the same subsidy price that mTvSubsidyCoin displays, and it is added
            // only when the peer is on the coupon.
            if (isUserCoupon) {
                systemMessageRecycler.addItem("系统提示： 对方正在享受免费1分钟福利，平台将给予您" + minuteCoin + "金币/分钟的通话单价补贴（通话时长超过10s有效）");
            }
        }
        setLock();
        disCutWindow();
        StatusBarUtils.setWindowStatusFullWithWhiteFont(mContext);
        setBottomView();
        initOnClick();
        findViewById(R.id.tv_face_beauty_done).setOnClickListener(v -> hideFaceBeautyPanel());
        // The background media, tips and header are filled in asynchronously once this request
        // returns.
        getToUserInfo();
        initPrivateUI();
    }

    /**
     * 我是否是男士
     *
     * @return
     */
    private boolean isMan() {
        // A null user counts as not male, matching the female branches elsewhere.
        return myInfo != null && myInfo.getGender() != 0;
    }

    private void initPrivateUI() {
        // The private-answer button applies only to an incoming call for a male user; the
        // private-mode toggle below is shown to any male user.
        if (!AgoraCallProxy.getInstance().isFromLocal() && Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() != 0) {
            tvPrivateCall.setVisibility(View.VISIBLE);
        } else {
            tvPrivateCall.setVisibility(View.GONE);
        }


        if (myInfo != null && myInfo.getGender() != 0) {
            ivPrivateMode.setVisibility(View.VISIBLE);
        } else {
            ivPrivateMode.setVisibility(View.GONE);
        }

    }

    /**
     * Runs on every resume so the toggle matches isOpenPrivate, which the private-mode buttons can
     * change.
     */
    private void refreshPrivateUI() {
        Logger.d("  refreshPrivateUI -->> isOpenPrivate =  " + isOpenPrivate);
        ivPrivateMode.setSelected(isOpenPrivate);
    }

    private void setBottomView() {
        // The caller sees a waiting label and no accept button. The callee's label depends on
        // gender, and the accept button is always shown to the callee.
        if (AgoraCallProxy.getInstance().isFromLocal()) {
            mTvInvitateText.setText("视频邀请中");
            mTvInvitateText.setVisibility(View.VISIBLE);
            flCallAccept.setVisibility(View.GONE);
        } else {
            if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() != 0) {
                mTvInvitateText.setText("保护您隐私，进入通话后可切换为正常");
                mTvInvitateText.setVisibility(View.VISIBLE);
            } else {
                mTvInvitateText.setText("邀请您视频通话");
                mTvInvitateText.setVisibility(View.VISIBLE);
            }
            flCallAccept.setVisibility(View.VISIBLE);
        }
    }

    //禁止截屏
    public void disCutWindow() {
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    private void initOnClick() {
        // The male timer view only becomes tappable while showMoneyEnough reports a lack of coins.
        mViewManTime.setEnabled(false);
        smallContainer.setOnClickListener(new BaseDragView.DragViewClickListener() {
            @Override
            public void onClick() {
                // ClickUtils throttles repeated taps. Taps while the window is hidden do nothing.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (smallContainer.getVisibility() == View.GONE) {
                    return;
                }
                isForward = !isForward;
                Logger.d("   isOpenPrivate = " + isOpenPrivate);
                // Rebuilding surfaces is skipped while content is flagged or private mode is on,
                // so the swap then only moves whatever surfaces already exist.
                if (!isYellow && !isOpenPrivate) {
                    AgoraVideoHelper.getInstance().ensureLocalVideo();
                    AgoraVideoHelper.getInstance().ensureRemoteVideo();
                }
                changeView(isForward);
            }
        });

    }

    //保持屏幕常亮
    private void setLock() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void finish() {
        // The base finish runs first and cleanup follows in the same call, so every exit path,
        // including hang-up callbacks, releases the ring, the players and the three proxy
        // listeners.
        super.finish();
        Logger.d(" onFinish -->> ");
        stopRing();
        AgoraCallProxy.getInstance().setYellowTime(null);
        if (smallPlayer != null) {
            smallPlayer.release();
            smallPlayer.setVideoAllCallBack(null);
        }
        if (bigContainer != null) {
            bigContainer.removeAllViews();
        }
        if (smallContainer != null) {
            smallContainer.removeAllViews();
        }
        AgoraCallProxy.getInstance().clearRtmCallListener(this);
        AgoraCallProxy.getInstance().clearIRtcListener(mRtcListener);
        AgoraCallProxy.getInstance().clearTimeCallBack(mTimeCallBack);
        GSYVideoManager.releaseAllVideos();
        if (mRvTopNote != null)
            mRvTopNote.stop();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Setting the handler to null also stops setCallErrorView from calling finish a second
            // time.
            mHandler = null;
        }
        // An explicit hang-up or a leave push sets isEndCall, which skips the floating window.
        if (isEndCall) {
            return;
        }
        //仍在通话中则显示悬浮窗
        if (mContext != null && AgoraCallProxy.getInstance().getCallState() == 1 && hasOverlayPermission()) {
            VideoFloatBoxView.getInstance().showBoxFloatView();
        }
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation invitation, String response) {
        // With no RTC engine yet, joinVideoCall is used; otherwise the existing engine joins the
        // channel named in the accepted invitation.
        if (AgoraCallProxy.getInstance().getRtcEngine() == null) {
            AgoraCallProxy.getInstance().joinVideoCall();
        } else {
            AgoraCallProxy.getInstance().joinChannel(invitation.getChannelId());
        }
        setCallSuccessView();
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation invitation) {
        setCallErrorView();
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
        setCallErrorView();
    }


    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {

    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation invitation, String response) {
        setCallErrorView();
    }


    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
        setCallSuccessView();
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
        setCallErrorView();
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {
        setCallErrorView();
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {

    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation invitation) {

    }

    private void setCallErrorView() {
        // Late callbacks after close are dropped. The mHandler check avoids running finish again
        // once finish has cleared it.
        if (mContext == null || isFinishing() || isDestroyed()) {
            return;
        }
        stopRing();
        if (mHandler != null && mContext != null) {
            finish();
        }
    }

    private void setCallSuccessView() {
        Logger.d("  setCallSuccessView -->> ");
        if (mContext == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (mLayoutNotConnect == null || mLayoutConnecting == null) {
            return;
        }
        // Posted to the main looper so the view changes run on the UI thread whatever thread the
        // RTM callback uses.
        mHandler.post(() -> {
            stopRing();
            refreshCallStateView();
        });

    }

    private void refreshCallStateView() {
        // Anything other than state 1 shows the ringing layout and starts the ring again, so a
        // resume during ringing resumes the sound. Once connected, the in-call layout replaces it.
        if (AgoraCallProxy.getInstance().getCallState() != 1) {
            if (mLayoutConnecting != null) {
                mLayoutConnecting.setVisibility(View.GONE);
            }
            if (mLayoutNotConnect != null) {
                mLayoutNotConnect.setVisibility(View.VISIBLE);
            }
            startRing();
        } else {
            if (mLayoutConnecting != null) {
                mLayoutConnecting.setVisibility(View.VISIBLE);
            }
            if (mLayoutNotConnect != null) {
                mLayoutNotConnect.setVisibility(View.GONE);
            }
            // Pauses the background video player that may still be running behind the connected
            // view.
            GSYVideoManager.onPause();
            showSpeakerIcon();
            stopRing();
        }
    }

    /**
     * 对方挂断后关闭界面
     */
    private void onPeerHangUp() {
        // The toast is shown for 1000 ms before finish tears the screen down.
        ToastUtil.showToast("对方已挂断", 1000);
        finish();
    }

    @OnClick({R.id.fl_call_accept, R.id.fl_call_cancel, R.id.iv_head, R.id.tv_heart_value, R.id.tv_fast_pay, R.id.view_man_time, R.id.iv_small, R.id.iv_change, R.id.iv_calling_stop, R.id.iv_gift, R.id.iv_sound, R.id.iv_face,
            R.id.iv_pravite_mode, R.id.tv_private_call, R.id.iv_user_head})
    public void onClick(View view) {
        // Every branch first passes the ClickUtils throttle, so a double tap triggers its action
        // only once.
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.iv_user_head:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                toUserDetailActivity();
                break;
            case R.id.tv_heart_value:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                //亲密度
                HeartDetailDialog heartDetailDialog = new HeartDetailDialog(mContext, AgoraCallProxy.getInstance().getToUserId(), () -> checkOpenTeen(new OpenCallback() {
                    @Override
                    public void onOpen(boolean isOpen) {
                        if (isOpen) {
                            showLimitDialog();
                        } else {
                            sendGift();
                        }
                    }
                }));
                heartDetailDialog.showNow();
                break;
            case R.id.iv_gift:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                checkOpenTeen(new OpenCallback() {
                    @Override
                    public void onOpen(boolean isOpen) {
                        if (isOpen) {
                            showLimitDialog();
                        } else {
                            sendGift();
                        }
                    }
                });
                break;
            case R.id.fl_call_accept:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                clickAcceptCall();
                break;

            case R.id.fl_call_cancel:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Used by the callee to decline, and it hangs up without a confirmation dialog.
                stopInviteCall();
                break;

            case R.id.iv_calling_stop:
                //通话结束调接口
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Ending a live call asks for confirmation first, unlike the decline button.
                showCancelDialog();
                break;
            case R.id.view_man_time:
            case R.id.tv_fast_pay:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Opens the reusable pay dialog without server error details.
                showPayDialog(null);
                break;
            case R.id.rl_main_pay:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                checkOpenTeen(new OpenCallback() {
                    @Override
                    public void onOpen(boolean isOpen) {
                        if (isOpen) {
                            showLimitDialog();
                        } else {
                            CallPayState.toUserId = AgoraCallProxy.getInstance().getToUserId();
                            CallPayState.callType = AgoraCallProxy.getInstance().getCallType();
                            showPayDialog(null);
                        }
                    }
                });
                break;
            case R.id.iv_change:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                AgoraVideoHelper.getInstance().switchCamera();
                break;
            case R.id.iv_small:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                toSmall();
                break;
            case R.id.iv_sound:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                enableSpeaker();
                break;

            case R.id.iv_face:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                enableFace();
                break;
            //私密模式切换
            case R.id.iv_pravite_mode:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The new value is the negation of the proxy's flag, not of the local field, so a
                // change made from the floating window is respected.
                isOpenPrivate = !AgoraCallProxy.getInstance().isOpenPrivate();
                AgoraVideoHelper.getInstance().setPrivate(isOpenPrivate);
                ivPrivateMode.setSelected(isOpenPrivate);
                if (isOpenPrivate) {
                    ToastUtil.showToast("私密接听已开启");
                } else {
                    ToastUtil.showToast("为您切换回正常通话模式，画面倒计时3秒...");
                }

                if (isOpenPrivate) {
                    // Private mode removes the local surface, so the peer's tile goes empty.
                    // Turning it off creates a new local view, which changeView then places.
                    AgoraVideoHelper.getInstance().setLocalView(null);
                    changeView(isForward);
                } else {
                    AgoraVideoHelper.getInstance().initLocalVideo();
                    changeView(isForward);
                }
                break;
            //私密接听
            case R.id.tv_private_call:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Private answering sets the flag on both this screen and the proxy before
                // accepting, so acceptInviteCall can apply it right after joining.
                isOpenPrivate = true;
                ivPrivateMode.setSelected(true);
                AgoraCallProxy.getInstance().setOpenPrivate(true);
                clickAcceptCall();
                break;
            default:
                break;
        }
    }

    /**
     * 加载用户基本资料
     */
    private void getToUserInfo() {


        int callFrom = AgoraCallProxy.getInstance().getCallFrom();
        int toUserId = AgoraCallProxy.getInstance().getToUserId();
        Logger.d("  toUserId = " + toUserId);
        int isCaller = AgoraCallProxy.getInstance().isFromLocal() ? 1 : 0;
        OkGo.<LzyResponse<CallUserInfoBean>>post("https://api.videochat.example/index/v1_2_0/video/calling_info")
                .cacheMode(CacheMode.NO_CACHE)
                .params("chat_user_id", toUserId)
                .params("is_caller", isCaller)
                .params("call_from", callFrom)
                .params("from_sys", AgoraCallProxy.getInstance().getFormSystem())
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CallUserInfoBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<CallUserInfoBean>> response) {
                        super.onError(response);
                        Logger.d("  onError -- > ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<CallUserInfoBean>> response) {
                        if (mContext == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        // The body is assumed to be present when the response is; only its data is
                        // checked for null.
                        if (response == null || response.body().data == null) {
                            return;
                        }
                        mCallUserInfoBean = response.body().data;
                        initTopNote();
                        initHead();
                    }
                });
    }

    /**
     * 查询是否开启了青少年模式
     */
    private void checkOpenTeen(OpenCallback callback) {
        OkGo.<LzyResponse<YouthModeBean>>post("https://api.videochat.example/user/teen/get")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<YouthModeBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<YouthModeBean>> response) {
                        super.onError(response);
                        Logger.d("  onError ");
                        if (callback != null) {
                            callback.onOpen(false);
                        }
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<YouthModeBean>> response) {
                        Logger.d("  onSuccess ");
                        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
                            return;
                        }
                        if (response != null && response.body().data.getStatus() == 1) {
                            if (callback != null) {
                                callback.onOpen(true);
                            }
                        } else {
                            if (callback != null) {
                                callback.onOpen(false);
                            }
                        }
                    }
                });
    }

    private void initTopNote() {
        // An empty or missing tip list leaves the strip as it is.
        if (mCallUserInfoBean == null || mCallUserInfoBean.getCall_tip() == null || mCallUserInfoBean.getCall_tip().size() == 0) {
            return;
        }

        // The strip is stopped before its data changes and restarted afterwards, so only one
        // polling loop runs.
        if (mRvTopNote.isRunning()) {
            mRvTopNote.stop();
        }
        // Polling delay passed to AutoPollRecyclerView; its unit is defined there.
        mRvTopNote.setAutoPollTime(20);
        List<String> tempList = mCallUserInfoBean.getCall_tip();
        if (mNotePollAdapter == null) {
            ScrollSpeedLinearLayoutManger mLayoutManagerBanner = new ScrollSpeedLinearLayoutManger(mContext);
            mLayoutManagerBanner.setSmoothScrollbarEnabled(true);
            mLayoutManagerBanner.setAutoMeasureEnabled(true);
            mRvTopNote.setLayoutManager(mLayoutManagerBanner);
            mRvTopNote.setHasFixedSize(true);
            mRvTopNote.setNestedScrollingEnabled(false);
            mRvTopNote.setItemAnimator(new DefaultItemAnimator());
            mNotePollAdapter = new NotePollAdapter(tempList, mContext);
            mRvTopNote.setAdapter(mNotePollAdapter);
        } else {
            mNotePollAdapter.setList(tempList);
            mNotePollAdapter.notifyDataSetChanged();
        }
        mRvTopNote.start();
    }

    /**
     * 初始化对方头像
     */
    private void initHead() {
        // The background video takes priority over the image, and with neither, both views are
        // hidden. Player setup is wrapped in a try so a bad URL only logs instead of breaking the
        // header.
        if (mCallUserInfoBean == null) {
            return;
        }
        ImageLoadeUtils.loadImage(mCallUserInfoBean.getAvatar(), mIvHead);
        ImageLoadeUtils.loadImage(mCallUserInfoBean.getAvatar(), mIvUserHead);
        mTvName.setText(mCallUserInfoBean.getNick_name());
        if (!TextUtils.isEmpty(mCallUserInfoBean.getCity())) {
            lineCity.setVisibility(View.VISIBLE);
            mTvCity.setVisibility(View.VISIBLE);
            mTvCity.setText(mCallUserInfoBean.getCity());
        } else {
            lineCity.setVisibility(View.GONE);
            mTvCity.setVisibility(View.GONE);
        }
        setHeartValue();
        setLevel(mCallUserInfoBean.getLevel(), mCallUserInfoBean.getGender(), mTvLevel);
        mTvAge.setText(mCallUserInfoBean.getAge() + "岁");
        try {
            if (!TextUtils.isEmpty(mCallUserInfoBean.getBg_video())) {
                mIvCover.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mCallUserInfoBean.getBg_video())) {
                    smallPlayer.setVisibility(View.VISIBLE);
                    smallPlayer.setUp(mCallUserInfoBean.getBg_video(), true, "");
                    smallPlayer.setLooping(true);
                    // Starts playback by simulating a tap on the player's own start button, then
                    // blocks touches so the user cannot pause it.
                    smallPlayer.getStartButton().performClick();
                    smallPlayer.setNotCanTouch(true);
                }
            } else if (!TextUtils.isEmpty(mCallUserInfoBean.getBg_image())) {
                smallPlayer.setVisibility(View.GONE);
                mIvCover.setVisibility(View.VISIBLE);
                ImageLoadeUtils.loadImage(mCallUserInfoBean.getBg_image(), mIvCover);
            } else {
                mIvCover.setVisibility(View.GONE);
                smallPlayer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.d("  Exception = " + e.toString());
        }
        // Shown as sent by the server with no formatting.
        String coin_setting = mCallUserInfoBean.getCoin_setting();

        mTvCallingCost.setText(coin_setting);
    }

    /**
     * 设置亲密值
     */
    private void setHeartValue() {
        // -1 hides the label. Otherwise the thresholds pick an icon: up to 5 uses status1, above 5
        // up to 80 uses status2, and above 80 uses status4; for example 30 gets status2.
        mTvIntimite.setText("亲密值:" + mCallUserInfoBean.getClose_value() + "℃");
        Drawable drawable1 = null;
        double close_value = mCallUserInfoBean.getClose_value();
        if (close_value == -1) {
            mTvIntimite.setVisibility(View.GONE);
            return;
        }
        if (close_value <= 5) {
            drawable1 = mContext.getResources().getDrawable(R.mipmap.icon_heart_status1);
        } else if (close_value > 5 && close_value <= 52) {
            drawable1 = mContext.getResources().getDrawable(R.mipmap.icon_heart_status2);
        } else if (close_value > 52 && close_value <= 80) {
            drawable1 = mContext.getResources().getDrawable(R.mipmap.icon_heart_status2);
        } else {
            drawable1 = mContext.getResources().getDrawable(R.mipmap.icon_heart_status4);
        }
        // setCompoundDrawables needs explicit bounds, so the drawable's own minimum size is used
        // and the icon sits above the text.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        mTvIntimite.setCompoundDrawables(null, drawable1, null, null);
    }

    /**
     * 设置等级
     *
     * @param level
     * @param gender
     * @param view
     */
    private void setLevel(int level, int gender, TextView view) {
        // Gender 0 gets the charm label and background, any other the wealth ones. The icon tier
        // follows level: above 15 is status5, 11 to 15 status4, 6 to 10 status3, 2 to 5 status2,
        // and below 2 status1; for example level 12 gets status4.
        String text = null;
        Drawable drawable1 = null;
        if (gender == 0) {
            text = "魅力lv" + level;
            view.setBackgroundResource(R.drawable.shape_level_status_bg4);
        } else {
            text = "财富lv" + level;
            view.setBackgroundResource(R.drawable.shape_level_status_bg3);
        }
        view.setText(text);
        if (level > 15) {
            drawable1 = mContext.getResources().getDrawable(R.mipmap.icon_level_status5);
        } else if (level > 10) {
            drawable1 = mContext.getResources().getDrawable(R.mipmap.icon_level_status4);
        } else if (level > 5) {
            drawable1 = mContext.getResources().getDrawable(R.mipmap.icon_level_status3);
        } else if (level >= 2) {
            drawable1 = mContext.getResources().getDrawable(R.mipmap.icon_level_status2);
        } else {
            drawable1 = mContext.getResources().getDrawable(R.mipmap.icon_level_status1);
        }
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        view.setCompoundDrawables(drawable1, null, null, null);
    }

    public void fadeOut(final View view) {
        // Only visible views fade. The view is disabled and set to GONE right after the 400 ms
        // alpha animation starts.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setEnabled(false);
            Animation animation = new AlphaAnimation(1f, 0);
            animation.setDuration(400);
            view.startAnimation(animation);
            view.setVisibility(View.GONE);
        }

    }

    public void fadeIn(final View view) {
        // Does nothing once the activity is closing. Otherwise it fades from 0 to 1 over 400 ms
        // and re-enables the view.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        fadeIn(view, 0f, 1f, 400);
        view.setEnabled(true);
    }

    public void fadeIn(View view, float fromAlpha, float toAlpha, long duration) {
        if (view != null) {
            // A view that is already visible is left alone, so repeated calls do not restart the
            // fade.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
                animation.setDuration(duration);
                view.startAnimation(animation);
            }
        }

    }

    /**
     * 点击接听
     */
    private void clickAcceptCall() {
        // The background player is released before the balance request, so the ringing video stops
        // at once when the user taps accept.
        if (smallPlayer != null) {
            smallPlayer.release();
            smallPlayer.setVideoAllCallBack(null);
            smallPlayer.setVisibility(View.GONE);
            GSYVideoManager.releaseAllVideos();
        }
        checkCallMoney();

    }

    /**
     * 发送礼物
     */
    private void sendGift() {
        String toImAccount = AgoraCallProxy.getInstance().getToImAccount();
        int toUserId = AgoraCallProxy.getInstance().getToUserId();

        // One dialog is kept for the whole screen, with send source 3. Each show passes the
        // current peer account, id and nickname.
        if (mGiftDialog == null) {
            mGiftDialog = new GiftDialog(this);
            mGiftDialog.setSendFrom(3);
        }
        mGiftDialog.showDialog(toImAccount, toUserId, AgoraCallProxy.getInstance().getToNick());
    }

    private void showBackGiftDialog(Message message) {
        new VideoBackGiftDialog(mContext, message).show();
    }

    /**
     * 通话已结束，确认是否退出
     */
    private void showCallEndDialog() {
        // Cancel only closes the dialog, while confirm also closes the screen.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("当前通话已结束,是否立即退出?");
        dialog.setNoOnclickListener("取消", new ConfirmDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener("确定", new ConfirmDialog.YesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 取消邀请或结束通话的确认弹框
     */
    private void showCancelDialog() {
        int callState = AgoraCallProxy.getInstance().getCallState();
        // State -1 means there is no call to confirm, so the base back action closes the screen
        // directly.
        if (callState == -1) {
            super.onBackPressed();
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(this);
        if (callState == 0) {
            dialog.setMessage("是否取消邀请通话？");
        } else {
            dialog.setMessage("是否结束视频通话？");
        }
        dialog.setNoOnclickListener("取消", (ConfirmDialog.NoClickListener) dialog::dismiss);
        dialog.setYesOnclickListener(getString(R.string.sure), new ConfirmDialog.YesClickListener() {
            @Override
            public void onYesClick() {
                // Each failed hang-up increments stopIndex and keeps the dialog open. The third
                // failure sets isEndCall and closes anyway, for example after errors 1, 2 and 3,
                // so no floating window remains.
                AgoraCallProxy.getInstance().handUpAllCall(new HangUpCallback() {
                    @Override
                    public void onError() {
                        ToastUtil.showToast("挂断失败,请重试");
                        stopIndex++;
                        if (stopIndex >= 3) {
                            isEndCall = true;
                            dialog.dismiss();
                            finish();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        isEndCall = true;
                        dialog.dismiss();
                        finish();
                    }
                });

            }
        });
        dialog.show();
    }


    /**
     * 显示付费dialog
     */
    private void showPayDialog(MyServerException myServerException) {
        // The exception only shapes the first dialog. Later calls reshow that same dialog if it is
        // hidden.
        if (mPayDialog == null) {
            mPayDialog = RouterUtilKt.showFastPayDialog(this, myServerException, 3);
            mPayDialog.show();
        } else {
            if (!mPayDialog.isShowing()) {
                mPayDialog.show();
            }
        }
    }


    private void enableSpeaker() {
        // Toggles using the proxy's own flag, then redraws the icon from that same flag so it
        // matches the real route.
        if (AgoraCallProxy.getInstance().isOpenSpeaker()) {
            ToastUtil.showToast("扬声器已关闭");
            AgoraCallProxy.getInstance().enableSpeaker(false);
        } else {
            ToastUtil.showToast("扬声器已开启");
            AgoraCallProxy.getInstance().enableSpeaker(true);
        }
        showSpeakerIcon();
    }

    private void enableFace() {
        // Does nothing before the engine exists. With face effects the panel opens, and otherwise
        // the engine's built-in beauty option is toggled and the icon redrawn.
        if (AgoraCallProxy.getInstance().getRtcEngine() == null) {
            return;
        }
        if (AgoraCallProxy.getInstance().isSupportFace()) {
            showFaceBeautyPanel();
        } else {
            RtcEngine rtcEngine = AgoraCallProxy.getInstance().getRtcEngine();
            if (AgoraVideoHelper.getInstance().isOpenBeauty()) {
                ToastUtil.showToast("美颜已关闭");
                AgoraVideoHelper.getInstance().setBeautyOptions(rtcEngine, false);
            } else {
                ToastUtil.showToast("美颜已开启");
                AgoraVideoHelper.getInstance().setBeautyOptions(rtcEngine, true);
            }
            showFaceIcon();
        }

    }

    private void showSpeakerIcon() {
        if (mIvSpeaker == null) {
            return;
        }
        Logger.d("  isOpenSeaker = " + AgoraCallProxy.getInstance().isOpenSpeaker());
        if (AgoraCallProxy.getInstance().isOpenSpeaker()) {
            mIvSpeaker.setImageResource(R.mipmap.icon_call_sound);
        } else {
            mIvSpeaker.setImageResource(R.mipmap.icon_call_sound_not);
        }
    }

    private void showFaceIcon() {
        if (mIvFace == null) {
            return;
        }
        if (AgoraVideoHelper.getInstance().isOpenBeauty()) {
            mIvFace.setImageResource(R.mipmap.icon_video_face);
        } else {
            mIvFace.setImageResource(R.mipmap.icon_video_face_not);
        }
    }

    /**
     * 切小窗口
     */
    private void toSmall() {
        //判断有没有权限
        if (hasOverlayPermission()) {
            //切小窗口
            stopRing();
            finish();
            VideoFloatBoxView.getInstance().showBoxFloatView();
        } else {
            //去申请权限
            OverlayPermissionDialog overlay = new OverlayPermissionDialog(mContext);
            overlay.setItemClickListener(() -> {
                //跳转到权限管理界面
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST);
            });
            overlay.show();
        }
    }

    /**
     * 跳转到对方详情
     */
    private void toUserDetailActivity() {
        //判断有没有权限
        if (hasOverlayPermission()) {
            //切小窗口
            finish();
            VideoFloatBoxView.getInstance().showBoxFloatView();
            UserDetailNewActivity.toActivity(mContext, AgoraCallProxy.getInstance().getToUserId());
        } else {
            //去申请权限
            OverlayPermissionDialog overlay = new OverlayPermissionDialog(mContext);
            overlay.setItemClickListener(() -> {
                //跳转到权限管理界面
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, USER_PERMISSION_REQUEST);
            });
            overlay.show();
        }
    }

    /**
     * 切换为小窗口
     */
    private void showSmallBox() {
        // Called only once permission is confirmed. It closes the screen and shows the floating
        // box, as toSmall does.
        stopRing();
        finish();
        //显示小窗口
        VideoFloatBoxView.getInstance().showBoxFloatView();
    }

    //接听前检查余额
    private void checkCallMoney() {
        // Call type 0 is sent for video and 1 otherwise. A successful response goes straight on to
        // the permission check and answer.
        int callType = AgoraCallProxy.getInstance().getCallType() == CallConstants.CALL_TYPE_VIDEO ? 0 : 1;
        OkGo.<LzyResponse<CallAnswerBean>>post("https://api.videochat.example/index/v1_2_2/call/answer")
                .params("caller_user_id", AgoraCallProxy.getInstance().getToUserId())
                .params("call_type", callType)
                .params("from_sys", AgoraCallProxy.getInstance().getFormSystem())
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CallAnswerBean>>(false) {
                    @Override
                    public void onError(Response<LzyResponse<CallAnswerBean>> response) {
                        super.onError(response);
                        Logger.d("checkCallMoney onError -->> " + response.getException().getMessage());
                        // Only server errors are handled. Code 100009 additionally records the
                        // peer and call type in CallPayState and opens the pay dialog, while other
                        // codes only show the server's message.
                        if (response.getException() != null && response.getException() instanceof MyServerException) {
                            MyServerException myServerException = (MyServerException) response.getException();
                            if (myServerException == null) {
                                return;
                            }
                            if (myServerException.getCode() != 100009) {
                                ToastUtil.showToast(myServerException.getMsg());
                            } else {
                                ToastUtil.showToast(myServerException.getMsg());
                                CallPayState.toUserId = AgoraCallProxy.getInstance().getToUserId();
                                CallPayState.callType = AgoraCallProxy.getInstance().getCallType();
                                showPayDialog(myServerException);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<CallAnswerBean>> response) {
                        Logger.d(" checkCallMoney onSuccess -->> " );
                        acceptInviteCall();
                    }
                });

    }

    /**
     * 权限检查通过后接听呼叫。
     *
     */

    private void acceptInviteCall() {
        // The answer is sent only after the camera and microphone permissions pass. A denial shows
        // a tip and leaves the call ringing.
        PermissionUtils.checkVideoPermission(this, (e) -> {
            if (e) {
                AgoraCallProxy.getInstance().answerCall(new ResultCallback() {
                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        // A failed answer stops the ring and closes the screen.
                        stopRing();
                        finish();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        //加入视频频道
                        AgoraCallProxy.getInstance().joinVideoCall();
                        if (isOpenPrivate) {
                            AgoraVideoHelper.getInstance().setPrivate(true);
                        }
                    }
                });

            } else {
                ToastUtil.showToast(CallConstants.PERMISSION_DENIED_TIP);
            }
        });
    }

    /**
     * 停止通话。
     */
    private void stopInviteCall() {
        // Both outcomes stop the ring, reset the proxy's call data and close, so a decline never
        // leaves the screen open.
        AgoraCallProxy.getInstance().handUpAllCall(new HangUpCallback() {
            @Override
            public void onError() {
                stopRing();
                AgoraCallProxy.getInstance().resetData();
                finish();
            }

            @Override
            public void onSuccess() {
                stopRing();
                AgoraCallProxy.getInstance().resetData();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay request checks the result. The user-detail request simply re-runs
        // toUserDetailActivity, which checks the permission again itself.
        if (requestCode == OVERLAY_PERMISSION_REQUEST) {
            if (!Settings.canDrawOverlays(this)) {
                ToastUtil.showToast("悬浮窗打开失败");
            } else {
                showSmallBox();
            }
        } else if (requestCode == USER_PERMISSION_REQUEST) {
            toUserDetailActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The private toggle and call layout are re-read on every return to the front. A floating
        // window left from the same call is hidden, since this screen now shows the call.
        refreshPrivateUI();
        if (AgoraCallProxy.getInstance().isShowFloatBox() && hasOverlayPermission()) {
            VideoFloatBoxView.getInstance().hideBoxFloatView();
        }
        refreshCallStateView();
        Logger.d(" onResume -->>  ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(" onStop -->> ");
    }

    @Override
    public void onBackPressed() {
        // An open face panel takes the back press. Otherwise back goes through the same
        // confirmation as the hang-up button.
        if (hideFaceBeautyPanel()) {
            return;
        }
        showCancelDialog();
    }

    @Override
    protected void onDestroy() {
        // Releases what finish does not cover: dialogs, timers, and the EventBus and MessageEvent
        // registrations.
        super.onDestroy();
        Logger.d(" onDestroy -->> ");
        stopRing();
        GSYVideoManager.releaseAllVideos();
        if (mGiftDialog != null && mGiftDialog.isShowing()) {
            mGiftDialog.dismiss();
        }
        if (mPayDialog != null && mPayDialog.isShowing()) {
            // Records whether the pay dialog was open at teardown, so it is known once this screen
            // has dismissed it.
            CallPayState.isPayDialogShowing = true;
            mPayDialog.dismiss();
        } else {
            CallPayState.isPayDialogShowing = false;
        }
        if (mMoneyTask != null) {
            mMoneyTask.cancel();
            mMoneyTask = null;
        }
        if (mMoneyTimer != null) {
            mMoneyTimer.cancel();
            mMoneyTimer = null;
        }
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
        if (limitDialog != null && limitDialog.isShowing()) {
            limitDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallGiftEvent(VideoCallGiftEvent event) {
        // Gift events that arrive after close are dropped before a dialog is built on a dead
        // context.
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (event == null) {
            return;
        }
        showFreeGiftDialog(event);
    }

    private void showFreeGiftDialog(VideoCallGiftEvent event) {
        new VideoFreeGiftDialog(mContext, event).show();
    }


    private void showLimitDialog() {
        limitDialog = new YouthModeLimitDialog(mContext);
        limitDialog.show();
    }

    private YouthModeLimitDialog limitDialog;

    /**
     * 礼物消息(背景动画)
     *
     * @param messageEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftEvent(MessageEventBus messageEventBus) {
        // Three tags are handled: an SVGA effect, a single zoom of a gift icon, and a queued
        // fly-in banner; other tags are ignored.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if ("PLAY_SVGA_G_EVENT".equals(messageEventBus.getTag())) {
            SvgPlayUtils.playAnimation(messageEventBus.getMessage().toString(), mSVGAImageView, "0", ActivityUtils.getTopActivity());
        }
        if ("PLAY_NORMAL_ZOOM_EVENT".equals(messageEventBus.getTag())) {
            playNormalAnim(messageEventBus);
        }


        if ("SEND_G_EVENT".equals(messageEventBus.getTag())) {
            FlyGiftBean bean = new FlyGiftBean();
            // Only chat messages with an expansion map carry banner data. A message without a
            // sender nickname adds nothing, but the queue is still nudged.
            if (messageEventBus.getMessage() == null || !(messageEventBus.getMessage() instanceof Message)) {
                return;
            }
            Message message = (Message) messageEventBus.getMessage();

            if (message.getExpansion() == null) {
                return;
            }
            String img = (String) message.getExpansion().get("image_host");
            String name = (String) message.getExpansion().get("name");
            String num = (String) message.getExpansion().get("num");
            String icon = (String) message.getExpansion().get("icon");
            String sendNick = (String) message.getExpansion().get("sendNick");

            if (!TextUtils.isEmpty(sendNick)) {
                bean.setNum(num);
                bean.setSendName(sendNick);
                bean.setGiftIcon(img + icon);
                bean.setGiftName(name);
                flyAnimList.add(bean);
            }
            playBlindHandFlyAnim();
        }
    }


    /**
     * 普通礼物缩放动画
     *
     * @param messageEventBus
     */

    private void playNormalAnim(MessageEventBus messageEventBus) {
        if (messageEventBus == null || messageEventBus.getMessage() == null) {
            return;
        }
        try {
            if (messageEventBus.getMessage() instanceof Message) {
                Message chatMessage = (Message) messageEventBus.getMessage();
                String img = (String) chatMessage.getExpansion().get("image_host");
                String icon = (String) chatMessage.getExpansion().get("icon");
                // Gift image URLs are built by joining the host and icon path from the message
                // expansion.
                if (TextUtils.isEmpty(img + icon)) {
                    return;
                }
                //播放静态png动画
                starGiftLargeAnimation(img + icon);
            }
        } catch (Exception e) {
            Logger.d("Exception = " + e.toString());
        }
    }

    /**
     * 礼物放大淡入动画
     *
     * @param url
     */
    private void starGiftLargeAnimation(String url) {
        if (mContext == null || isDestroyed() || isFinishing() || TextUtils.isEmpty(url)) {
            isPlayAnim = false;
            return;
        }
        if (ivNomalGift == null) {
            isPlayAnim = false;
            return;
        }

        if (isPlayAnim) {
            return;
        }
        isPlayAnim = true;
        ivNomalGift.setVisibility(View.VISIBLE);
        ImageLoadeUtils.loadImage(mContext, url, ivNomalGift);
        // Scales from 0 past 1.2 back to 1 while fading in over 2000 ms, which gives a small
        // overshoot before it settles.
        ObjectAnimator scaleGiftX = ObjectAnimator.ofFloat(ivNomalGift, "scaleX",
                0, 1.2f, 1f);
        ObjectAnimator scaleGiftY = ObjectAnimator.ofFloat(ivNomalGift, "scaleY",
                0, 1.2f, 1f);
        ObjectAnimator scaleGiftAlph = ObjectAnimator.ofFloat(ivNomalGift, "alpha", 0f, 1f, 1f);
        //设置动画集合
        AnimatorSet giftSet = new AnimatorSet();
        //设置动画同步 --> 同时执行
        giftSet.play(scaleGiftX).with(scaleGiftY).with(scaleGiftAlph);
        giftSet.setDuration(2000);
        giftSet.start();
        giftSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.d(" -- playLargeAnimation -->> start");

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.d(" -- playLargeAnimation -->> end ");
                // The flag stays set until the shrink step ends, so the two steps count as one
                // animation.
                if (mContext != null && !isDestroyed() && !isFinishing() && ivNomalGift != null) {
                    //播放小动画
                    playSmallAnimation(ivNomalGift);
                    return;
                }
                isPlayAnim = false;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
    }

    /**
     * 礼物缩小淡出动画
     */
    private void playSmallAnimation(ImageView target) {
        // Shrinks and fades out over 1000 ms, then hides the view and resets its translation. The
        // catch clears isPlayAnim so a failure does not block later gifts.
        try {
            ObjectAnimator scaleGiftAlph = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
            ObjectAnimator scaleGiftX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0f);
            ObjectAnimator scaleGiftY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0f);
            //设置动画集合
            AnimatorSet giftSet = new AnimatorSet();
            giftSet.setDuration(1000);
            //设置动画同步 --> 同时执行
            giftSet.playTogether(scaleGiftAlph, scaleGiftX, scaleGiftY);

            giftSet.start();
            giftSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (target != null) {
                        target.setTranslationX(0);
                        target.setTranslationY(0);
                        target.setVisibility(View.GONE);
                    }
                    isPlayAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

            });
        } catch (Exception e) {
            isPlayAnim = false;
            if (target != null)
                target.setVisibility(View.GONE);
            Logger.d(" Exception =  " + e.toString());
        }

    }


    /**
     * 接收推送消息（余额、离开、系统提示、礼物）
     *
     * @param observable
     * @param arg
     */
    @Override
    public void update(Observable observable, Object arg) {
        // Flags are checked in order: lack of coins, then payment or enough coins, then leave, and
        // only otherwise the system tip. A chat Message instead is treated as a gift.
        if (arg == null) {
            return;
        }
        if (mContext == null || isDestroyed() || isFinishing()) {
            return;
        }
        Logger.d(" 收到推送 update -->> ");
        if (arg instanceof EventBean) {
            EventBean eventBean = (EventBean) arg;
            if (eventBean.isMsg_lack_coin()) {
                Logger.d(" 收到推送 余额不足 ");
                showMoneyEnough(true);
            } else if (eventBean.isPay_success() || eventBean.isMsg_enough_coin()) {
                Logger.d(" 收到推送 支付成功 ");
                showMoneyEnough(false);
            } else if (eventBean.isMsg_leave()) {
                // A peer leave sets isEndCall before closing, so finish skips the floating window.
                isEndCall = true;
                finish();
            } else {
                if (!TextUtils.isEmpty(eventBean.getChatRoomSystemTips())) {
                    if (systemMessageRecycler != null) {
                        systemMessageRecycler.addItem(eventBean.getChatRoomSystemTips());
                    }
                }
            }
        } else if (arg instanceof Message) {
            Message message = (Message) arg;
            Logger.d(" 收到推送 礼物消息 ");
            showMessage(message);
        }

    }

    private void showMessage(Message message) {
        if (message == null) {
            return;
        }
        // Gifts sent by this user are skipped. Other gifts play once per message: the key joins
        // the message id and the user id and stores the sent time, and a match means the gift
        // already played.
        if (message.getExpansion() != null) {
            String showImage = null;
            String img = null;
            try {
                showImage = (String) message.getExpansion().get("show_image");
                img = (String) message.getExpansion().get("image_host");
                String name = (String) message.getExpansion().get("name");
                String num = (String) message.getExpansion().get("num");
                String icon = (String) message.getExpansion().get("icon");
                String sendNick = (String) message.getExpansion().get("sendNick");
                String isFreeGift = (String) message.getExpansion().get("is_free_gift");
                //过滤自己发的
                if (!TextUtils.isEmpty(img + showImage) && !Shareds.getInstance().getImAccount().equals(message.getSenderUserId())) {
                    //播放过的不播放
                    if (!("" + message.getSentTime()).equals(SpUtils.getString("IM_USER_ID" + message.getMessageId() + Shareds.getInstance().getUserId(), ""))) {
                        FlyGiftBean bean = new FlyGiftBean();
                        if (!TextUtils.isEmpty(sendNick)) {
                            bean.setNum(num);
                            bean.setSendName(sendNick);
                            bean.setGiftIcon(img + icon);
                            bean.setGiftName(name);
                            flyAnimList.add(bean);
                        }
                        playBlindHandFlyAnim();
                        SvgPlayUtils.playAnimation(img + showImage, mSVGAImageView, "0", ActivityUtils.getTopActivity());
                        //保存播放的记录
                        SpUtils.put("IM_USER_ID" + message.getMessageId() + Shareds.getInstance().getUserId(), message.getSentTime());
                    }
                    // Runs even when the gift was already played, so the message is marked shown
                    // either way.
                    updateExpansion("" + message.getMessageId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Logger.d("svga礼物播放", img + showImage);
        }
    }

    /**
     * 飞屏动画
     */
    private void playBlindHandFlyAnim() {

        Logger.d(" -- handAnimList -- " + flyAnimList.size());
        if (isPlayBlindHandFly) {
            return;
        }
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }

        if (flyAnimList == null || flyAnimList.size() <= 0) {
            return;
        }
        FlyGiftBean bean = flyAnimList.get(0);
        if (bean == null) {
            Logger.d(" --飞屏 = null -- ");
            return;
        }
        isPlayBlindHandFly = true;
        ImageLoadeUtils.loadImage(bean.getGiftIcon(), ivFlyGift);
        tvFlyGiftName.setText(bean.getGiftName() + "x" + bean.getNum());
        tvFlyName.setText(bean.getSendName() + " 赠送礼物");

        int widthDIp = ScreenUtils.dip2px(mContext, 350);

        //从右侧移入到居中
        ObjectAnimator translationAnimatorIn = ObjectAnimator.ofFloat(clFlyAnim, "translationX",
                ScreenUtils.getScreenWidth(mContext), (ScreenUtils.getScreenWidth(mContext) - widthDIp) / 2);
        translationAnimatorIn.setDuration(2000);

        //从居中移出到左侧
        ObjectAnimator translationAnimatorOut = ObjectAnimator.ofFloat(clFlyAnim, "translationX",
                (ScreenUtils.getScreenWidth(mContext) - widthDIp) / 2, -ScreenUtils.getScreenWidth(mContext) - (ScreenUtils.getScreenWidth(mContext) / 2 + widthDIp));
        translationAnimatorOut.setDuration(1200);

        AnimatorSet set = new AnimatorSet();
        // The out slide waits for both the in slide (2000 ms) and a 3000 ms delay, which start
        // together, so the banner holds for about 1000 ms.
        set.play(translationAnimatorOut).after(3000).after(translationAnimatorIn);
        if (clFlyAnim != null)
            clFlyAnim.setVisibility(View.VISIBLE);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.d(" onAnimationStart ");
                if (clFlyAnim != null)
                    clFlyAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.d(" onAnimationEnd ");
                if (clFlyAnim != null)
                    clFlyAnim.setVisibility(View.GONE);
                if (!flyAnimList.isEmpty()) {
                    flyAnimList.remove(0);
                }
                isPlayBlindHandFly = false;
                if (flyAnimList.size() > 0)
                    playBlindHandFlyAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel clears the busy flag but keeps the head entry, so the next play shows
                // it again.
                if (clFlyAnim != null)
                    clFlyAnim.setVisibility(View.GONE);
                isPlayBlindHandFly = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 显示或隐藏金币不足的提示
     *
     * @param isLackCoin
     */
    private void showMoneyEnough(boolean isLackCoin) {
        mViewManTime.setEnabled(isLackCoin);
        if (isLackCoin) {
            if (systemMessageRecycler != null) {
                systemMessageRecycler.addItem(1, "系统提示：您的金币不足，到期系统将自动中断通话");
            }

            if (mTvManTimeStatus != null) {
                if (mTvManTimeStatus.getVisibility() == View.GONE) {
                    int customColor = Color.parseColor("#FFBB65");
                    mTvManTimeStatus.setText("充值");
                    mTvManTimeStatus.setVisibility(View.VISIBLE);
                    mTvManTimeStatus.setBackgroungColor(customColor);
                    mTvManTime.setStroke(customColor);
                }
            }
        } else {
            if (systemMessageRecycler != null) {
                systemMessageRecycler.removeItem(1);
            }
            if (mTvManTimeStatus != null) {
                if (mTvManTimeStatus.getVisibility() == View.VISIBLE) {
                    mTvManTimeStatus.setVisibility(View.GONE);
                    int customColor = Color.parseColor("#57FFF3");
                    mTvManTime.setStroke(customColor);
                }
            }
        }


    }

    public void startRing() {
        Logger.d("  startRing -->> ");
        try {
            initMp();
            // The caller always vibrates and rings. The callee uses the soundChk and shakeChk
            // preferences, which default to true, for ring and vibration.
            if (AgoraCallProxy.getInstance().isFromLocal()) {
                startVibrator();
                AssetFileDescriptor afd1 = getResources().openRawResourceFd(R.raw.voip_acceptor);
                mMediaPlayer.setDataSource(afd1.getFileDescriptor(), afd1.getStartOffset(), afd1.getLength());
                afd1.close();
            } else {
                int sound = MMKV.defaultMMKV().decodeBool("soundChk", true) ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT;
                if (sound == AudioManager.RINGER_MODE_NORMAL) {
                    AssetFileDescriptor afd1 = getResources().openRawResourceFd(R.raw.voip_acceptor);
                    mMediaPlayer.setDataSource(afd1.getFileDescriptor(), afd1.getStartOffset(), afd1.getLength());
                    afd1.close();
                }
                int vibrator = MMKV.defaultMMKV().decodeBool("shakeChk", true) ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL;
                if (vibrator == AudioManager.RINGER_MODE_SILENT) {
                    startVibrator();
                }
            }
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            mMediaPlayer.setAudioAttributes(audioAttributes);
            // Preparation is asynchronous, and the listener from initMp starts looping playback
            // once it is ready.
            mMediaPlayer.prepareAsync();
            SoundUtils.getInstance().setCallRingVolume();
        } catch (Exception e) {
            Logger.d(" startRing Exception = " + e.toString());

        }
    }


    //铃声和震动相关

    protected void startVibrator() {
        // The vibrator is fetched once; later calls cancel the running pattern first so two
        // patterns never overlap.
        if (mVibrator == null) {
            mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        } else {
            mVibrator.cancel();
        }

        // Repeat index 0 replays the whole pattern, a 500 ms pause then 1000 ms of vibration,
        // until cancel.
        long[] pattern = {500, 1000}; // 停止500ms 震动1000ms，循环
        mVibrator.vibrate(pattern, 0);

    }

    @SuppressLint("MissingPermission")
    protected void stopRing() {
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (mVibrator != null) {
                mVibrator.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(" stopRing Exception = " + e.toString());
        }
    }

    private void initMp() {
        // The player is created only once; its prepared listener starts looping playback as soon
        // as preparation completes.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.setLooping(true);
                            mediaPlayer.start();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    private void updateExpansion(String messageId) {
        HashMap<String, String> expansion = new HashMap<String, String>();
        // Sets the showEnd key in the message's expansion to true. The result is only logged.
        expansion.put("showEnd", "true");
        RongIMClient.getInstance().updateMessageExpansion(expansion, messageId, new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                Logger.d("更新扩展消息 onSuccess");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d("更新扩展消息 errorCode", errorCode);
            }
        });
    }

    private void showFaceBeautyPanel() {
        // Binds the panel content each time it is opened, then reveals the overlay.
        FaceBeautyBinder.bind(mFaceBeautyPanelContainer, true);
        mFaceBeautyPanelOverlay.setVisibility(View.VISIBLE);
    }

    private boolean hideFaceBeautyPanel() {
        // Returns true when it closed an open panel, which tells onBackPressed that back was
        // consumed.
        if (mFaceBeautyPanelOverlay != null && mFaceBeautyPanelOverlay.getVisibility() == View.VISIBLE) {
            mFaceBeautyPanelOverlay.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}

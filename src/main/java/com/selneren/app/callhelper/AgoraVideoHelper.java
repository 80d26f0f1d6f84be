/*
 * Drives the video side of a call on the shared RtcEngine from AgoraCallProxy. It builds the local
 * and remote SurfaceViews, configures camera capture and the encoder, and sends local video either
 * through the SDK camera or through an external camera run by CallBeautyManager. setFaceLocal and
 * setAgoraLocal choose the local path and set externalBeautyMode, which later decides how
 * initLocalVideo, setPrivate and switchCamera behave. Each view is stored with the engine it was
 * bound to, so the ensure methods rebuild only after the engine changes, and releaseFaceBeauty
 * clears the slots tied to one engine.
 */
package com.selneren.app.callhelper;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.selneren.app.MyApplication;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import log.Logger;

public class AgoraVideoHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile AgoraVideoHelper instance;

    //默认分辨率
    private static final int FULL_WIDTH = 1280;
    private static final int FULL_HEIGHT = 720;
    private static final int REDUCED_WIDTH = 960;
    private static final int REDUCED_HEIGHT = 540;
    private static final int MAX_FPS = 30;
    private static final int REDUCED_FPS = 24;
    /**
     * Both max-side values go to the encoder as its bitrate argument, not as a pixel size.
     * updateThermalEncoderConfig may lower them, but never below REDUCED_MIN_BITRATE.
     */
    private static final int FULL_MAX_SIDE = 1600;
    private static final int REDUCED_MAX_SIDE = 900;
    private static final int DEFAULT_MIN_BITRATE = 600;
    private static final int REDUCED_MIN_BITRATE = 400;

    private SurfaceView localView, remoteView;
    private int remoteUid;
    /**
     * Starts true and changes only through setStop.
     */
    private boolean stopped = true;

    private boolean openBeauty;
    /**
     * Set to true only when setFaceLocal attaches the external camera. setAgoraLocal, the SDK
     * fallback in setFaceLocal and releaseFaceBeauty set it back to false.
     */
    private boolean externalBeautyMode;
    /**
     * The engines are compared by identity in the ensure and reuse checks, so a new engine forces
     * new views.
     */
    private RtcEngine localEngine;
    private RtcEngine remoteEngine;

    /**
     * Cache key of the last encoder config that was pushed; configBitrate holds the bitrate
     * argument. All zeros mean nothing was applied, and then updateThermalEncoderConfig does
     * nothing.
     */
    private RtcEngine configEngine;
    private int configWidth;
    private int configHeight;
    private int configFps;
    private int configBitrate;

    private static String LOG_TAG = " AgoraVideoHelper -->> ";

    /**
     * Builds a VideoEncoderConfiguration and pushes it to the engine, unless an identical one was
     * already pushed to the same engine.
     */
    private void applyEncoderConfig(RtcEngine rtcEngine, int width, int height, int fps, int fullMaxSide, boolean reducedMode,
                                    boolean forceApply, boolean setupLocal) {
        // Only the engine, size, fps and bitrate form the key, so a call that changes only
        // reducedMode or setupLocal is skipped unless it is forced.
        if (!forceApply && configEngine == rtcEngine && configWidth == width && configHeight == height && configFps == fps && configBitrate == fullMaxSide) {
            return;
        }
        // The cache is updated before the SDK call, so a failing set is not retried on the next
        // unforced call with the same values.
        configEngine = rtcEngine;
        configWidth = width;
        configHeight = height;
        configFps = fps;
        configBitrate = fullMaxSide;
        Logger.d("  setupVideoConfig -->> ");
        // setupLocal is false only on the thermal path, so a thermal update never re-enables the
        // local video that setPrivate may have switched off.
        if (setupLocal) {
            rtcEngine.enableVideo();
            rtcEngine.enableLocalVideo(true);
        }
        // Only an exact 1280x720 uses the preset; the reduced 960x540 gets custom dimensions.
        VideoEncoderConfiguration.VideoDimensions dimensions = width == FULL_WIDTH && height == FULL_HEIGHT ? VideoEncoderConfiguration.VD_1280x720 :
                new VideoEncoderConfiguration.VideoDimensions(width, height);
        VideoEncoderConfiguration.FRAME_RATE frame =  fps <= 20 ? VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24 :
                fps <= 24 ? VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24 : VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
        VideoEncoderConfiguration videoEncoderConfiguration = new VideoEncoderConfiguration(
                dimensions,
                frame,
                fullMaxSide,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT,
                VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED
        );
        videoEncoderConfiguration.frameRate = fps;
        videoEncoderConfiguration.minBitrate = reducedMode ? REDUCED_MIN_BITRATE : DEFAULT_MIN_BITRATE;
        // Under limited bandwidth the SDK lowers resolution rather than frame rate.
        videoEncoderConfiguration.degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE;
        rtcEngine.setVideoEncoderConfiguration(videoEncoderConfiguration);
    }

    /**
     * Derives the normal settings from the beauty manager's preferences. For example, full mode
     * with a recommended fps of 28 gives min(30, 28) = 28, then max(24, 28) = 28. Reduced mode
     * with 15 gives min(24, 15) = 15, raised to 24.
     */
    private void applyDefaultEncoderConfig(RtcEngine rtcEngine, boolean forceApply) {
        boolean reducedMode = CallBeautyManager.getInstance().prefersReducedInput();
        int width = reducedMode ? REDUCED_WIDTH : FULL_WIDTH;
        int height = reducedMode ? REDUCED_HEIGHT : FULL_HEIGHT;
        int recommendFps = CallBeautyManager.getInstance().getRecommendedFps();
        int fps = Math.max(24, Math.min(reducedMode ? REDUCED_FPS : MAX_FPS, recommendFps));
        int maxSide = reducedMode ? REDUCED_MAX_SIDE : FULL_MAX_SIDE;
        applyEncoderConfig(rtcEngine, width, height, fps, maxSide, reducedMode, forceApply, true);
    }

    /**
     * Preview view for external camera mode. It never goes to setupLocalVideo; instead its Surface
     * is handed to CallBeautyManager while it is valid and taken back when it is destroyed.
     */
    private SurfaceView createPreviewSurfaceView() {
        final SurfaceView surfaceView = new SurfaceView(MyApplication.getInstance());
        // Places this surface above the remote view, which sets the flag to false.
        surfaceView.setZOrderMediaOverlay(true);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Surface surface = holder.getSurface();
                //Skip invalid or empty surfaces.
                if (surface == null || !surface.isValid() || width <= 0 || height <= 0) {
                    return;
                }
                // Runs on every size change, so the manager always holds the current dimensions.
                CallBeautyManager.getInstance().attachCallPreviewSurface(surface, width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                CallBeautyManager.getInstance().detachCallPreviewSurface(holder.getSurface());
            }
        });
        return surfaceView;
    }

    /**
     * Unforced, so a refresh with unchanged preferences makes no SDK call.
     */
    private void refreshEncoderConfig() {
        RtcEngine rtcEngine = AgoraCallProxy.getInstance().getRtcEngine();
        if (rtcEngine == null) {
            return;
        }
        applyDefaultEncoderConfig(rtcEngine, false);
    }

    public static AgoraVideoHelper getInstance() {
        if (instance == null) {
            synchronized (AgoraVideoHelper.class) {
                if (instance == null) {
                    instance = new AgoraVideoHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds only when there is no local view or the view belongs to an older engine.
     */
    public void ensureLocalVideo() {
        RtcEngine rtcEngine = AgoraCallProxy.getInstance().getRtcEngine();
        if (rtcEngine == null) {
            return;
        }
        if (localView != null && localEngine == rtcEngine) {
            return;
        }
        initLocalVideo();
    }

    public void ensureRemoteVideo() {
        RtcEngine rtcEngine = AgoraCallProxy.getInstance().getRtcEngine();
        // A remoteUid of 0 means setRemoteVideo has not been called since the last release.
        if (rtcEngine == null || remoteUid == 0) {
            return;
        }
        if (remoteView != null && remoteEngine == rtcEngine) {
            return;
        }
        initRemoteVideo();
    }

    public SurfaceView getLocalView() {
        return localView;
    }

    public SurfaceView getRemoteView() {
        return remoteView;
    }

    /**
     * Local view setup that keeps the current capture path.
     */
    public void initLocalVideo() {
        Logger.d("  initLocalVideo -->> ");
        RtcEngine rtcEngine = AgoraCallProxy.getInstance().getRtcEngine();
        if (rtcEngine == null) {
            Logger.d("  mRtcEngine -->> null");
            return;
        }
        localEngine = rtcEngine;
        refreshEncoderConfig();
        // In external mode an existing preview view is kept and setupLocalVideo is not called,
        // because rendering goes through the preview surface callbacks.
        if (externalBeautyMode) {
            if (localView == null) {
                localView = createPreviewSurfaceView();
            }
            return;
        }
        // The SDK path always replaces localView with a fresh view; the previous one is simply
        // dropped.
        localView = new SurfaceView(MyApplication.getInstance());
        //渲染模式 1，uid 0 表示本地用户
        VideoCanvas videoCanvas = new VideoCanvas(localView, 1, 0);
        videoCanvas.mirrorMode = 0;
        rtcEngine.setupLocalVideo(videoCanvas);
    }

    /**
     * Uses the stored remoteUid and always makes a new view, with no reuse check unlike
     * setRemoteVideo.
     */
    public void initRemoteVideo() {
        Logger.d("  initRemoteVideo -->> uid =" + remoteUid);
        RtcEngine rtcEngine = AgoraCallProxy.getInstance().getRtcEngine();
        if (rtcEngine == null) {
            Logger.d("  mRtcEngine -->> null");
            return;
        }
        remoteEngine = rtcEngine;
        refreshEncoderConfig();
        remoteView = new SurfaceView(MyApplication.getInstance());
        remoteView.setZOrderMediaOverlay(false);
        //将 SurfaceView 对象传入声网 SDK，设置远端视频
        int status = rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, 1, remoteUid));
        Logger.d(  "  setRemoteVideo  设置对方视图 -->>  status = "+status+"  uid = "+remoteUid);
    }

    public boolean isExternalBeautyMode() {
        return externalBeautyMode;
    }

    public boolean isOpenBeauty() {
        return this.openBeauty;
    }

    public boolean isStop() {
        Logger.d(LOG_TAG, " isStop = " + stopped);
        return stopped;
    }

    /**
     * A null engine clears every slot. Otherwise only the cache, local and remote slots bound to
     * that exact engine are cleared, and those bound to another engine stay intact.
     */
    public void releaseFaceBeauty(RtcEngine rtcEngine) {
        if (rtcEngine == null || rtcEngine == configEngine) {
            configEngine = null;
            configWidth = 0;
            configHeight = 0;
            configFps = 0;
            configBitrate = 0;
        }
        if (rtcEngine == null || rtcEngine == localEngine) {
            localEngine = null;
            localView = null;
            externalBeautyMode = false;
        }
        if (rtcEngine == null || rtcEngine == remoteEngine) {
            remoteEngine = null;
            remoteView = null;
            remoteUid = 0;
        }
        // Called even when no slot matched, and null is passed on as it is.
        CallBeautyManager.getInstance().detachFrom(rtcEngine);
    }

    /**
     * Detaches a view from its container so it can be added elsewhere, since Android rejects
     * adding a view that still has a parent.
     */
    public void removeViewParent(View view) {
        if(view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                Logger.d(" has parent ");
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(view);
            }
        }
    }

    /**
     * Forces the SDK camera path: it clears external mode, configures capture and the encoder,
     * attaches beauty to the engine and starts the preview, then binds a new local view.
     */
    public void setAgoraLocal() {
        RtcEngine rtcEngine = AgoraCallProxy.getInstance().getRtcEngine();
        if (rtcEngine == null) {
            Logger.d(" mRtcEngine = null ");
            return;
        }
        externalBeautyMode = false;
        // Capture and encoder settings are applied before startPreview so the preview opens with
        // them.
        setupLocalVideoConfig(rtcEngine);
        setBeautyOptions(rtcEngine, CallBeautyManager.getInstance().isEnabled());
        rtcEngine.startPreview();
        localEngine = rtcEngine;
        localView = new SurfaceView(MyApplication.getInstance());
        localView.setZOrderMediaOverlay(true);
        VideoCanvas videoCanvas = new VideoCanvas(localView, 1, 0);
        videoCanvas.mirrorMode = 0;
        int status = rtcEngine.setupLocalVideo(videoCanvas);
        Logger.d(LOG_TAG, "  setupLocalVideo  sdk采集方式 设置本地视图 -->>  status = " + status);
    }

    /**
     * Records the flag and forwards it to the manager. The manager attaches to the engine only on
     * the SDK camera path, since in external mode it already owns the camera.
     */
    public void setBeautyOptions(RtcEngine rtcEngine, boolean openBeauty) {
        if (rtcEngine == null) {
            return;
        }
        this.openBeauty = openBeauty;
        CallBeautyManager.getInstance().setEnabled(openBeauty);
        if (!externalBeautyMode) {
            CallBeautyManager.getInstance().attachTo(rtcEngine);
        }
    }

    /**
     * Tries the external camera first and falls back to the SDK camera. In both cases private mode
     * leaves local video off and binds no local view.
     */
    public void setFaceLocal() {
        RtcEngine rtcEngine = AgoraCallProxy.getInstance().getRtcEngine();
        if (rtcEngine == null) {
            return;
        }
        boolean isPrivate = AgoraCallProxy.getInstance().isOpenPrivate();
        boolean openBeauty = CallBeautyManager.getInstance().isEnabled();
        this.openBeauty = openBeauty;
        CallBeautyManager.getInstance().setEnabled(openBeauty);

        boolean externalAttached = CallBeautyManager.getInstance().attachExternalCamera(rtcEngine, isPrivate);
        if (externalAttached) {
            externalBeautyMode = true;
            // Forced so the encoder matches the external camera even if an equal config was
            // cached.
            applyDefaultEncoderConfig(rtcEngine, true);
            if (isPrivate) {
                rtcEngine.muteLocalVideoStream(true);
                rtcEngine.enableLocalVideo(false);
            } else {
                localEngine = rtcEngine;
                // An existing preview view is reused, which keeps its surface attached to the
                // manager.
                if (localView == null) {
                    localView = createPreviewSurfaceView();
                }
            }
            return;
        }

        externalBeautyMode = false;
        setBeautyOptions(rtcEngine, openBeauty);
        // Beauty is attached before capture is configured, which is the reverse of setAgoraLocal.
        // Unlike there, startPreview is not called.
        setupLocalVideoConfig(rtcEngine);
        if (!isPrivate) {
            localEngine = rtcEngine;
            localView = new SurfaceView(MyApplication.getInstance());
            VideoCanvas videoCanvas = new VideoCanvas(localView, 1, 0);
            videoCanvas.mirrorMode = 0;
            localView.setZOrderMediaOverlay(true);
            rtcEngine.setupLocalVideo(videoCanvas);
        } else {
            rtcEngine.enableLocalVideo(false);
        }
    }

    /**
     * Setting null also forgets the bound engine, so ensureLocalVideo will build a new view.
     */
    public void setLocalView(SurfaceView localView) {
        this.localView = localView;
        if (localView == null) {
            this.localEngine = null;
        }
    }

    public void setOpenBeauty(boolean openBeauty) {
        this.openBeauty = openBeauty;
    }

    /**
     * Turns the local video module off for private mode and on otherwise. The proxy's private flag
     * is updated only when enableLocalVideo returns 0.
     */
    public void setPrivate(boolean isPrivate) {
        RtcEngine rtcEngine = AgoraCallProxy.getInstance().getRtcEngine();
        if (rtcEngine == null) {
            Logger.d(LOG_TAG, " mRtcEngine = null ");
            return;
        }

        if (externalBeautyMode) {
            CallBeautyManager.getInstance().setCallVideoPaused(isPrivate);
            // In external mode the camera track is never published; the custom track is published
            // only when not private. The beauty pipeline is also paused and the stream muted.
            ChannelMediaOptions externalOptions = new ChannelMediaOptions();
            externalOptions.publishCameraTrack = false;
            externalOptions.publishCustomVideoTrack = !isPrivate;
            int externalTrackId = CallBeautyManager.getInstance().getExternalVideoTrackId();
            // A negative id leaves customVideoTrackId at its SDK default.
            if (externalTrackId >= 0) {
                externalOptions.customVideoTrackId = externalTrackId;
            }
            rtcEngine.updateChannelMediaOptions(externalOptions);
            rtcEngine.muteLocalVideoStream(isPrivate);
        }

        int status = rtcEngine.enableLocalVideo(!isPrivate);
        if (status == 0) {
            AgoraCallProxy.getInstance().setOpenPrivate(isPrivate);
        }
        Logger.d(LOG_TAG, "  是否开启视频模块  isOpen =  " + !isPrivate + ",状态 status = " + status);
    }

    /**
     * Binds the remote user's video to a new view, or keeps the current one when the uid, view and
     * engine all match.
     */
    public void setRemoteVideo(int remoteUid) {
        Logger.d("  setRemoteVideo -->> uid =" + remoteUid);
        RtcEngine rtcEngine = AgoraCallProxy.getInstance().getRtcEngine();
        if (rtcEngine == null) {
            Logger.d("  mRtcEngine -->> null");
            return;
        }
        if (this.remoteUid == remoteUid && remoteView != null && remoteEngine == rtcEngine) {
            Logger.d("  setRemoteVideo reuse existing remoteView uid=" + remoteUid);
            return;
        }
        this.remoteUid = remoteUid;
        remoteEngine = rtcEngine;
        refreshEncoderConfig();
        remoteView = new SurfaceView(MyApplication.getInstance());
        remoteView.setZOrderMediaOverlay(false);
        //将 SurfaceView 对象传入声网 SDK，设置远端视频
        int status = rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, 1, remoteUid));
        Logger.d(  "  setRemoteVideo  设置对方视图 -->>  status = "+status+"  uid = "+remoteUid);
    }

    /**
     * Null also forgets the bound engine, so ensureRemoteVideo rebuilds.
     */
    public void setRemoteView(SurfaceView remoteView) {
        this.remoteView = remoteView;
        if (remoteView == null) {
            this.remoteEngine = null;
        }
    }

    public void setStop(boolean stop) {
        this.stopped = stop;
    }

    /**
     * Sets the front camera's capture format to the encoder's size and clamped fps, then forces
     * the encoder config, which also enables local video.
     */
    public void setupLocalVideoConfig(RtcEngine rtcEngine) {
        if (rtcEngine == null) {
            return;
        }
        boolean reducedMode = CallBeautyManager.getInstance().prefersReducedInput();
        int cameraWidth = reducedMode ? REDUCED_WIDTH : FULL_WIDTH;
        int cameraHeight = reducedMode ? REDUCED_HEIGHT : FULL_HEIGHT;
        int recommendFps = CallBeautyManager.getInstance().getRecommendedFps();
        // Same clamp as applyDefaultEncoderConfig, so capture and encoder fps agree. For example,
        // full mode with a recommended 35 gives 30.
        int captureFps = Math.max(24, Math.min(reducedMode ? REDUCED_FPS : 30, recommendFps));
        //设置相机为前相机,CAMERA_FRONT 代表前置摄像头，CAMERA_REAR 代表后置摄像头
        CameraCapturerConfiguration.CaptureFormat captureFormat = new CameraCapturerConfiguration.CaptureFormat(cameraWidth, cameraHeight, captureFps);
        CameraCapturerConfiguration cameraCapturerConfiguration = new CameraCapturerConfiguration(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT, captureFormat);

        //设置相机采集模式 视频采集分辨率与视频编码分辨率的比值不同，会导致不同的预览比例。若出现该问题，可以在CameraCapturerConfiguration 中的followEncodeDimensionRatio 设true
        cameraCapturerConfiguration.followEncodeDimensionRatio = true;
        int status = rtcEngine.setCameraCapturerConfiguration(cameraCapturerConfiguration);
        Logger.d(LOG_TAG, " setCameraCapturerConfiguration status = " + status);
        applyDefaultEncoderConfig(rtcEngine, true);
    }

    /**
     * Switches through the manager while the external camera is active. Otherwise it uses the SDK,
     * and tells the manager only when switchCamera returns 0.
     */
    public void switchCamera() {
        if (externalBeautyMode && CallBeautyManager.getInstance().isExternalCameraActive()) {
            CallBeautyManager.getInstance().switchCallCamera();
            return;
        }
        RtcEngine rtcEngine = AgoraCallProxy.getInstance().getRtcEngine();
        if (rtcEngine == null) {
            return;
        }
        int status = rtcEngine.switchCamera();
        if (status == 0) {
            CallBeautyManager.getInstance().onCameraSwitched();
        }
    }

    /**
     * Applies only to the engine that holds the cached config, and reuses its cached width and
     * height.
     */
    public void updateThermalEncoderConfig(RtcEngine rtcEngine, int fpsLimit, int bitrateLimit) {
        if (rtcEngine == null || configEngine != rtcEngine || configWidth <= 0 || configHeight <= 0) {
            return;
        }
        boolean reducedMode = CallBeautyManager.getInstance().prefersReducedInput();
        // Clamps fps to the range from 20 to the mode cap. A limit of 15 in full mode gives 20,
        // and a limit of 40 gives 30.
        int targetFps = Math.max(20, Math.min(reducedMode ? REDUCED_FPS : MAX_FPS, fpsLimit));
        int targetMaxSide = reducedMode ? REDUCED_MAX_SIDE : FULL_MAX_SIDE;
        if (bitrateLimit > 0) {
            // A positive limit lowers the bitrate argument but never below 400. A limit of 500 in
            // full mode gives 500, and a limit of 100 gives 400.
            targetMaxSide = Math.max(REDUCED_MIN_BITRATE, Math.min(targetMaxSide, bitrateLimit));
        }
        // Unforced, so an unchanged result is skipped; setupLocal is false, so local video state
        // is left alone.
        applyEncoderConfig(rtcEngine, configWidth, configHeight, targetFps, targetMaxSide, reducedMode, false, false);
    }

}

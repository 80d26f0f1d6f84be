/*
 * Holds one process-wide beauty configuration and connects it to an Agora RtcEngine in one of two
 * ways: a frame observer registered on the engine (attachTo), or a camera controller that renders
 * beautified textures into a custom external video track (attachExternalCamera). initialize loads
 * the configuration from MMKV, copying legacy SharedPreferences values across once, then reads the
 * license asset and starts the beauty SDK; both attach paths refuse to run unless that start
 * succeeded. Configuration edits are sanitized, then pushed to whichever pipeline is attached, and
 * the save methods write them as JSON. While attached, a main-thread poller re-derives frame rate
 * and bitrate from thermal state every two seconds and sends changes to the encoder. Most state
 * changes happen under the instance monitor, while slow camera, sink and observer teardown runs
 * outside it.
 */
package com.selneren.app.callhelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.fennonex.beauty.agora.AgoraTextureFramePusher;
import com.fennonex.beauty.agora.BeautyVideoFrameObserver;
import com.fennonex.beauty.camera.BeautyCameraController;
import com.fennonex.beauty.core.BeautyAuthResult;
import com.fennonex.beauty.core.BeautyConfig;
import com.fennonex.beauty.core.BeautyProcessor;
import com.fennonex.beauty.core.FilterCatalog;
import com.fennonex.beauty.core.FennonexBeautySdk;
import com.fennonex.beauty.core.ShapeSettings;
import com.fennonex.beauty.core.SkinSettings;
import com.tencent.mmkv.MMKV;

import io.agora.rtc2.RtcEngine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class CallBeautyManager {
    private static final String TAG = "FaceBeautyManager";
    /**
     * MMKV key for the on/off flag; setEnabled writes it and loadSavedConfig reads it, separately
     * from the panel JSON.
     */
    private static final String ENABLED_KEY = "isFace";
    /**
     * MMKV key holding the JSON form of PersistedPanel written by saveConfig.
     */
    private static final String PANEL_KEY = "fennonex_panel_v1";
    /**
     * The three per-slider keys are used only when no usable panel JSON exists, and are filled
     * once from the legacy preferences.
     */
    private static final String SMOOTHING_KEY = "facebeauty_smoothing";
    private static final String WHITENING_KEY = "facebeauty_whitening";
    private static final String CLARITY_KEY = "facebeauty_clarity";
    private static final int DEFAULT_SMOOTHING = 50;
    private static final int DEFAULT_WHITENING = 50;
    private static final int DEFAULT_CLARITY = 50;
    public static final int[] PRESET_INDICES = {0, 1, 2, 3, 4, 6, 8, 9};
    /**
     * Whitelist of filter effect indices that sanitizeFilter and buildSelection accept; any other
     * index falls back to the empty selection at index 0.
     */
    public static final int[] EFFECT_INDICES = {28, 29, 30, 31, 32, 3, 11, 12};

    private static final CallBeautyManager INSTANCE = new CallBeautyManager();
    private static final Gson GSON = new Gson();

    /**
     * Runs thermalPoller; removeCallbacks before each postDelayed keeps at most one poll pending.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A non-null value marks initialize as done, so later calls return early.
     */
    @Nullable private Context appContext;
    /**
     * Set only after the license line was read and SDK init returned without throwing.
     */
    private boolean sdkInitialized;
    /**
     * The engine is published either with frameObserver (attachTo) or with camera and textureSink
     * together (attachExternalCamera).
     */
    @Nullable private RtcEngine engine;
    @Nullable private BeautyVideoFrameObserver frameObserver;
    @Nullable private BeautyCameraController camera;
    @Nullable private AgoraTextureFramePusher textureSink;
    private volatile boolean enabled = true;
    /**
     * Replaced wholesale through builders, so callers holding an old instance never see it change.
     */
    private BeautyConfig config = BeautyConfig.defaults();
    /**
     * Together with callChannelJoined, this decides whether the sink accepts frames; see
     * updateFrameAcceptance.
     */
    private boolean videoPaused;
    private boolean callChannelJoined;

    /**
     * Last values sent to the encoder; -1 means nothing was sent since the last attach, so the
     * first poll always pushes.
     */
    private int lastFps = -1;
    private int lastBitrateKbps = -1;
    private final Runnable thermalPoller = new Runnable() {
        @Override
        public void run() {
            RtcEngine activeEngine;
            int recommendedFps;
            int recommendedBitrateKbps;
            synchronized (CallBeautyManager.this) {
                activeEngine = engine;
                // Returning without reposting ends the polling loop once nothing is attached.
                if (activeEngine == null || (frameObserver == null && camera == null)) {
                    return;
                }
                recommendedFps = computeFps();
                recommendedBitrateKbps = computeBitrateKbps();
                if (recommendedFps == lastFps && recommendedBitrateKbps == lastBitrateKbps) {
                    // A null engine marks "unchanged", so the encoder is left alone for this tick.
                    activeEngine = null;
                } else {
                    lastFps = recommendedFps;
                    lastBitrateKbps = recommendedBitrateKbps;
                }
            }
            // The encoder is updated outside the lock so the engine call cannot block other
            // synchronized methods.
            if (activeEngine != null) {
                AgoraVideoHelper.getInstance().updateThermalEncoderConfig(activeEngine, recommendedFps, recommendedBitrateKbps);
            }
            // Reschedules itself every 2000 ms until the early return or a removeCallbacks in
            // attach or detach stops it.
            mainHandler.postDelayed(this, 2000);
        }
    };

    private CallBeautyManager() {
    }

    public static CallBeautyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        // Idempotent; a null context is ignored without marking initialization done.
        if (appContext != null || context == null) return;
        appContext = context.getApplicationContext();
        // The configuration is loaded before the SDK starts, so getConfig and the slider getters
        // work even when the license is missing.
        loadSavedConfig();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                appContext.getAssets().open("fennonex.license"), StandardCharsets.UTF_8))) {
            // Only the first line of the asset is used, trimmed; a blank or absent line leaves the
            // SDK unstarted.
            String license = reader.readLine();
            if (license != null && !license.trim().isEmpty()) {
                FennonexBeautySdk.init(appContext, license.trim(),
                        CallBeautyManager::logAuthResult);
                sdkInitialized = true;
            }
        } catch (IOException | RuntimeException | LinkageError ignored) {
        }
        // Prewarming is posted 300 ms later whether or not the SDK started.
        Context warmContext = appContext;
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> prewarmProcessor(warmContext), 300);
    }

    private static void logAuthResult(BeautyAuthResult result) {
        if (!result.isValid()) {
            // An invalid authorization is not reported further.
        }
    }

    private static void prewarmProcessor(Context context) {
        BeautyProcessor.prewarm(context);
    }

    /**
     * Order matters: enabled flag, one-time legacy migration, then panel JSON, with the per-slider
     * keys as fallback when the JSON is absent or unusable.
     */
    private void loadSavedConfig() {
        MMKV store = MMKV.defaultMMKV();
        enabled = store.decodeBool(ENABLED_KEY, true);
        // The migrated flag is written after all three copies, so migration runs once even when no
        // legacy values exist.
        if (!store.decodeBool("fennonex_basic_values_migrated", false)) {
            SharedPreferences legacy = appContext.getSharedPreferences("fb_cache", Context.MODE_PRIVATE);
            migrateIntPref(store, legacy, "beauty_skin_blurriness", SMOOTHING_KEY);
            migrateIntPref(store, legacy, "beauty_skin_whiteness", WHITENING_KEY);
            migrateIntPref(store, legacy, "beauty_skin_clearness", CLARITY_KEY);
            store.encode("fennonex_basic_values_migrated", true);
        }
        String json = store.decodeString(PANEL_KEY, null);
        if (json != null) {
            try {
                PersistedPanel persisted = GSON.fromJson(json, PersistedPanel.class);
                // Both arrays are required; a panel missing either falls through to the per-slider
                // fallback below.
                if (persisted != null && persisted.skinValues != null && persisted.shapeValues != null) {
                    FilterCatalog.Selection filter = buildSelection(
                            persisted.filterIndex, persisted.filterParameters);
                    // Panel values are sanitized on load just as on apply, so stale entries from
                    // storage are reset before use.
                    config = sanitizeConfig(BeautyConfig.builder()
                            .enabled(enabled).skin(new SkinSettings(persisted.skinValues))
                            .shape(new ShapeSettings(persisted.shapeValues))
                            .lip(persisted.lip).blush(persisted.blush).filter(filter)
                            .build());
                    return;
                }
            } catch (IllegalArgumentException | JsonParseException ignored) {
            }
        }
        // Fallback skin array: every entry starts at 0, three sliders come from storage clamped to
        // 0..100 (a stored 130 becomes 100), and index 10 is set to 50 to match what sanitizeSkin
        // enforces.
        int[] skin = new int[SkinSettings.TITLES.length];
        skin[0] = clampPercent(store.decodeInt(SMOOTHING_KEY, DEFAULT_SMOOTHING));
        skin[1] = clampPercent(store.decodeInt(WHITENING_KEY, DEFAULT_WHITENING));
        skin[3] = clampPercent(store.decodeInt(CLARITY_KEY, DEFAULT_CLARITY));
        skin[10] = 50;
        int[] shape = new int[ShapeSettings.TITLES.length];
        // Each shape control starts at the value ShapeSettings.neutral reports for its index.
        for (int index = 0; index < shape.length; index++) {
            shape[index] = ShapeSettings.neutral(index);
        }
        config = BeautyConfig.builder().enabled(enabled)
                .skin(new SkinSettings(skin)).shape(new ShapeSettings(shape))
                .build();
    }

    /**
     * Reads through getAll so a legacy value of any stored type is accepted; its string form is
     * parsed and clamped, so "75" becomes 75 and 120 becomes 100, while an unparsable value is
     * skipped and the new key keeps its value.
     */
    private static void migrateIntPref(MMKV store, SharedPreferences source, String oldKey, String newKey) {
        Object value = source.getAll().get(oldKey);
        if (value == null) return;
        try {
            store.encode(newKey, clampPercent(Integer.parseInt(value.toString())));
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Persists skin, shape, lip, blush and filter only; the enabled flag has its own key, written
     * by setEnabled.
     */
    private void saveConfig() {
        PersistedPanel persisted = new PersistedPanel();
        persisted.skinValues = config.getSkin().copy();
        persisted.shapeValues = config.getShape().copy();
        persisted.lip = config.getLip();
        persisted.blush = config.getBlush();
        persisted.filterIndex = config.getFilter().index;
        persisted.filterParameters = config.getFilter().values;
        MMKV.defaultMMKV().encode(PANEL_KEY, GSON.toJson(persisted));
    }

    /**
     * Observer-based attach; a null engine, the engine already attached, or an unstarted SDK
     * returns immediately.
     */
    public synchronized void attachTo(RtcEngine newEngine) {
        if (newEngine == null || newEngine == engine || !sdkInitialized) return;
        // Releases whatever is attached to the current engine; with no engine attached it returns
        // at once.
        detachFrom(engine);
        boolean registered = false;
        try {
            frameObserver = new BeautyVideoFrameObserver(appContext);
            // The config is pushed before registration so the first frames the observer sees
            // already use it.
            pushConfig();
            int result = newEngine.registerVideoFrameObserver(frameObserver);
            // Registration counts as successful only when the engine returns 0.
            registered = result == 0;
        } catch (RuntimeException | LinkageError ignored) {
        }
        // The engine is published only after successful registration, and the encoder cache is
        // reset so the first poll pushes fresh values.
        if (registered) {
            engine = newEngine;
            lastFps = -1;
            lastBitrateKbps = -1;
            mainHandler.removeCallbacks(thermalPoller);
            mainHandler.postDelayed(thermalPoller, 2000);
        } else {
            // On failure the new observer is closed and cleared, leaving no engine attached.
            closeFrameObserver();
        }
    }

    /** 绑定美颜摄像头与 Agora 外部视频输入。 */
    public boolean attachExternalCamera(RtcEngine newEngine, boolean videoPaused) {
        // Returns false without side effects when the engine is null, the SDK is unstarted or
        // initialize never ran.
        if (newEngine == null || !sdkInitialized || appContext == null) return false;
        synchronized (this) {
            // Same engine already wired to a camera and sink: only the pause state is reconciled,
            // stopping or restarting capture, and the call reports success.
            if (newEngine == engine && camera != null && textureSink != null) {
                if (this.videoPaused != videoPaused) {
                    this.videoPaused = videoPaused;
                    updateFrameAcceptance();
                    if (videoPaused) camera.stop(true);
                    else camera.startHeadless(0);
                }
                return true;
            }
        }
        // Tears down any attached engine, observer or camera, whichever engine it belongs to,
        // before building a new pipeline.
        detachFrom(null);
        AgoraTextureFramePusher sink = null;
        BeautyCameraController controller = null;
        boolean startCamera = false;
        try {
            sink = new AgoraTextureFramePusher(newEngine);
            int externalSource = sink.enableExternalSource();
            // A non-zero result from enabling the external source aborts the attach after closing
            // the sink.
            if (externalSource != 0) {
                sink.close();
                return false;
            }
            controller = new BeautyCameraController(appContext, captureListener, true);
            controller.setOutputFillMode(2);
            AgoraTextureFramePusher ownedSink = sink;
            BeautyCameraController ownedController = controller;
            synchronized (this) {
                applyConfigTo(ownedController, config);
                // Output starts at 1280; captureListener later switches it to 960 when the camera
                // prefers reduced input.
                ownedController.setExternalTextureOutput(ownedSink, 1280);
                engine = newEngine;
                textureSink = ownedSink;
                camera = ownedController;
                this.videoPaused = videoPaused;
                // The sink starts rejecting frames until setCallChannelJoined(true) is called,
                // even if video is not paused.
                callChannelJoined = false;
                lastFps = -1;
                lastBitrateKbps = -1;
                updateFrameAcceptance();
                startCamera = !videoPaused;
            }
            // Capture starts outside the lock and only when not paused; a paused attach waits for
            // setCallVideoPaused(false).
            if (startCamera) {
                ownedController.startHeadless(0);
            }
            mainHandler.removeCallbacks(thermalPoller);
            mainHandler.postDelayed(thermalPoller, 2000);
            return true;
        } catch (RuntimeException | LinkageError ignored) {
        }
        // A failure after the camera and sink were published clears and tears them down as any
        // detach does; the engine is only published together with them.
        detachFrom(newEngine);
        // Cleanup after an exception; each close is guarded so one failure does not skip the
        // other. Both are no-ops for a camera and sink that detachFrom already released.
        if (controller != null) {
            try {
                controller.dispose();
            } catch (Throwable ignored) {
            }
        }
        if (sink != null) {
            try {
                sink.close();
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    /** 外部采集尺寸变化时，按是否降低输入重新设置纹理输出尺寸。 */
    private final BeautyCameraController.FrameListener captureListener =
            new BeautyCameraController.FrameListener() {
        @Override
        public void onInputSize(long generation, int width, int height) {
            BeautyCameraController currentCamera;
            AgoraTextureFramePusher currentSink;
            synchronized (CallBeautyManager.this) {
                currentCamera = camera;
                currentSink = textureSink;
            }
            // A callback whose generation differs from the current camera's comes from a replaced
            // camera and is dropped; for example a generation-3 callback is ignored once the
            // camera reports 4.
            if (currentCamera == null || currentSink == null
                    || currentCamera.getGeneration() != generation) return;
            currentCamera.setExternalTextureOutput(currentSink,
                    currentCamera.prefersReducedInput() ? 960 : 1280);
        }

        @Override
        public void onReady(long generation, int width, int height) {
        }

        @Override
        public void onCaptured(long generation, byte[] rgba, int width, int height,
                boolean horizontalMirror) {
        }

        @Override
        public void onError(long generation, String message) {
        }

        @Override
        public void onCaptureError(long generation, String message, FilterCatalog.Selection filter,
                boolean lutFailed) {
        }
    };

    @Nullable
    public synchronized BeautyConfig getConfig() {
        return config;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * The camera takes precedence over the observer; with neither attached this returns false.
     */
    public synchronized boolean prefersReducedInput() {
        if (camera != null) return camera.prefersReducedInput();
        return frameObserver != null && frameObserver.prefersReducedInput();
    }

    public synchronized int getRecommendedFps() {
        return computeFps();
    }

    public synchronized int getRecommendedBitrateKbps() {
        return computeBitrateKbps();
    }

    public synchronized boolean isExternalCameraActive() {
        return camera != null && textureSink != null;
    }

    public synchronized int getExternalVideoTrackId() {
        // -1 signals that no external track exists.
        return textureSink != null ? textureSink.getCustomVideoTrackId() : -1;
    }

    /**
     * Caller must hold the lock. With a camera: thermal level 3 or more gives 20; level 2 or
     * reduced input gives 24; otherwise 30. With only an observer, its own value is used. With
     * nothing attached, prefersReducedInput is false, so the result is 30.
     */
    private int computeFps() {
        if (camera != null) {
            int thermalLevel = camera.getThermalLevel();
            if (thermalLevel >= 3) return 20;
            boolean reducedInput = camera.prefersReducedInput();
            return reducedInput || thermalLevel >= 2 ? 24 : 30;
        }
        if (frameObserver != null) {
            return frameObserver.getRecommendedFps();
        }
        return prefersReducedInput() ? 24 : 30;
    }

    /**
     * Caller must hold the lock. Camera values: thermal level 3 or more gives 700 reduced or 1200
     * full; below that, 900 reduced or 1600 full. The observer supplies its own value, and with
     * nothing attached the result is 1200.
     */
    private int computeBitrateKbps() {
        if (camera != null) {
            boolean reducedInput = camera.prefersReducedInput();
            if (camera.getThermalLevel() >= 3) return reducedInput ? 700 : 1200;
            return reducedInput ? 900 : 1600;
        }
        if (frameObserver != null) {
            return frameObserver.getRecommendedBitrateKbps();
        }
        return prefersReducedInput() ? 750 : 1200;
    }

    /**
     * A null argument detaches whatever engine is attached; a non-null one detaches only if it
     * matches. Fields are cleared under the lock, so new attaches see an empty state, while
     * release happens afterwards outside it.
     */
    public void detachFrom(@Nullable RtcEngine currentEngine) {
        RtcEngine previousEngine;
        BeautyVideoFrameObserver previousObserver;
        BeautyCameraController previousCamera;
        AgoraTextureFramePusher previousSink;
        synchronized (this) {
            if (engine == null || (currentEngine != null && currentEngine != engine)) return;
            mainHandler.removeCallbacks(thermalPoller);
            lastFps = -1;
            lastBitrateKbps = -1;
            previousEngine = engine;
            previousObserver = frameObserver;
            previousCamera = camera;
            previousSink = textureSink;
            engine = null;
            frameObserver = null;
            camera = null;
            textureSink = null;
            videoPaused = false;
            callChannelJoined = false;
        }
        if (previousCamera != null || previousSink != null) {
            // Teardown order: the sink stops accepting frames, capture stops, in-flight frames get
            // a bounded wait of 150, and only then are the camera and sink released.
            if (previousSink != null) previousSink.setAcceptingFrames(false);
            if (previousCamera != null) previousCamera.stop(true);
            if (previousSink != null) previousSink.awaitInFlight(150);
            if (previousCamera != null) previousCamera.dispose();
            if (previousSink != null) previousSink.close();
        }
        if (previousObserver != null) {
            // The observer stops accepting frames before it is unregistered, and it is closed in
            // finally even if unregistering throws.
            previousObserver.stopAcceptingFrames();
            try {
                previousEngine.registerVideoFrameObserver(null);
            } finally {
                previousObserver.close();
            }
        }
    }

    /**
     * Used only when registration failed, when the observer was never published with an engine.
     */
    private void closeFrameObserver() {
        if (frameObserver != null) {
            frameObserver.close();
            frameObserver = null;
        }
    }

    /**
     * With an observer attached, only its tracking is reset; with an engine but no pipeline, the
     * attach is redone through detachFrom and attachTo.
     */
    public synchronized void onCameraSwitched() {
        if (frameObserver != null) {
            frameObserver.resetTracking();
        } else if (engine != null && camera == null) {
            RtcEngine activeEngine = engine;
            detachFrom(activeEngine);
            attachTo(activeEngine);
        }
    }

    /**
     * The camera is read under the lock but switched outside it, so a concurrent detach may
     * dispose it in between.
     */
    public void switchCallCamera() {
        BeautyCameraController activeCamera;
        synchronized (this) {
            activeCamera = camera;
        }
        if (activeCamera != null) activeCamera.switchCamera();
    }

    public void attachCallPreviewSurface(@Nullable Surface surface, int width, int height) {
        BeautyCameraController activeCamera;
        synchronized (this) {
            activeCamera = camera;
        }
        // Invalid surfaces and non-positive sizes are ignored silently.
        if (activeCamera != null && surface != null && surface.isValid()
                && width > 0 && height > 0) {
            activeCamera.attachSurface(surface, width, height);
        }
    }

    public void detachCallPreviewSurface(@Nullable Surface surface) {
        BeautyCameraController activeCamera;
        synchronized (this) {
            activeCamera = camera;
        }
        if (activeCamera != null && surface != null) activeCamera.detachSurface(surface);
    }

    public void setCallChannelJoined(boolean joined) {
        synchronized (this) {
            callChannelJoined = joined;
            updateFrameAcceptance();
        }
    }

    public void setCallVideoPaused(boolean paused) {
        BeautyCameraController activeCamera;
        synchronized (this) {
            activeCamera = camera;
            // No-op without an external camera and sink, or when the requested state is already
            // set.
            if (activeCamera == null || textureSink == null || videoPaused == paused) return;
            videoPaused = paused;
            updateFrameAcceptance();
        }
        if (paused) activeCamera.stop(true);
        else activeCamera.startHeadless(0);
    }

    /**
     * Caller must hold the lock. Frames are accepted only while the channel is joined and video is
     * not paused.
     */
    private void updateFrameAcceptance() {
        AgoraTextureFramePusher sink = textureSink;
        if (sink != null) sink.setAcceptingFrames(callChannelJoined && !videoPaused);
    }

    /**
     * The flag is persisted immediately, unlike panel values, which need an explicit save.
     */
    public synchronized void setEnabled(boolean newEnabled) {
        enabled = newEnabled;
        config = config.toBuilder().enabled(newEnabled).build();
        MMKV.defaultMMKV().encode(ENABLED_KEY, newEnabled);
        if (frameObserver != null) frameObserver.setEnabled(newEnabled);
        if (camera != null) applyConfigTo(camera, config);
    }

    public synchronized int[] getBeautyValues() {
        SkinSettings skin = config.getSkin();
        // The order (smooth, white, clarity) matches the parameters of applyBeautyValues and
        // saveBeautyValues.
        return new int[]{skin.progress(SkinSettings.SMOOTH), skin.progress(SkinSettings.WHITE), skin.progress(SkinSettings.CLARITY)};
    }

    /**
     * Changes the live config without sanitizing or persisting it.
     */
    public synchronized void applyBeautyValues(int smoothness, int whiteness, int clarity) {
        config = config.toBuilder().smoothness(smoothness).whiteness(whiteness)
                .skinControl(SkinSettings.CLARITY, clarity).build();
        pushConfig();
    }

    public synchronized void saveBeautyValues(int smoothness, int whiteness, int clarity) {
        applyBeautyValues(smoothness, whiteness, clarity);
        saveConfig();
    }

    /**
     * Unlike applyBeautyValues, this path runs sanitizeConfig, so forced skin entries and tint
     * parameters are reset before the push.
     */
    public synchronized void applyPanelValues(SkinSettings skin, ShapeSettings shape,
                                              float lip, float blush, FilterCatalog.Selection filter) {
        config = sanitizeConfig(config.toBuilder().skin(skin).shape(shape).lip(lip).blush(blush)
                .filter(filter).build());
        pushConfig();
    }

    public synchronized void savePanelValues(SkinSettings skin, ShapeSettings shape,
                                             float lip, float blush, FilterCatalog.Selection filter) {
        applyPanelValues(skin, shape, lip, blush, filter);
        saveConfig();
    }

    public synchronized void persistPanelValues() {
        saveConfig();
    }

    /**
     * Caller must hold the lock; whichever pipeline is attached receives the current config.
     */
    private void pushConfig() {
        if (frameObserver != null) frameObserver.setConfig(config);
        if (camera != null) applyConfigTo(camera, config);
    }

    private static void applyConfigTo(BeautyCameraController target, BeautyConfig value) {
        if (target == null || value == null) return;
        ShapeSettings shape = value.getShape();
        // Thin and eye strengths are passed separately, along with the full shape settings.
        target.setSettings(value.isEnabled(), value.getSkin(), shape.strength(ShapeSettings.THIN),
                shape.strength(ShapeSettings.EYE), value.getLip(), value.getBlush(), shape);
        target.setEffect(value.getFilter());
    }

    /**
     * Returns the same instance when neither skin nor filter needed changes, so identity
     * comparison shows whether anything was reset.
     */
    public static BeautyConfig sanitizeConfig(BeautyConfig value) {
        if (value == null) return null;
        SkinSettings skin = sanitizeSkin(value.getSkin());
        FilterCatalog.Selection filter = sanitizeFilter(value.getFilter());
        return skin == value.getSkin() && filter == value.getFilter() ? value
                : value.toBuilder().skin(skin).filter(filter).build();
    }

    /**
     * Forces skin entries 5, 7, 11 and 12 to 0 and entry 10 to 50, working on a copy. For example,
     * an array with entry 5 at 30 comes back as a new SkinSettings with it at 0, while an already
     * conforming input is returned as is.
     */
    public static SkinSettings sanitizeSkin(SkinSettings value) {
        if (value == null) return null;
        int[] cleaned = value.copy();
        boolean changed = cleaned[5] != 0 || cleaned[7] != 0
                || cleaned[10] != 50 || cleaned[11] != 0 || cleaned[12] != 0;
        if (!changed) return value;
        cleaned[5] = 0;
        cleaned[7] = 0;
        cleaned[10] = 50;
        cleaned[11] = 0;
        cleaned[12] = 0;
        return new SkinSettings(cleaned);
    }

    public static FilterCatalog.Selection sanitizeFilter(FilterCatalog.Selection value) {
        // Null, index 0 or a non-whitelisted index all become the empty selection at index 0.
        if (value == null || value.index == 0 || !isValidEffectIndex(value.index)) {
            return new FilterCatalog.Selection(0, new float[0]);
        }
        FilterCatalog.Effect effect = FilterCatalog.EFFECTS[value.index];
        float[] cleaned = null;
        for (int index = 0; index < effect.parameters.length; index++) {
            FilterCatalog.Parameter parameter = effect.parameters[index];
            // Each parameter keyed "tint" is reset to its initial value; the values array is
            // cloned on the first change, so the caller's array is never modified.
            if ("tint".equals(parameter.key)
                    && Float.compare(value.values[index], parameter.initial) != 0) {
                if (cleaned == null) cleaned = value.values.clone();
                cleaned[index] = parameter.initial;
            }
        }
        return cleaned == null ? value
                : new FilterCatalog.Selection(value.index, cleaned);
    }

    /**
     * Rebuilds a stored filter: a bad index gives no filter, a missing or wrong-length array gives
     * the effect defaults, and each value is clamped. For example, with a range of 0..100 and
     * integer set, 130.6 becomes 100 and 42.4 becomes 42, while NaN or infinity becomes the
     * initial value.
     */
    private static FilterCatalog.Selection buildSelection(int index, @Nullable float[] storedValues) {
        if (index <= 0 || index >= FilterCatalog.EFFECTS.length
                || !isValidEffectIndex(index)) {
            return new FilterCatalog.Selection(0, new float[0]);
        }
        FilterCatalog.Effect effect = FilterCatalog.EFFECTS[index];
        if (storedValues == null || storedValues.length != effect.parameters.length) {
            return new FilterCatalog.Selection(index, effect.defaults());
        }
        float[] values = new float[effect.parameters.length];
        for (int parameterIndex = 0; parameterIndex < effect.parameters.length; parameterIndex++) {
            FilterCatalog.Parameter parameter = effect.parameters[parameterIndex];
            float value = storedValues[parameterIndex];
            if (!Float.isFinite(value)) {
                values[parameterIndex] = parameter.initial;
            } else {
                float clamped = Math.max(parameter.min, Math.min(parameter.max, value));
                values[parameterIndex] = parameter.integer ? Math.round(clamped) : clamped;
            }
        }
        return new FilterCatalog.Selection(index, values);
    }

    private static boolean isValidEffectIndex(int index) {
        for (int value : EFFECT_INDICES) {
            if (value == index) return true;
        }
        return false;
    }

    private static int clampPercent(int value) {
        // Clamps into 0..100, so -5 becomes 0 and 150 becomes 100.
        return Math.max(0, Math.min(100, value));
    }

    /**
     * JSON shape of the saved panel; the SerializedName values are the stored keys, so renaming
     * them makes existing saves unreadable.
     */
    private static final class PersistedPanel {
        @SerializedName("skin") int[] skinValues;
        @SerializedName("shape") int[] shapeValues;
        @SerializedName("lip") float lip;
        @SerializedName("blush") float blush;
        @SerializedName("filter") int filterIndex;
        @SerializedName("parameters") float[] filterParameters;
    }
}

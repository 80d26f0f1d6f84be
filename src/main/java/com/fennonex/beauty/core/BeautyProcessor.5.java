package com.fennonex.beauty.core;
import android.os.SystemClock;

import com.fennonex.render.GPUPixel;
import com.fennonex.render.GPUPixelFilter;
import com.fennonex.render.GPUPixelSinkRawData;
import com.fennonex.render.GPUPixelSinkRawYuv;
import com.fennonex.render.GPUPixelSinkSurface;
import com.fennonex.render.GPUPixelSinkTexture;
import com.fennonex.render.GPUPixelSource;
import com.fennonex.render.GPUPixelSourceRawData;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class BeautyProcessor implements AutoCloseable {
    /**
     * Shared sentinel compared by identity in applyRenderChain, so callers must pass this exact
     * instance to mean "no extended landmarks".
     */
    private static final float[] EMPTY_FLOATS = new float[0];
    private GPUPixelSinkRawYuv rtcYuvOutputSink;
    private boolean cameraFrameOnRtcThread;
    private boolean mCameraYuvFastPathDisabled;
    private GPUPixelFilter filterProcessor;
    private int mFilter;
    private GPUPixelSinkTexture cameraTextureOutput;
    private volatile ProcessListener textureListener;
    private boolean degraded;
    // Current end of the render chain.
    private GPUPixelSource source;
    private int mCachedProcW;
    private int mCachedProcH;
    private GPUPixelFilter rtcFlipInput;
    private long lastStatsNanos;
    private long processedFrameCount;
    private long totalProcessNanos;
    private float averageProcessMs;
    private ByteBuffer stagingBuffer;
    private ByteBuffer directBuffer;
    private int stagingWidth;
    private int stagingHeight;
    private ByteBuffer rawBuffer;
    private ByteBuffer rtcStagingFlipU;
    private float[] mCachedFaceBox;
    private ByteBuffer rtcStagingFlipV;
    private float[] mCachedEyeSource;
    private int frameStrideY;
    private FilterCatalog.Selection mApplyingEffect;
    private float[] mCachedMakeupLandmarksA;
    private int frameStrideUV;
    // Effect selection whose native filter could not be created.
    private FilterCatalog.Selection mFailedEffect;
    private float[] mCachedMakeupLandmarksB;
    private int pixelStride;
    private SkinSettings mCachedAppliedBaseProgress;
    private boolean needGPUImageFiltering;
    private GPUPixelSinkRawData rawDataOutputFilter;
    private final GPUPixel.CameraFrame cameraFrame = new GPUPixel.CameraFrame();
    /**
     * Read once per frame and sent to the texture sink only when it changes.
     */
    private volatile int cameraTextureMaxSide = 1280;
    private int lastFaceIndex = -1;
    private final BackoffState backoffState = new BackoffState();
    private int mCachedEyeCtrl = -1;
    private int mNeedAdjustWarmth = -1;
    private int mNeedAdjustContrast = -1;
    private int mNeedAdjustColorAndBrightness = -1;
    private int mCachedEyeInPlace = -1;
    private int mNeedProcessSkin = -1;
    private int mNeedProcessFaces = -1;
    private boolean firstFrame = true;
    private int mCachedChainFlags = -1;
    private boolean mEnableSmooth = true;
    private boolean beautyEnabled = true;
    private float[] mCachedLandmarks212;
    private float mCachedExtEyeScale;
    private float mCachedExtBigEye;
    private final float[] mCachedAppliedStep2;
    private float mCachedKeypointClearance;
    private float mCachedThinAppliedA;
    private final float[] mCachedAppliedStep1;
    private float mCachedMakeupStrengthA;
    private float mCachedMakeupStrengthB;
    private int mMaskState;
    private final FrameResult frameResult;
    private final boolean beautifyDownscale;
    private GPUPixelSourceRawData rawSource;
    private GPUPixelFilter faceFilter;
    private GPUPixelFilter reshapeFilter;
    private GPUPixelFilter reshapeFilter2;
    private GPUPixelFilter eyeFilter;
    private GPUPixelFilter thinFilter;
    private GPUPixelFilter cheekFilter;
    private GPUPixelFilter clearAll;
    private GPUPixelFilter blusherFilter;
    private GPUPixelSinkSurface debugView;
    private boolean mSwapBuffersInitialized;
    private SegmentationSession cachedSegmentationSession;
    private boolean mLiteGPUFiltering;
    private boolean mReface;
    private boolean mCachedLiteGpuApplied;
    private boolean mCachedLiteGpuExtended;
    private RtcPerformanceMonitor rtcPerformanceMonitor;
    private volatile boolean liteGpuActive;

    /**
     * Per-frame output, reused across frames; reset clears the data, the timings and the export
     * state.
     */
    private static final class FrameResult {
        byte[] data;

        int width;
        int height;
        long prepareNanos;
        long endNanos;
        long readbackNanos;
        boolean exported;
        GPUPixelSinkTexture.ExportedTexture exportedTexture;

        FrameResult(int width, int height) {
            this.width = width;
            this.height = height;
        }

        void reset(int width, int height) {
            data = null;
            this.width = width;
            this.height = height;
            prepareNanos = endNanos = readbackNanos = 0L;
            exported = false;
            exportedTexture = null;
        }
    }

    /**
     * Runs one frame through the filter chain and fills result with timings and either RGBA bytes,
     * an exported texture or a readback into the caller's RTC buffers. Every native property is
     * pushed only when it differs from its cached value, so the cache fields must always be
     * updated right after the matching SetProperty call. Any failure is rethrown unchecked.
     */
    private void applyRenderChain(
            GPUPixel.CameraFrame externalFrame, byte[] rgbaBytes, int width, int height,
            boolean applyEffect, SkinSettings skinSettings, ShapeSettings shapeSettings,
            float lipStrength, float blushStrength, float jawStrength, float eyeZoomStrength,
            FilterCatalog.Selection requestedEffect,
            boolean isRtc, boolean forceSkinMask, float keypointClearance, float beautifyClearance,
            float eyeStrength, float[] faceBox, float[] eyeStrengths, float lipBlendLevel, float blushBlendLevel,
            float[] lipLandmarks, float[] blushLandmarks, float extendedEyeScale,
            float extendedBeautifyClearance, float extendedEyeStrength, float[] faceBox212,
            float[] retouchMap, float[] retouchLandmarks, FaceAnalyzer.FaceResult faceResult,
            float[] neuralMask, boolean useNeuralMask, float[] fallbackRetouchMap,
            boolean captureTimings, FrameResult result) {
        try {
            // ===== Per-frame geometry and processing size =====
            boolean compactGate = isRtc && rawBuffer == null && directBuffer == null;
            boolean thermalDownscale = !isRtc && beautyEnabled && thermalLevel() >= 2;
            boolean sourceDownscale = beautifyDownscale && (backoffState.isActive() || thermalDownscale)
                    && !compactGate && isSupportedResolution(width, height);

            // Downscaled processing runs at two thirds of the input size; 0 means full size.
            int procW = sourceDownscale ? (width / 3) * 2 : width;
            int procH = sourceDownscale ? (height / 3) * 2 : height;
            int newProcW = sourceDownscale ? procW : 0;
            int newProcH = sourceDownscale ? procH : 0;
            // The process size is sent to the native source only on change. The value 0 restores
            // full size.
            if (newProcW != mCachedProcW || newProcH != mCachedProcH) {
                rawSource.setProcessSize(newProcW, newProcH);
                mCachedProcW = newProcW;
                mCachedProcH = newProcH;
            }

            float[] uploadNeuralMask = updateFrameSize(neuralMask, width, height, procW, procH);
            float[] uploadFallbackRetouchMap = updateFrameSize(fallbackRetouchMap, width, height, procW, procH);
            float[] uploadRetouchMap = updateFrameSize(retouchMap, width, height, procW, procH);

            // Properties are only pushed to the native filters when they change.
            if (!Arrays.equals(faceBox, mCachedFaceBox)) reshapeFilter.SetProperty("face_landmark", faceBox);
            // The cached reference is replaced every frame even when equal, so the next comparison
            // is always against the latest array. Arrays.equals treats two nulls as equal.
            mCachedFaceBox = faceBox;
            if (!Arrays.equals(eyeStrengths, mCachedEyeSource)) eyeFilter.SetProperty("face_landmark", eyeStrengths);
            mCachedEyeSource = eyeStrengths;

            if (Float.compare(keypointClearance, mCachedKeypointClearance) != 0) {
                reshapeFilter.SetProperty("thin_face", keypointClearance);
                mCachedKeypointClearance = keypointClearance;
            }
            float thinA = eyeZoomStrength * eyeStrength;
            if (Float.compare(thinA, mCachedThinAppliedA) != 0) {
                reshapeFilter.SetProperty("big_eye", thinA);
                mCachedThinAppliedA = thinA;
            }

            SegmentationSession segmentationSession = cachedSegmentationSession;
            // && binds tighter than ||, so degraded alone enables lite mode here.
            boolean activeSegmentation = segmentationSession != null && segmentationSession.isCompactSize() || degraded;

            if (activeSegmentation != mCachedLiteGpuApplied) {
                reshapeFilter.SetProperty("lite_gpu", activeSegmentation ? 1.0f : 0.0f);
                mCachedLiteGpuApplied = activeSegmentation;
            }

            // ===== Detail shape slots =====
            for (int i = 0; i < ShapeSettings.DETAIL_KEYS.length; i++) {
                float v = applyEffect ? shapeSettings.strength(i + 2) * beautifyClearance : 0f;
                if (Float.compare(v, mCachedAppliedStep1[i]) != 0) {
                    reshapeFilter.SetProperty(ShapeSettings.DETAIL_KEYS[i], v);
                    mCachedAppliedStep1[i] = v;
                }
            }

            // ===== Makeup slots (lip / blush) =====
            if (!Arrays.equals(lipLandmarks, mCachedMakeupLandmarksA)) clearAll.SetProperty("face_landmark", lipLandmarks);
            mCachedMakeupLandmarksA = lipLandmarks;
            if (!Arrays.equals(blushLandmarks, mCachedMakeupLandmarksB)) blusherFilter.SetProperty("face_landmark", blushLandmarks);
            mCachedMakeupLandmarksB = blushLandmarks;
            if (Float.compare(lipBlendLevel, mCachedMakeupStrengthA) != 0) { clearAll.SetProperty("blend_level", lipBlendLevel); mCachedMakeupStrengthA = lipBlendLevel; }
            if (Float.compare(blushBlendLevel, mCachedMakeupStrengthB) != 0) { blusherFilter.SetProperty("blend_level", blushBlendLevel); mCachedMakeupStrengthB = blushBlendLevel; }

            // ===== Effect filter lifecycle =====
            // A selection whose filter failed to be created falls back to the one currently applied.
            FilterCatalog.Selection sel = (requestedEffect == mFailedEffect) ? mApplyingEffect : requestedEffect;
            // With effects off, the index stays put. The current effect filter is kept but left
            // unlinked from the chain below.
            int targetIndex = applyEffect && sel != null ? sel.index : mFilter;
            boolean actuallyChanged = targetIndex != mFilter;
            GPUPixelFilter newEffectFilter = null;
            // Index 0 means no effect filter. newEffectFilter then stays null and replaces
            // filterProcessor during rewiring.
            if (actuallyChanged && targetIndex != 0) {
                newEffectFilter = GPUPixelFilter.Create(FilterCatalog.EFFECTS[targetIndex].nativeName);
                // A native class ID of 0 means creation failed. The throw comes before any
                // rewiring, so the current chain and filter stay intact for the next frame.
                if (newEffectFilter.getNativeClassID() == 0) {
                    newEffectFilter.Destroy();
                    mFailedEffect = requestedEffect;
                    throw new IllegalStateException("该滤镜无法创建");
                }
            }

            // ===== Extended 212-point shape slots =====
            boolean eye212Active = applyEffect && faceBox212.length >= 212;
            // This block also runs while the cached array is any instance other than the shared
            // EMPTY_FLOATS. After the extended path turns off, its detail slots are therefore
            // written back to 0. It stops running only once EMPTY_FLOATS itself has been cached.
            if (eye212Active || mCachedLandmarks212 != EMPTY_FLOATS) {
                if (!Arrays.equals(faceBox212, mCachedLandmarks212)) reshapeFilter2.SetProperty("face_landmark", faceBox212);
                mCachedLandmarks212 = faceBox212;
                if (Float.compare(extendedEyeScale, mCachedExtEyeScale) != 0) {
                    reshapeFilter2.SetProperty("thin_face", extendedEyeScale);
                    mCachedExtEyeScale = extendedEyeScale;
                }
                float newBigEye = eyeZoomStrength * extendedEyeStrength;
                if (Float.compare(newBigEye, mCachedExtBigEye) != 0) {
                    reshapeFilter2.SetProperty("big_eye", newBigEye);
                    mCachedExtBigEye = newBigEye;
                }
                if (activeSegmentation != mCachedLiteGpuExtended) {
                    reshapeFilter2.SetProperty("lite_gpu", activeSegmentation ? 1.0f : 0.0f);
                    mCachedLiteGpuExtended = activeSegmentation;
                }
                for (int i = 0; i < ShapeSettings.DETAIL_KEYS.length; i++) {
                    float v = eye212Active ? shapeSettings.strength(i + 2) * extendedBeautifyClearance : 0f;
                    if (Float.compare(v, mCachedAppliedStep2[i]) != 0) {
                        reshapeFilter2.SetProperty(ShapeSettings.DETAIL_KEYS[i], v);
                        mCachedAppliedStep2[i] = v;
                    }
                }
            }

            // ===== Chain wiring =====
            // Flag bits: 1 base chain, 2 lip, 4 blush, 8 skin enhancement, 16 color temperature,
            // 32 face outline mask, 64 extended 212-point reshape.
            boolean needReface = skinSettings.needsFaceOutlineMask() || forceSkinMask;
            // Example: effects on with lip and blush only gives 1 | 2 | 4 = 7.
            int newChainFlags = 0;
            if (applyEffect) {
                newChainFlags = 1
                        | (lipStrength > 0f ? 2 : 0)
                        | (blushStrength > 0f ? 4 : 0)
                        | (skinSettings.needsEnhancement() ? 8 : 0)
                        | (skinSettings.progress(10) != 50 ? 16 : 0)
                        | ((skinSettings.needsEnhancement() || skinSettings.progress(10) != 50) && needReface ? 32 : 0)
                        | (eye212Active ? 64 : 0);
            }
            // The graph is rebuilt only when the flag set or the effect index changes. Otherwise
            // the previous wiring is reused as-is.
            if (newChainFlags != mCachedChainFlags || actuallyChanged) {
                // 1. Detach everything.
                rawSource.RemoveAllSinks();
                faceFilter.RemoveAllSinks();
                reshapeFilter.RemoveAllSinks();
                reshapeFilter2.RemoveAllSinks();
                clearAll.RemoveAllSinks();
                blusherFilter.RemoveAllSinks();
                eyeFilter.RemoveAllSinks();
                thinFilter.RemoveAllSinks();
                cheekFilter.RemoveAllSinks();
                // The outline filter can hold two inputs, so they are cleared along with the sinks
                // before it is re-linked.
                cheekFilter.SetProperty("reset_inputs", 1);
                if (filterProcessor != null) {
                    filterProcessor.RemoveAllSinks();
                }

                // The old effect filter is destroyed only after every sink link to it has been
                // removed above. Clearing mApplyingEffect makes the parameter block below run for
                // the new filter.
                if (actuallyChanged) {
                    if (filterProcessor != null) {
                        filterProcessor.Destroy();
                    }
                    filterProcessor = newEffectFilter;
                    mFilter = targetIndex;
                    mApplyingEffect = null;
                }

                // 2. Rebuild the sink graph.
                GPUPixelSource terminator = rawSource;
                if (applyEffect) {
                    terminator.AddSink(faceFilter);
                    GPUPixelSource cur = faceFilter;
                    // 0x18 is bit 8 (skin enhancement) or bit 16 (colour temperature).
                    if ((newChainFlags & 0x18) != 0) {
                        boolean outlineMask = (newChainFlags & 0x20) != 0;
                        // The outline filter also takes the unenhanced frame as an input.
                        if (outlineMask) {
                            // This link is made before the enhancement filters are added, so this
                            // input comes first in the outline filter's input order.
                            cur.AddSink(cheekFilter);
                        }
                        if ((newChainFlags & 0x10) != 0) {
                            cur.AddSink(thinFilter);
                            cur = thinFilter;
                        }
                        if ((newChainFlags & 8) != 0) {
                            cur.AddSink(eyeFilter);
                            cur = eyeFilter;
                        }
                        if (outlineMask) {
                            cur.AddSink(cheekFilter);
                            cur = cheekFilter;
                        }
                    }
                    if (lipStrength > 0f) {
                        cur.AddSink(clearAll);
                        cur = clearAll;
                    }
                    if (blushStrength > 0f) {
                        cur.AddSink(blusherFilter);
                        cur = blusherFilter;
                    }
                    cur.AddSink(reshapeFilter);
                    terminator = reshapeFilter;
                    if ((newChainFlags & 0x40) != 0) {
                        terminator.AddSink(reshapeFilter2);
                        terminator = reshapeFilter2;
                    }
                }
                if (applyEffect && filterProcessor != null) {
                    terminator.AddSink(filterProcessor);
                    terminator = filterProcessor;
                }
                if (needGPUImageFiltering) {
                    terminator.AddSink(debugView);
                }

                // 3. Publish the new end of the chain.
                source = terminator;
                mEnableSmooth = applyEffect;
                mCachedChainFlags = newChainFlags;
                new StringBuilder().append("Configured render chain: enabled=")
                        .append(applyEffect).append(" chain=").append(newChainFlags)
                        .append(" filter=").append(applyEffect ? targetIndex : 0);
            }

            // ===== Face outline mask selection =====
            boolean hasOutlineMask = (newChainFlags & 0x20) != 0;
            if (hasOutlineMask) {
                boolean wantSegmentation = forceSkinMask || uploadNeuralMask != null;
                if (wantSegmentation != mSwapBuffersInitialized) {
                    cheekFilter.SetProperty("use_segmentation", wantSegmentation ? 1 : 0);
                    mSwapBuffersInitialized = wantSegmentation;
                }
                cheekFilter.SetProperty("face_landmark", eyeStrengths);
                cheekFilter.SetProperty("skin_mask", uploadNeuralMask != null ? uploadNeuralMask
                        : updateFrameSize(faceResult.skinTexMask, width, height, procW, procH));
            }

            // The eye filter limits itself to a scissor region only when an outline mask is used
            // without segmentation.
            int wantScissor = hasOutlineMask && !mSwapBuffersInitialized ? 1 : 0;
            if (wantScissor != mCachedEyeCtrl) {
                eyeFilter.SetProperty("use_scissor", wantScissor);
                mCachedEyeCtrl = wantScissor;
            }

            // ===== Lite vs full GPU path =====
            SegmentationSession session = cachedSegmentationSession;
            boolean compactSession = session != null && session.isCompactSize();
            boolean thermalLite = !isRtc && beautyEnabled && thermalLevel() >= 2;
            RtcPerformanceMonitor monitor = rtcPerformanceMonitor;
            // Lite mode is chosen for a compact segmentation session, the degraded flag, thermal
            // level 2 or higher outside RTC, or an RTC monitor that prefers it.
            boolean liteGpuDesired = compactSession || degraded || thermalLite
                    || isRtc && monitor != null && monitor.prefersLite();
            liteGpuActive = liteGpuDesired;
            if (liteGpuDesired != mLiteGPUFiltering) {
                faceFilter.SetProperty("lite_gpu", liteGpuDesired ? 1 : 0);
                mLiteGPUFiltering = liteGpuDesired;
            }
            if (liteGpuDesired != mReface) {
                eyeFilter.SetProperty("lite_gpu", liteGpuDesired ? 1 : 0);
                mReface = liteGpuDesired;
            }

            // ===== In-place rendering per filter =====
            boolean smoothOrWhiten = applyEffect && (skinSettings.progress(0) > 0 || skinSettings.progress(1) > 0);
            // The in-place flags below depend on the final flag set and on which filters actually
            // receive input. They must be recomputed whenever the chain wiring rules change.
            int cheekInPlace = applyEffect && hasOutlineMask && !mSwapBuffersInitialized && smoothOrWhiten ? 1 : 0;
            if (cheekInPlace != mNeedAdjustColorAndBrightness) {
                cheekFilter.SetProperty("in_place", cheekInPlace);
                mNeedAdjustColorAndBrightness = cheekInPlace;
            }
            int eyeInPlace = applyEffect && (newChainFlags & 8) != 0 && !hasOutlineMask
                    && (smoothOrWhiten || (newChainFlags & 0x10) != 0) ? 1 : 0;
            if (eyeInPlace != mCachedEyeInPlace) {
                eyeFilter.SetProperty("in_place", eyeInPlace);
                mCachedEyeInPlace = eyeInPlace;
            }

            boolean surfaceChanged = applyEffect
                    && (smoothOrWhiten || skinSettings.progress(4) > 0 || (newChainFlags & 0x18) != 0);
            int lipInPlace = applyEffect && (newChainFlags & 2) != 0 && surfaceChanged ? 1 : 0;
            if (lipInPlace != mNeedAdjustWarmth) {
                clearAll.SetProperty("in_place", lipInPlace);
                mNeedAdjustWarmth = lipInPlace;
            }
            int blushInPlace = applyEffect && (newChainFlags & 4) != 0
                    && (surfaceChanged || (newChainFlags & 2) != 0 && lipBlendLevel > 0f) ? 1 : 0;
            if (blushInPlace != mNeedAdjustContrast) {
                blusherFilter.SetProperty("in_place", blushInPlace);
                mNeedAdjustContrast = blushInPlace;
            }
            GPUPixelSinkRawData nativeOutput = null;
            int reshapeInPlace = applyEffect && (smoothOrWhiten || (newChainFlags & 0x18) != 0
                    || (newChainFlags & 2) != 0 && lipBlendLevel > 0f
                    || (newChainFlags & 4) != 0 && blushBlendLevel > 0f) ? 1 : 0;
            if (reshapeInPlace != mNeedProcessSkin) {
                reshapeFilter.SetProperty("in_place", reshapeInPlace);
                mNeedProcessSkin = reshapeInPlace;
            }
            // The second reshape filter renders in place when an earlier stage already changed the
            // frame, or when the primary face box itself carries 212 or more values.
            int reshape2InPlace = eye212Active && (reshapeInPlace != 0 || faceBox.length >= 212) ? 1 : 0;
            if (reshape2InPlace != mNeedProcessFaces) {
                reshapeFilter2.SetProperty("in_place", reshape2InPlace);
                mNeedProcessFaces = reshape2InPlace;
            }

            // ===== Skin mask mode: 0 none, 1 fallback mask, 2 neural mask =====
            int newMaskMode;
            if (uploadNeuralMask == null) {
                newMaskMode = 0;
            } else if (useNeuralMask) {
                newMaskMode = 2;
            } else {
                newMaskMode = 1;
            }
            if (newMaskMode != mMaskState) {
                // The state is marked unknown before the native calls. If either call throws, the
                // next frame sees a mismatch and pushes both values again.
                mMaskState = -1;
                eyeFilter.SetProperty("skin_fallback", newMaskMode == 1 ? 1 : 0);
                faceFilter.SetProperty("skin_fallback", newMaskMode);
                mMaskState = newMaskMode;
            }

            // ===== Mask and retouch uploads (per frame) =====
            faceFilter.SetProperty("skin_mask", uploadNeuralMask == null
                    ? updateFrameSize(faceResult.makeupTexMask, width, height, procW, procH) : uploadNeuralMask);
            faceFilter.SetProperty("retouch_landmarks",
                    uploadRetouchMap.length > 0 ? retouchLandmarks : EMPTY_FLOATS);
            // prepareNanos covers only the retouch uploads from here up to the assignment below.
            long prepareStart = captureTimings ? SystemClock.elapsedRealtimeNanos() : 0L;
            // A 17-value array is texture retouch geometry; anything else is a retouch map.
            faceFilter.SetProperty(uploadRetouchMap.length == 17 ? "texture_retouch_geometry" : "retouch_map", uploadRetouchMap);

            if (uploadFallbackRetouchMap.length > 0) {
                faceFilter.SetProperty("fallback_retouch_map", uploadFallbackRetouchMap);
            }

            result.prepareNanos = captureTimings ? SystemClock.elapsedRealtimeNanos() - prepareStart : 0L;

            // Effect parameters are pushed only when the selection instance changes. The per-index
            // check decides which values to resend.
            if (applyEffect && filterProcessor != null && sel != null && mApplyingEffect != sel) {
                FilterCatalog.Parameter[] updaters = FilterCatalog.EFFECTS[targetIndex].parameters;
                for (int i = 0; i < updaters.length; i++) {
                    if (sel.needsParameterUpdate(mApplyingEffect, i)) {
                        FilterCatalog.Parameter u = updaters[i];
                        if (u.integer) {
                            // Integer parameters are rounded to the nearest int, so a value of 2.5
                            // is sent as 3.
                            filterProcessor.SetProperty(u.key, Math.round(sel.values[i]));
                        } else {
                            filterProcessor.SetProperty(u.key, sel.values[i]);
                        }
                    }
                }
                mApplyingEffect = sel;
            }

            // mEnableSmooth mirrors applyEffect as of the last rebuild. Skin values are not pushed
            // while effects are off, and are resent against the cached baseline once effects
            // return.
            if (mEnableSmooth) {
                SkinSettings baseline = mCachedAppliedBaseProgress;
                // A null baseline means nothing has been applied yet, so every skin property below
                // is sent.
                boolean anyBaseChanged = baseline == null;
                if (!anyBaseChanged && baseline != skinSettings) {
                    for (int i = 0; i < SkinSettings.TITLES.length && !anyBaseChanged; i++) {
                        if (baseline.progress(i) != skinSettings.progress(i)) anyBaseChanged = true;
                    }
                }

                if (baseline == null || baseline.progress(0) != skinSettings.progress(0)) {
                    // The face filter receives 0.48 of the smoothing strength, so a strength of
                    // 0.5 becomes 0.24.
                    faceFilter.SetProperty("skin_smoothing", skinSettings.strength(0) * 0.48f);
                    eyeFilter.SetProperty("smoothing", skinSettings.strength(0));
                }
                if (baseline == null || baseline.progress(1) != skinSettings.progress(1)) {
                    faceFilter.SetProperty("whiteness", skinSettings.strength(1) * 0.7f);
                }
                if (baseline == null || baseline.progress(4) != skinSettings.progress(4)) {
                    eyeFilter.SetProperty("sharpen", skinSettings.strength(4));
                }
                if (baseline == null || baseline.progress(10) != skinSettings.progress(10)) {
                    thinFilter.SetProperty("temperature", skinSettings.temperature());
                }
                if (baseline == null || baseline.progress(2) != skinSettings.progress(2)) {
                    eyeFilter.SetProperty("rosy", skinSettings.strength(2));
                }
                if (baseline == null || baseline.progress(3) != skinSettings.progress(3)) {
                    eyeFilter.SetProperty("clarity", skinSettings.strength(3));
                }
                if (baseline == null || baseline.progress(5) != skinSettings.progress(5)) {
                    eyeFilter.SetProperty("contour", skinSettings.strength(5));
                }
                if (baseline == null || baseline.progress(6) != skinSettings.progress(6)) {
                    eyeFilter.SetProperty("bright_eyes", skinSettings.strength(6));
                }
                if (baseline == null || baseline.progress(7) != skinSettings.progress(7)) {
                    eyeFilter.SetProperty("white_teeth", skinSettings.strength(7));
                }
                if (baseline == null || baseline.progress(8) != skinSettings.progress(8)) {
                    eyeFilter.SetProperty("dark_circles", skinSettings.strength(8));
                }
                if (baseline == null || baseline.progress(9) != skinSettings.progress(9)) {
                    eyeFilter.SetProperty("nasolabial", skinSettings.strength(9));
                }
                if (baseline == null || baseline.progress(11) != skinSettings.progress(11)) {
                    eyeFilter.SetProperty("shadow_lift", skinSettings.strength(11));
                }
                if (baseline == null || baseline.progress(12) != skinSettings.progress(12)) {
                    eyeFilter.SetProperty("highlight_compression", skinSettings.strength(12));
                }
                if (anyBaseChanged) {
                    new StringBuilder().append("Render settings: skin=").append(Arrays.toString(skinSettings.copy()))
                            .append(" shape=").append(Arrays.toString(shapeSettings.copy())).append(" thin=").append(jawStrength)
                            .append(" eye=").append(eyeZoomStrength).append(" lip=").append(lipStrength).append(" blush=").append(blushStrength);
                }
                // The instance is kept as the baseline. Comparisons are by progress value, so a
                // new instance with equal values sends nothing.
                mCachedAppliedBaseProgress = skinSettings;
            }

            // ===== Run the chain and read the result back =====
            GPUPixelSource finalSource = source;
            GPUPixelSinkTexture exportedTexture = null;
            GPUPixelSinkRawYuv yuvSink = null;
            try {
                // Texture export only happens outside RTC and only while a listener is registered.
                if (!isRtc && textureListener != null) {
                    GPUPixelSinkTexture textureOutput = cameraTextureOutput;
                    if (textureOutput != null && textureOutput.getNativeClassID() != 0L) {
                        int maxSide = cameraTextureMaxSide;
                        // lastFaceIndex holds the last max side sent to the texture sink, so the
                        // limit is set only on change.
                        if (maxSide != lastFaceIndex) {
                            cameraTextureOutput.setMaxLongEdge(maxSide);
                            lastFaceIndex = maxSide;
                        }
                        cameraTextureOutput.resetFrame();
                        source.AddSink(cameraTextureOutput);
                        exportedTexture = cameraTextureOutput;
                    }
                }
                // The copy filter is created once and reused. A framebuffer scale of 1.5 undoes
                // the 2/3 downscale, so 1280x720 becomes 1920x1080.
                if (isRtc && sourceDownscale) {
                    // Scales the downscaled chain output back up to the input size.
                    if (rtcFlipInput == null) {
                        GPUPixelFilter flip = GPUPixelFilter.Create("CopyFilter");
                        if (flip.getNativeClassID() == 0L) {
                            flip.Destroy();
                            throw new IllegalStateException("RTC output scaler unavailable");
                        }
                        flip.SetFramebufferScale(1.5f);
                        rtcFlipInput = flip;
                    }
                    source.AddSink(rtcFlipInput);
                    finalSource = rtcFlipInput;
                }
                if (isRtc) {
                    // The YUV path needs even width and height. It is skipped once the camera YUV
                    // input has failed.
                    boolean useCameraYuvPath = (rawBuffer != null || cameraFrameOnRtcThread)
                            && !mCameraYuvFastPathDisabled && (width & 1) == 0 && (height & 1) == 0
                            && GPUPixel.supportsCameraYuv();
                    if (useCameraYuvPath) {
                        if (rtcYuvOutputSink == null) {
                            GPUPixelSinkRawYuv s = GPUPixelSinkRawYuv.create();
                            if (s.getNativeClassID() != 0L) rtcYuvOutputSink = s;
                            else s.destroy();
                        }
                        yuvSink = rtcYuvOutputSink;
                        if (yuvSink != null) {
                            yuvSink.resetFrame();
                            finalSource.AddSink(yuvSink);
                        }
                    }
                    result.exported = yuvSink != null;
                    if (yuvSink == null) {
                        // With the camera frame on the RTC thread and no YUV sink, the frame is
                        // not rendered at all.
                        if (cameraFrameOnRtcThread) {
                            return;
                        }
                        if (rawDataOutputFilter == null) {
                            GPUPixelSinkRawData created = GPUPixelSinkRawData.Create();
                            if (created.getNativeClassID() == 0L) {
                                created.Destroy();
                                throw new IllegalStateException("拍照输出初始化失败");
                            }
                            rawDataOutputFilter = created;
                        }
                        nativeOutput = rawDataOutputFilter;
                        nativeOutput.ResetFrame();
                        finalSource.AddSink(nativeOutput);
                    }
                }

                long processStart = captureTimings ? SystemClock.elapsedRealtimeNanos() : 0L;
                // A failed camera YUV upload disables this path for good. This frame returns
                // without output, and later frames take the RGBA branch.
                if (externalFrame != null && !mCameraYuvFastPathDisabled) {
                    if (!rawSource.processCameraYuv(externalFrame)) {
                        // Camera YUV input failed; later frames go through the RGBA path.
                        mCameraYuvFastPathDisabled = true;
                        return;
                    }
                } else {
                    // The row stride is 4 bytes per pixel, so 1280 wide gives 5120.
                    rawSource.ProcessData(rgbaBytes, width, height, width << 2, 0);
                }
                if (captureTimings) result.endNanos = SystemClock.elapsedRealtimeNanos() - processStart;

                if (exportedTexture != null) {
                    result.exportedTexture = exportedTexture.takeExported();
                }

                if (yuvSink != null) {
                    if (cameraFrameOnRtcThread) {
                        return;
                    }
                    long yuvReadStart = captureTimings ? SystemClock.elapsedRealtimeNanos() : 0L;
                    int w = yuvSink.getWidth(), h = yuvSink.getHeight();
                    // The readback needs the sink size to equal the input size, because the
                    // caller's planes and strides are sized for it.
                    if (w != width || h != height || !nativeReadRtcI420(yuvSink.getNativeClassID(),
                            rawBuffer, rtcStagingFlipU, rtcStagingFlipV,
                            width, height, frameStrideY, frameStrideUV, pixelStride)) {
                        throw new IllegalStateException("RTC I420 readback failed");
                    }
                    if (captureTimings) result.readbackNanos = SystemClock.elapsedRealtimeNanos() - yuvReadStart;
                    return;
                }
                if (nativeOutput == null) {
                    return;
                }
                long rawReadbackStart = captureTimings ? SystemClock.elapsedRealtimeNanos() : 0L;
                int w = nativeOutput.GetWidth(), h = nativeOutput.GetHeight();
                if (rawBuffer != null) {
                    if (w != width || h != height || !nativeReadRtcRgbaToI420(nativeOutput.getNativeClassID(),
                            rawBuffer, rtcStagingFlipU, rtcStagingFlipV,
                            width, height, frameStrideY, frameStrideUV, pixelStride)) {
                        throw new IllegalStateException("RTC RGBA-to-I420 readback failed");
                    }
                    if (captureTimings) result.readbackNanos = SystemClock.elapsedRealtimeNanos() - rawReadbackStart;
                    return;
                }
                if (directBuffer == null) {
                    byte[] rgba = nativeOutput.GetRgbaBuffer();
                    if (captureTimings) result.readbackNanos = SystemClock.elapsedRealtimeNanos() - rawReadbackStart;
                    // The size is checked in long arithmetic so large frames cannot overflow int.
                    // For example, 1920x1080 must yield 8294400 bytes.
                    if (w <= 0 || h <= 0 || rgba == null || rgba.length != (long) w * h * 4L) {
                        throw new IllegalStateException("拍照输出不完整");
                    }
                    result.data = rgba;
                    result.width = w;
                    result.height = h;
                    return;
                }
                if (w != width || h != height || !nativeReadRtcRgba(nativeOutput.getNativeClassID(), directBuffer, width, height)) {
                    throw new IllegalStateException("RTC current-frame readback failed");
                }
                if (captureTimings) result.readbackNanos = SystemClock.elapsedRealtimeNanos() - rawReadbackStart;
            } finally {
                if (exportedTexture != null) source.RemoveSink(exportedTexture);
                if (yuvSink != null) finalSource.RemoveSink(yuvSink);
                if (nativeOutput != null) finalSource.RemoveSink(nativeOutput);
                // finalSource differs from source only when the RTC upscaler was linked for this
                // frame.
                if (finalSource != source) {
                    source.RemoveSink(rtcFlipInput);
                }
            }
        } catch (Throwable t) {
            // rethrowUnchecked is used in a throw statement, so the method ends here for the
            // compiler on every path.
            throw rethrowUnchecked(t);
        }
    }
}

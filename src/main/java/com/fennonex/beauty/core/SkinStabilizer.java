/*
 * Stabilises a 256x256 skin-probability grid across frames. Each call checks the frame header and
 * sizes, then decides whether the frame follows the previous one closely enough to use the stored
 * history. It samples one RGB value per grid cell and records the per-cell colour change from the
 * last frame. It then blends changed mid-range probabilities back toward their previous values
 * where the nearby colour change is small. Landmark motion sets a damping factor that lets
 * blending reach cells with larger colour change, and optional counters describe the frame for
 * diagnostics.
 */
package com.fennonex.beauty.core;

/**
 * CPU-side temporal stabiliser for a 256x256 skin-probability grid.
 *
 * <p>Mid-range probabilities that changed since the previous frame are pulled
 * back toward the previous values where the sampled RGB barely changed. Face
 * landmark motion can widen the area in which this correction is applied.
 */
final class SkinStabilizer {
    private static final int GRID_SIZE = 256;
    private static final int GRID_AREA = GRID_SIZE * GRID_SIZE;

    /**
     * Per-cell history of the incoming probabilities, not the blended output; only read once
     * initialized is true.
     */
    private final float[] prevProbabilities = new float[GRID_AREA];
    /**
     * Per-cell RGB sampled from the previous frame, three bytes per cell in grid order; it is
     * rewritten on every frame.
     */
    private final byte[] prevRgb = new byte[GRID_AREA * 3];
    /**
     * Per-cell maximum channel difference from the previous frame, 0..255; on busy frames it is
     * dilated horizontally to a 5-wide maximum.
     */
    private final byte[] diffMap = new byte[GRID_AREA];
    /**
     * Scratch row for the horizontal dilation, so each cell reads undilated left neighbours rather
     * than values already overwritten in the same row.
     */
    private final byte[] rowBuffer = new byte[GRID_SIZE];
    /**
     * x,y pairs for the three tracked landmark points, in the order 46, 74, 77.
     */
    private final float[] prevLandmarks = new float[6];

    private boolean initialized;
    private boolean landmarksValid;
    /**
     * Frame diagnostics, cleared at the start of each frame and filled only when statistics are
     * collected, except correctionCount, which is cleared every frame.
     */
    int correctionCount;
    int flickerCount;
    int edgeCount;
    int blendedCount;
    int flipCount;
    int smallDiffCount;
    int diffCount;
    int lowCount;
    int midCount;
    int highCount;
    /**
     * True when the frame qualified for temporal processing, even if the smoothing pass was later
     * skipped.
     */
    boolean temporalMode;
    private int prevWidth;
    private int prevHeight;
    private long prevTimestamp = -1L;
    /**
     * -1 means no motion was measured this frame; otherwise it is the largest landmark
     * displacement, in grid cells.
     */
    float landmarkDelta = -1f;
    /**
     * 1 when the landmarks are still and 0 when they move fast or are unusable; it scales how far
     * blending reaches into cells with larger colour change.
     */
    float motionDamping;
    float probabilitySum;

    private void applyFrame(
            float[] probabilityData,
            byte[] rgbaData,
            int width,
            int height,
            long timestampMs,
            boolean collectStats,
            float[] landmarks,
            boolean alignExactTexture
    ) {
        // probabilityData carries a 4-float header (grid width, grid height, frame width, frame
        // height) before the 65536 cells. The long multiply keeps width*height*4 from overflowing
        // int; at the 32768 limit it is 2^32. After initialization, timestamps must strictly
        // increase, and any mismatch clears the state before throwing.
        if (probabilityData == null || probabilityData.length != GRID_AREA + 4
                || probabilityData[0] != GRID_SIZE || probabilityData[1] != GRID_SIZE
                || width <= 0 || height <= 0 || width > 32768 || height > 32768
                || probabilityData[2] != width || probabilityData[3] != height
                || rgbaData == null || (long) width * height * 4L != rgbaData.length
                || timestampMs < 0L
                || (initialized && timestampMs <= prevTimestamp)) {
            reset();
            throw new IllegalArgumentException("Skin stabilization frame mismatch");
        }

        // History is used only for a same-sized frame that arrives within 100 ms of the previous
        // one; otherwise the frame just reseeds the history.
        boolean temporalFrame = initialized
                && prevWidth == width
                && prevHeight == height
                && timestampMs - prevTimestamp <= 100L;
        flickerCount = 0;
        edgeCount = 0;
        blendedCount = 0;
        flipCount = 0;
        smallDiffCount = 0;
        diffCount = 0;
        lowCount = 0;
        midCount = 0;
        highCount = 0;
        probabilitySum = 0f;
        temporalMode = temporalFrame;
        updateLandmarkMotion(landmarks, temporalFrame);
        correctionCount = 0;

        // Counts changed mid-range cells, stopping once the count passes a quarter of the grid
        // (16384). That is enough to tell a busy frame from a quiet one.
        int changedAlphaCount = 0;
        if (temporalFrame) {
            for (int index = 0; index < GRID_AREA; index++) {
                float probability = probabilityData[index + 4];
                if (probability > 0.1f
                        && probability < 0.9f
                        && probability != prevProbabilities[index]
                        && ++changedAlphaCount > GRID_AREA / 4) {
                    break;
                }
            }
            if (changedAlphaCount == 0) {
                // No mid-range probability changed, so no correction can
                // occur; skip the RGB neighbourhood work.
                temporalFrame = false;
            }
        }
        // A busy frame gets the separable neighbourhood maximum: horizontal dilation here, then a
        // vertical scan per cell during smoothing.
        final boolean stableAlphaFrame = changedAlphaCount > GRID_AREA / 4;
        // This must run before smoothing. It fills diffMap and, on non-temporal frames, the
        // probability history that smoothing and the next frame depend on.
        int maxDiff = updateRgbDiff(
                probabilityData, rgbaData, width, height,
                temporalFrame, stableAlphaFrame, collectStats, alignExactTexture
        );
        if (temporalFrame) {
            smoothProbabilities(probabilityData, stableAlphaFrame, maxDiff, collectStats);
        }

        prevWidth = width;
        prevHeight = height;
        prevTimestamp = timestampMs;
        initialized = true;
    }

    private int maxNeighborDiff(
            int x,
            int y,
            boolean stableAlphaFrame,
            int threshold
    ) {
        int maxDiff = 0;
        // Scans the 5x5 window clipped to the grid. It returns early once threshold is reached,
        // because any difference at or above the threshold already gives a correction of 0, so the
        // exact maximum does not matter.
        for (int dy = Math.max(0, y - 2); dy <= Math.min(255, y + 2); dy++) {
            // On quiet frames diffMap is undilated, so every column of the window is read.
            if (!stableAlphaFrame) {
                for (int dx = Math.max(0, x - 2); dx <= Math.min(255, x + 2); dx++) {
                    maxDiff = Math.max(maxDiff, diffMap[dy * GRID_SIZE + dx] & 0xff);
                    if (maxDiff >= threshold) {
                        return maxDiff;
                    }
                }
            } else {
                // The diff map was already dilated horizontally.
                maxDiff = Math.max(maxDiff, diffMap[dy * GRID_SIZE + x] & 0xff);
            }
            if (maxDiff >= threshold) {
                return maxDiff;
            }
        }
        return maxDiff;
    }

    private void updateLandmarkMotion(
            float[] landmarks,
            boolean temporalFrame
    ) {
        landmarkDelta = -1f;
        motionDamping = 0f;
        // 156 floats are 78 x,y points, which covers the highest index read (77 -> 154,155).
        boolean valid = landmarks != null && landmarks.length >= 156;
        for (int i = 0; valid && i < 3; i++) {
            int point = (i == 0 ? 46 : i == 1 ? 74 : 77) * 2;
            float x = landmarks[point];
            float y = landmarks[point + 1];
            valid = Float.isFinite(x) && Float.isFinite(y)
                    && x >= 0f && x <= 1f && y >= 0f && y <= 1f;
        }
        // The distance between points 74 and 77 must be at least 2 grid cells. A too-small spacing
        // marks the landmarks unusable.
        if (valid) {
            double eye = Math.hypot(
                    landmarks[148] - landmarks[154],
                    landmarks[149] - landmarks[155]
            );
            valid = eye * GRID_SIZE >= 2.0;
        }
        // Motion is measured only when both this frame's and the previous frame's landmarks are
        // usable, on a temporal frame.
        if (valid && landmarksValid && temporalFrame) {
            landmarkDelta = 0f;
            for (int i = 0; i < 3; i++) {
                int point = (i == 0 ? 46 : i == 1 ? 74 : 77) * 2;
                float dx = (landmarks[point] - prevLandmarks[i * 2]) * GRID_SIZE;
                float dy = (landmarks[point + 1] - prevLandmarks[i * 2 + 1]) * GRID_SIZE;
                landmarkDelta = Math.max(landmarkDelta, (float) Math.hypot(dx, dy));
            }
            // Smoothstep of the displacement between 0.15 and 0.6 cells. For example, a delta of
            // 0.375 gives t=0.5, blend 0.5 and damping 0.5, while a delta of 0.15 or less leaves
            // damping at 1.
            float blend = Math.max(0f, Math.min(1f, (landmarkDelta - 0.15f) / 0.45f));
            blend = blend * blend * (3f - 2f * blend);
            motionDamping = 1f - blend;
        }
        // Usable landmarks are stored even on non-temporal frames, so the next frame has a
        // baseline.
        if (valid) {
            for (int i = 0; i < 3; i++) {
                int point = (i == 0 ? 46 : i == 1 ? 74 : 77) * 2;
                prevLandmarks[i * 2] = landmarks[point];
                prevLandmarks[i * 2 + 1] = landmarks[point + 1];
            }
        }
        landmarksValid = valid;
    }

    private int updateRgbDiff(
            float[] probabilityData,
            byte[] rgbaData,
            int width,
            int height,
            boolean temporalFrame,
            boolean stableAlphaFrame,
            boolean collectStats,
            boolean alignExactTexture
    ) {
        // Stats use the colour difference whenever the frame qualified as temporal, even after the
        // smoothing pass was skipped for having no changed cells.
        boolean needsRgbDiff = temporalFrame || (collectStats && temporalMode);
        // On temporal frames smoothing writes the history, so probabilities are read here only for
        // the range check, for stats, or to seed the history.
        boolean needsProbability = alignExactTexture || collectStats || !temporalFrame;
        int maxDiff = 0;
        for (int y = 0; y < GRID_SIZE; y++) {
            // Nearest-cell sampling at cell centres: row = floor((2y+1)*height/512). With height
            // 1080, y=0 maps to row 2 and y=255 maps to row 1077.
            int sourceRow = ((y * 2 + 1) * height >> 9) * width;
            for (int x = 0; x < GRID_SIZE; x++) {
                int alphaIndex = y * GRID_SIZE + x;
                int rgbIndex = alphaIndex * 3;
                // Shifting left by 2 turns the pixel index into an RGBA byte offset; the alpha
                // byte is ignored.
                int sourceIndex = (sourceRow + ((x * 2 + 1) * width >> 9)) << 2;
                byte red = rgbaData[sourceIndex];
                byte green = rgbaData[sourceIndex + 1];
                byte blue = rgbaData[sourceIndex + 2];

                int rgbDiff = needsRgbDiff
                        ? Math.max(
                                Math.abs((red & 0xff) - (prevRgb[rgbIndex] & 0xff)),
                                Math.max(
                                        Math.abs((green & 0xff) - (prevRgb[rgbIndex + 1] & 0xff)),
                                        Math.abs((blue & 0xff) - (prevRgb[rgbIndex + 2] & 0xff))
                                )
                        )
                        : 0;
                // The RGB history is updated on every frame, so the next difference is always
                // taken against the latest sample.
                prevRgb[rgbIndex] = red;
                prevRgb[rgbIndex + 1] = green;
                prevRgb[rgbIndex + 2] = blue;
                if (temporalFrame) {
                    diffMap[alphaIndex] = (byte) rgbDiff;
                    maxDiff = Math.max(maxDiff, rgbDiff);
                }

                if (needsProbability) {
                    float probability = probabilityData[alphaIndex + 4];
                    // Only the reference path rejects non-finite or out-of-range values; the
                    // preview path passes them through.
                    if (alignExactTexture && (!Float.isFinite(probability)
                            || probability < 0f || probability > 1f)) {
                        reset();
                        throw new IllegalStateException("Skin stabilization probability invalid");
                    }
                    if (collectStats) {
                        accumulateStats(
                                probability, prevProbabilities[alphaIndex],
                                rgbDiff, temporalFrame
                        );
                    }
                    // On temporal frames the history is updated after smoothing.
                    if (!temporalFrame) {
                        prevProbabilities[alphaIndex] = probability;
                    }
                }
            }
        }

        // When the largest difference is 2 or less, smoothing uses maxDiff directly, so dilation
        // would have no effect.
        if (maxDiff > 2 && stableAlphaFrame) {
            for (int y = 0; y < GRID_SIZE; y++) {
                int row = y * GRID_SIZE;
                for (int x = 0; x < GRID_SIZE; x++) {
                    int best = 0;
                    for (int dx = Math.max(0, x - 2);
                         dx <= Math.min(255, x + 2); dx++) {
                        best = Math.max(best, diffMap[row + dx] & 0xff);
                    }
                    rowBuffer[x] = (byte) best;
                }
                // The whole row is written back only after every cell of it has been computed from
                // the original values.
                System.arraycopy(rowBuffer, 0, diffMap, row, GRID_SIZE);
            }
        }
        return maxDiff;
    }

    /**
     * previousProbability is read before the history is updated, so it is the previous frame's
     * value.
     */
    private void accumulateStats(
            float probability,
            float previousProbability,
            int rgbDiff,
            boolean temporalFrame
    ) {
        probabilitySum += probability;
        if (probability >= 0.9f) {
            highCount++;
        } else if (probability <= 0.1f) {
            lowCount++;
        } else {
            midCount++;
        }
        // Change counters need a valid previous frame; a reseeding frame contributes only to the
        // level counts and the sum.
        if (!temporalMode) {
            return;
        }
        float change = Math.abs(probability - previousProbability);
        if (change >= 0.1f) {
            diffCount++;
            if (rgbDiff <= 3) {
                smallDiffCount++;
                if ((probability >= 0.9f && previousProbability <= 0.1f)
                        || (probability <= 0.1f && previousProbability >= 0.9f)) {
                    flipCount++;
                }
            }
        }
        // edgeCount needs the smoothing pass to be active, unlike diffCount.
        if (temporalFrame && rgbDiff <= 3 && probability > 0.1f
                && probability < 0.9f && change > 0.08f) {
            edgeCount++;
        }
    }

    private void smoothProbabilities(
            float[] refinedProbabilities,
            boolean stableAlphaFrame,
            int maxDiff,
            boolean collectStats
    ) {
        for (int y = 0; y < GRID_SIZE; y++) {
            for (int x = 0; x < GRID_SIZE; x++) {
                int i = y * GRID_SIZE + x;
                int refinedIndex = i + 4;
                float current = refinedProbabilities[refinedIndex];
                if (current > 0.1f && current < 0.9f
                        && current != prevProbabilities[i]) {
                    // When the frame-wide maximum is 2 or less, every neighbourhood maximum is too
                    // and gets the same full correction, so the window scan is skipped.
                    int rgbDiff = maxDiff <= 2
                            ? maxDiff
                            : maxNeighborDiff(
                                    x, y, stableAlphaFrame,
                                    motionDamping > 0f ? 16 : 4
                            );
                    // Fixed limit from colour alone: full at a difference of 0..2, half at 3, none
                    // from 4 up.
                    float correctionLimit = rgbDiff <= 2
                            ? 1f
                            : rgbDiff < 4 ? 0.5f : 0f;
                    // Motion-based limit, scaled by motionDamping: full up to 3, then falling
                    // linearly to 0 at 16. For example, 10 gives 6/13, about 0.46.
                    float dynamicLimit = rgbDiff <= 3
                            ? 1f
                            : Math.max(0f, (16 - rgbDiff) / 13f);
                    float correction = Math.max(
                            correctionLimit, dynamicLimit * motionDamping
                    );
                    if (collectStats && correction <= 0f
                            && Math.abs(current - prevProbabilities[i]) > 1f / 255f) {
                        flickerCount++;
                    }
                    if (correction > 0f) {
                        // The weight peaks at 0.5*correction for a probability of 0.5 and falls to
                        // 0 toward 0.1 and 0.9. For example, 0.5 with correction 1 moves halfway
                        // to the previous value.
                        float value = (current - 0.1f) / 0.8f;
                        float factor = value * value * (3f - 2f * value);
                        float strength = 4f * factor * (1f - factor) * 0.5f
                                * correction;
                        float corrected = current
                                + strength * (prevProbabilities[i] - current);
                        refinedProbabilities[refinedIndex] = corrected;
                        if (collectStats
                                && Math.abs(corrected - current) > 1f / 255f) {
                            blendedCount++;
                            // correctionCount counts only blends that the motion term allowed
                            // beyond the fixed colour limit.
                            if (correction > correctionLimit) {
                                correctionCount++;
                            }
                        }
                    }
                }
                // Stores the uncorrected input, so the next frame compares against raw
                // probabilities rather than blended ones.
                prevProbabilities[i] = current;
            }
        }
    }

    /**
     * apply is passed on as the statistics flag, and no landmarks are used.
     */
    void stabilize(
            float[] refinedProbabilities,
            byte[] frameRgba,
            int width,
            int height,
            long timestampMs,
            boolean apply
    ) {
        stabilizeWithReference(
                refinedProbabilities, frameRgba, width, height, timestampMs,
                apply, null
        );
    }

    /**
     * Takes the checked path: probabilities outside 0..1 or non-finite clear the state and throw.
     */
    void stabilizeWithReference(
            float[] refinedProbabilities,
            byte[] frameRgba,
            int width,
            int height,
            long timestampMs,
            boolean apply,
            float[] landmarks
    ) {
        applyFrame(
                refinedProbabilities, frameRgba, width, height, timestampMs,
                apply, landmarks, true
        );
    }

    /** Same as {@link #stabilizeWithReference} but without the probability
     * range check. */
    void stabilizePreview(
            float[] refinedProbabilities,
            byte[] comparisonRgba,
            int width,
            int height,
            long timestampMs,
            boolean collectStats,
            float[] landmarks
    ) {
        applyFrame(
                refinedProbabilities, comparisonRgba, width, height, timestampMs,
                collectStats, landmarks, false
        );
    }

    /**
     * The history arrays are left in place. Because initialized and landmarksValid become false,
     * the next frame reseeds the history before any of it is read.
     */
    void reset() {
        initialized = false;
        landmarksValid = false;
        landmarkDelta = -1f;
        motionDamping = 0f;
        correctionCount = 0;
        prevTimestamp = -1L;
        flickerCount = 0;
        edgeCount = 0;
        blendedCount = 0;
        flipCount = 0;
        smallDiffCount = 0;
        diffCount = 0;
        lowCount = 0;
        midCount = 0;
        highCount = 0;
        probabilitySum = 0f;
        temporalMode = false;
    }
}

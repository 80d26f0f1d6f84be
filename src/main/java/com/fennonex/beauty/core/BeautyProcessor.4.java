package com.fennonex.beauty.core;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

public final class BeautyProcessor implements AutoCloseable {
    private byte[] encodedBytes;
    private byte[] lastInputBytes;
    private long frameTimestamp;
    private int activeIndex = -1;
    private boolean enabled = true;
    private boolean initialized;
    private boolean blushEnabled;
    private float[] cachedLandmarks;
    private float[] previousLandmarks;
    private ByteBuffer scratchBuffer;
    private float[] blendWeights;
    private BeautyEngine2 activeDetector;
    private ExecutorService renderExecutor;
    private long drawNanos;
    private int frameCount;

    private volatile long cacheKey;

    private BeautyEngine2.EngineResult cachedResult;

    private int eyeIndex;

    private int jawIndex;

    private int chinIndex;
    private float[] faceTemplate;
    private float edgeScore;

    private float[] boxHistory;

    private float[] eyeCurve;
    private float[] cheekCurve;
    private float[] jawCurve;

    // Packs the enabled features into a bit mask; the input index goes into the upper 32 bits.
    static long buildFeatureMask(
        boolean enhance,
        SkinSettings skin,
        ShapeSettings shape,
        float brightness,
        float contrast,
        float outputSharpen,
        float ai,
        int inputImage,
        boolean outputImage
    ) {
        if (!enhance) return 0;
        // Adding 1 keeps index -1 at zero in the upper half while index 0 still sets a bit, e.g.
        // index 2 gives 3L << 32.
        long mask = (inputImage + 1L) << 32;
        for (int j = 0; j < SkinSettings.TITLES.length; j++) {
            // Setting 10 is neutral at 50, the others at 0.
            boolean active = j == 10 ? skin.progress(j) != 50 : skin.progress(j) > 0;
            if (active) mask |= 1L << j;
        }
        if (brightness > 0) mask |= 1L << 13;
        if (contrast > 0) mask |= 1L << 14;
        for (int j = 0; j < ShapeSettings.DETAIL_KEYS.length; j++) {
            // Shape strengths are read from slot 2 onward and mapped to bits 15 and up.
            if (shape.strength(j + 2) != 0) mask |= 1L << (15 + j);
        }
        if (outputSharpen > 0) mask |= 1L << 20;
        if (ai > 0) mask |= 1L << 21;
        if (outputImage) mask |= 1L << 22;
        return mask;
    }

    // The map holds its column and row counts in the first two slots; cells start at index 4.
    static float[] findFaceRegion(float[] clusterMap, int width, int height) {
        if (clusterMap == null || clusterMap.length < 4) return null;
        int labels = (int) clusterMap[1];
        int pixelCount = (int) clusterMap[0];
        // The cell count must match rows times columns plus the four header slots exactly, or the
        // map is rejected.
        if (labels <= 0 || pixelCount <= 0 || clusterMap.length != labels * pixelCount + 4) return null;

        int minX = pixelCount;
        int maxX = -1;
        int minY = labels;
        int maxY = -1;
        for (int y = 0; y < labels; y++) {
            int rowOffset = y * pixelCount + 4;
            for (int x = 0; x < pixelCount; x++) {
                // Written as a negated comparison so NaN cells are skipped too.
                if (!(clusterMap[rowOffset + x] > 0.1f)) continue;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }
        if (maxX < minX || maxY < minY) return null;

        // The +1 centers on the cell span, e.g. columns 2..5 of 10 on width 100 give center 40.
        float centerX = (minX + maxX + 1) * 0.5f / pixelCount * width;
        float centerY = (minY + maxY + 1) * 0.5f / labels * height;
        float regionWidth = (maxX - minX + 1f) / pixelCount * width;
        float regionHeight = (maxY - minY + 1f) / labels * height;
        // The side is 1.2 times the larger extent; clamping to the image edges can make the result
        // non-square.
        float side = Math.max(regionWidth, regionHeight) * 1.2f;
        float x0 = Math.max(0, centerX - side * 0.5f) / width;
        float y0 = Math.max(0, centerY - side * 0.5f) / height;
        float x1 = Math.min(width, centerX + side * 0.5f) / width;
        float y1 = Math.min(height, centerY + side * 0.5f) / height;
        // Regions smaller than 16 pixels on a side are rejected.
        if ((x1 - x0) * width < 16f || (y1 - y0) * height < 16f) return null;

        // Only the first four slots are set, as fractions of width and height.
        float[] region = new float[13];
        region[0] = x0;
        region[1] = y0;
        region[2] = x1;
        region[3] = y1;
        return region;
    }

    private static float computeEdgeError(float[] segmask, float[] semantic, int labels, int pixelCount, float faceWeight) {
        float errors = 0f;
        float edgeCoverage = 0f;
        // segmask is also read 400 and 800 past each index, so it must reach labels + pixelCount +
        // 800.
        for (int i = labels; i < labels + pixelCount; i++) {
            float d = Math.abs(semantic[i] - segmask[i] - faceWeight);
            errors += Math.max(0f, d - 3f);
            edgeCoverage += Math.abs(segmask[i + 400]) + Math.abs(segmask[i + 800]);
        }

        // A deviation of up to 3 per pixel is free, and up to 0.75 of excess per pixel on average
        // still scores zero.
        if (errors <= 0.75f * pixelCount) return 0f;
        if (edgeCoverage < 0.5f * pixelCount) return Float.POSITIVE_INFINITY;
        // For example, errors 100 over edge coverage 200 gives 1.0.
        return 2f * errors / edgeCoverage;
    }

    private float[] trackLandmarks(float[] current, int imageWidth, int imageHeight) {
        float[] previousPoints = cheekCurve;
        float[] candidatePoints = eyeCurve;
        if (previousPoints == null || candidatePoints == null
            || current.length < 212
            || previousPoints.length < 212) {
            return null;
        }

        // jawCurve is reused as the output and returned without copying, so the next call
        // overwrites it.
        if (jawCurve == null || jawCurve.length != candidatePoints.length) {
            jawCurve = candidatePoints.clone();
        } else if (enabled) {
            System.arraycopy(candidatePoints, 0, jawCurve, 0, candidatePoints.length);
        }
        enabled = false;
        return FaceAligner.alignFace(candidatePoints, previousPoints, current, imageWidth, imageHeight, jawCurve) ? jawCurve : null;
    }

    private static boolean isFiniteArray(float[] value, int expectedLength) {
        if (value == null || value.length < expectedLength) return false;
        for (int i = 0; i < expectedLength; i++) {
            if (Float.isNaN(value[i]) || Float.isInfinite(value[i])) return false;
        }
        return true;
    }

    private void setSource(byte[] data, int width, int height, boolean landscape, BeautyEngine2.EngineResult result) {
        // The array reference is stored, so later changes by the caller show up here.
        lastInputBytes = data;
        jawIndex = width;
        chinIndex = height;
        blushEnabled = landscape;
        eyeIndex = data == null ? 0 : hashPixels(data);
        cachedResult = data == null ? null : result;
        cachedLandmarks = null;
        blendWeights = null;
    }
}

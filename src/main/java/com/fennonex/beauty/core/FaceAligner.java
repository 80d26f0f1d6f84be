package com.fennonex.beauty.core;

final class FaceAligner {
    /** Fraction of a box's size by which its edges may lie outside the
     *  normalized frame before alignment is rejected. */
    static final float EDGE_TOLERANCE = 0.08f;

    private FaceAligner() {
    }

    /**
     * Moves the normalized regions in {@code mask} from the face described by
     * {@code currentLandmarks} to the face described by
     * {@code previousLandmarks}, using the eye line's center and length.
     * Returns false if the faces differ too much or the result leaves the frame.
     */
    static boolean alignFace(float[] mask, float[] currentLandmarks,
                             float[] previousLandmarks, int width, int height,
                             float[] aligned) {
        // mask needs 17 values; 156 landmark values cover points 0 to 77, so indices 148 to 155
        // exist.
        if (mask == null || aligned == null || aligned.length != mask.length
                || mask.length < 17
                || currentLandmarks == null || previousLandmarks == null
                || currentLandmarks.length < 156 || previousLandmarks.length < 156
                || width <= 0 || height <= 0) {
            return false;
        }

        // Landmark points 74 and 77 (x, y pairs) define the eye line.
        float currentCenterX = (currentLandmarks[148] + currentLandmarks[154])
                * 0.5f * width;
        float currentCenterY = (currentLandmarks[149] + currentLandmarks[155])
                * 0.5f * height;
        float previousCenterX = (previousLandmarks[148] + previousLandmarks[154])
                * 0.5f * width;
        float previousCenterY = (previousLandmarks[149] + previousLandmarks[155])
                * 0.5f * height;
        float currentEyeX = (currentLandmarks[154] - currentLandmarks[148]) * width;
        float currentEyeY = (currentLandmarks[155] - currentLandmarks[149]) * height;
        float previousEyeX = (previousLandmarks[154] - previousLandmarks[148]) * width;
        float previousEyeY = (previousLandmarks[155] - previousLandmarks[149]) * height;
        float currentEyeLength = (float) Math.hypot(currentEyeX, currentEyeY);
        float previousEyeLength = (float) Math.hypot(previousEyeX, previousEyeY);
        // The negated test also rejects NaN lengths. Eye lines under 8 px are too short to align
        // with.
        if (!(currentEyeLength >= 8f && previousEyeLength >= 8f)) {
            return false;
        }

        // Reject large scale, translation or rotation differences.
        float scale = previousEyeLength / currentEyeLength;
        double translation = Math.hypot(previousCenterX - currentCenterX,
                previousCenterY - currentCenterY);
        float dotProduct = currentEyeX * previousEyeX + currentEyeY * previousEyeY;
        float cosine = dotProduct / (currentEyeLength * previousEyeLength);
        // The negated test rejects NaN. The cosine bound is about 12° of rotation, and the scale
        // must lie in 0.85 to 1.18.
        if (!(scale >= 0.85f && scale <= 1.18f && translation <= 0.6f * currentEyeLength
                && cosine >= 0.9781f)) {
            return false;
        }

        // Values 0-3 are copied; positions are scaled about the eye center and
        // moved to the other face, sizes are scaled.
        System.arraycopy(mask, 0, aligned, 0, 4);
        // Indices 4 to 7 are two points that later act as box corners (4,5 low, 6,7 high). Only
        // scale and shift are applied; the eye-line rotation is not.
        for (int i = 0; i < 2; i++) {
            int base = 4 + i * 2;
            aligned[base] = (previousCenterX
                    + (mask[base] * width - currentCenterX) * scale) / width;
            aligned[base + 1] = ((mask[base + 1] * height - currentCenterY) * scale
                    + previousCenterY) / height;
        }
        // Indices 8 to 15 are two groups of position (x, y) and size (2 and 3). Sizes are scaled
        // but not moved.
        for (int i = 0; i < 2; i++) {
            int base = 8 + i * 4;
            aligned[base] = (previousCenterX
                    + (mask[base] * width - currentCenterX) * scale) / width;
            aligned[base + 1] = ((mask[base + 1] * height - currentCenterY) * scale
                    + previousCenterY) / height;
            aligned[base + 2] = mask[base + 2] * scale;
            aligned[base + 3] = mask[base + 3] * scale;
        }
        // Index 16 is a y position, clamped to [0, 1].
        aligned[16] = Math.max(0f, Math.min(1f,
                (previousCenterY + scale * (mask[16] * height - currentCenterY)) / height));

        // Overhang is measured relative to the box size. A box 0.5 wide may extend 0.04 past each
        // edge.
        float xTolerance = (aligned[6] - aligned[4]) * EDGE_TOLERANCE;
        float yTolerance = (aligned[7] - aligned[5]) * EDGE_TOLERANCE;
        if (aligned[4] < -xTolerance || aligned[5] < -yTolerance
                || aligned[6] > 1f + xTolerance || aligned[7] > 1f + yTolerance) {
            return false;
        }
        // Clamp the tolerated overhang into the frame and reject empty boxes.
        aligned[4] = Math.max(0f, aligned[4]);
        aligned[5] = Math.max(0f, aligned[5]);
        aligned[6] = Math.min(1f, aligned[6]);
        aligned[7] = Math.min(1f, aligned[7]);
        // Returns false for a box that is empty or inverted after clamping.
        return aligned[6] > aligned[4] && aligned[7] > aligned[5];
    }
}

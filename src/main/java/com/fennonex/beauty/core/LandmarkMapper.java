/*
 * Converts a 478-point mesh of x, y pairs into a fixed 111-point layout of 222 floats.
 * mapLandmarks first validates the input and resamples two 12-point outline chains into slots
 * 0–32. It then copies listed mesh points into fixed slots and fills derived slots as midpoints of
 * slots already written, so the copying must run before the averaging. Invalid input yields an
 * empty array instead of an exception.
 */
package com.fennonex.beauty.core;

final class LandmarkMapper {

    private static final int[] LEFT_CONTOUR = {127, 234, 93, 132, 58, 172, 136, 150, 149, 176, 148, 152};
    private static final int[] RIGHT_CONTOUR = {152, 377, 400, 378, 379, 365, 397, 288, 361, 323, 454, 356};
    /**
     * Seventeen fractional indices into a 12-point chain, running from 0 to 11; the last value
     * must equal the chain length minus one for the mirrored lookup to start at the first entry.
     */
    private static final float[] CONTOUR_POSITIONS = {0.0f, 0.5851207f, 1.1669861f, 1.7409182f, 2.2920518f, 2.824425f, 3.3360996f, 3.8375888f, 4.4103646f, 5.0220165f, 5.7950745f, 6.5591855f, 7.411078f, 8.392338f, 9.357589f, 10.236136f, 11.0f};
    private static final int[] BROW_POINTS = {70, 63, 105, 66, 107, 336, 296, 334, 293, 300};
    private static final int[] NOSE_POINTS = {6, 197, 5, 1, 98, 97, 2, 326, 327};
    private static final int[] EYE_POINTS = {33, 160, 158, 133, 153, 144, 362, 385, 387, 263, 373, 380};
    private static final int[] LOWER_BROW_POINTS = {53, 52, 65, 55, 285, 295, 282, 283};
    private static final int[] OUTER_LIP_POINTS = {61, 40, 37, 0, 267, 270, 291, 321, 314, 17, 84, 91};
    private static final int[] INNER_LIP_POINTS = {78, 81, 13, 311, 308, 402, 14, 178};

    private LandmarkMapper() {
    }

    private static void copyPoint(float[] source, int sourceIndex, float[] target, int targetIndex) {
        target[targetIndex * 2] = source[sourceIndex * 2];
        target[(targetIndex * 2) + 1] = source[(sourceIndex * 2) + 1];
    }

    private static void copyPoints(float[] source, int[] sourceIndices, float[] target, int targetStart) {
        for (int i = 0; i < sourceIndices.length; i++) {
            copyPoint(source, sourceIndices[i], target, targetStart + i);
        }
    }

    /**
     * Linear blend of two points: ratio 0 gives the first, 1 gives the second.
     */
    private static void lerpPoint(float[] source, int firstIndex, int secondIndex, float ratio, float[] target, int targetIndex) {
        for (int i = 0; i < 2; i++) {
            target[(targetIndex * 2) + i] = (source[(firstIndex * 2) + i] * (1.0f - ratio)) + (source[(secondIndex * 2) + i] * ratio);
        }
    }

    private static void averagePoints(float[] points, int firstIndex, int secondIndex, int targetIndex) {
        lerpPoint(points, firstIndex, secondIndex, 0.5f, points, targetIndex);
    }

    // Resamples a contour chain into 17 points at fixed fractional positions.
    private static void resampleContour(float[] source, int[] sourceIndices, float[] target, int targetStart, boolean reverse) {
        for (int i = 0; i <= 16; i++) {
            float position;
            if (reverse) {
                // Mirrors the spacing, not the direction: the output still runs from the first
                // chain entry to the last, but takes its gaps from the table in reverse. For the
                // right chain, i = 0 reads position 0, mesh point 152, the same point the left
                // chain writes to slot 16.
                position = (sourceIndices.length - 1) - CONTOUR_POSITIONS[16 - i];
            } else {
                position = CONTOUR_POSITIONS[i];
            }
            // Example: position 0.585 gives first index 0 and ratio 0.585 between the first two
            // entries; Math.min keeps the second index in range at position 11.
            int firstSourceIndex = (int) position;
            lerpPoint(source, sourceIndices[firstSourceIndex], sourceIndices[Math.min(firstSourceIndex + 1, sourceIndices.length - 1)], position - ((float) firstSourceIndex), target, targetStart + i);
        }
    }

    // Maps a 478-point mesh (x, y pairs) to the 111-point layout.
    static float[] mapLandmarks(float[] source) {
        // Needs 956 floats, which is 478 points, so index 473, the highest one read, fits.
        if (source == null || source.length < 956) {
            return new float[0];
        }
        for (int i = 0; i < 956; i++) {
            if (!Float.isFinite(source[i])) {
                return new float[0];
            }
        }
        // Holds 111 points; slot 16 is written by both contour calls with the same mesh point.
        float[] result = new float[222];
        resampleContour(source, LEFT_CONTOUR, result, 0, false);
        resampleContour(source, RIGHT_CONTOUR, result, 16, true);
        copyPoints(source, BROW_POINTS, result, 33);
        copyPoints(source, NOSE_POINTS, result, 43);
        copyPoints(source, EYE_POINTS, result, 52);
        copyPoints(source, LOWER_BROW_POINTS, result, 64);
        copyPoint(source, 159, result, 72);
        copyPoint(source, 145, result, 73);
        // Reads from result, so slots 72 and 73 must already be filled.
        averagePoints(result, 72, 73, 74);
        copyPoint(source, 386, result, 75);
        copyPoint(source, 374, result, 76);
        averagePoints(result, 75, 76, 77);
        copyPoint(source, 245, result, 78);
        copyPoint(source, 465, result, 79);
        copyPoint(source, 49, result, 80);
        copyPoint(source, 279, result, 81);
        copyPoint(source, 129, result, 82);
        copyPoint(source, 358, result, 83);
        copyPoints(source, OUTER_LIP_POINTS, result, 84);
        copyPoints(source, INNER_LIP_POINTS, result, 96);
        copyPoint(source, 468, result, 104);
        copyPoint(source, 473, result, 105);
        // These midpoints pair slots written earlier, so they must stay after all the copying
        // steps.
        averagePoints(result, 98, 102, 106);
        averagePoints(result, 35, 65, 107);
        averagePoints(result, 40, 70, 108);
        averagePoints(result, 5, 80, 109);
        averagePoints(result, 27, 81, 110);
        return result;
    }
}

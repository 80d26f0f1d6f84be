/*
 * Scores how usable a set of face landmarks is for shape and makeup effects, as weights between 0
 * and 1. Landmarks are interleaved x, y pairs normalized to image size, so point i sits at indices
 * 2i and 2i+1. Most scorers first validate the array, then build an axis from point 74 to point 77
 * with y scaled by height/width, so that distances are in image-width units. Hard gates return 0
 * for implausible geometry, and smoothstep ramps fade weights near those limits. The weights are
 * combined with min, so the weakest check decides; only forFace multiplies the result by a clamped
 * strength.
 */
package com.fennonex.beauty.core;

public final class FaceShapeWeights {
    /**
     * Upper bound for any strength: limit clamps to it, and strength reaches it only at intensity
     * 100.
     */
    public static final float MAX_STRENGTH = 0.036F;
    public static final int SAMPLE_COUNT = 40;

    private FaceShapeWeights() {
    }

    /**
     * Maps an intensity percentage onto an n^1.5 curve, so low settings stay subtle: intensity 50
     * gives n = 0.5 and 0.036 * 0.5 * 0.7071 ≈ 0.0127, about a third of the maximum.
     */
    public static float strength(int intensity) {
        // Intensities are clamped first, so -10 yields 0 and 250 yields MAX_STRENGTH.
        float normalized = Math.max(0, Math.min(100, intensity)) / 100.0F;
        return MAX_STRENGTH * normalized * (float)Math.sqrt(normalized);
    }

    public static float limit(float strength) {
        // A non-finite request maps to 0 rather than to a bound, which switches the effect off;
        // finite values are clamped into 0..MAX_STRENGTH.
        return !Float.isNaN(strength) && !Float.isInfinite(strength) ? Math.max(0.0F, Math.min(MAX_STRENGTH, strength)) : 0.0F;
    }

    /**
     * Rates how far the landmarks stay from the image border relative to face scale; 1 means the
     * closest point is at least a quarter of the point-74-to-77 pixel distance inside the frame.
     */
    public static float frameWeight(float[] landmarks, int expectedCount, int imageWidth, int imageHeight) {
        // The count must be even so pairs line up, and at least 212 so that indices 148..155, read
        // below, are covered.
        if (landmarks != null && expectedCount >= 212 && expectedCount % 2 == 0 && landmarks.length >= expectedCount && imageWidth > 0 && imageHeight > 0) {
            float clearance = Float.POSITIVE_INFINITY;

            for(int index = 0; index < expectedCount; index += 2) {
                float x = landmarks[index];
                float y = landmarks[index + 1];
                // One point outside 0..1, or one non-finite value, rejects the whole frame, so a
                // face cut by the border scores 0 rather than a partial value.
                if (Float.isNaN(x) || Float.isInfinite(x) || Float.isNaN(y) || Float.isInfinite(y) || x < 0.0F || x > 1.0F || y < 0.0F || y > 1.0F) {
                    return 0.0F;
                }

                // Clearance is the pixel distance from the nearest landmark to its nearest image
                // edge, with x scaled by width and y by height.
                clearance = Math.min(clearance, Math.min(Math.min(x, 1.0F - x) * (float)imageWidth, Math.min(y, 1.0F - y) * (float)imageHeight));
            }

            // Pixel distance between point 74 (indices 148, 149) and point 77 (indices 154, 155),
            // used as the face scale.
            float faceWidth = (float)Math.hypot((double)((landmarks[154] - landmarks[148]) * (float)imageWidth), (double)((landmarks[155] - landmarks[149]) * (float)imageHeight));
            // Example: a 200 px scale gives a 0..50 px ramp, so 25 px of clearance gives 0.5, and
            // 50 px or more gives 1.
            return faceWidth > 0.0F ? smoothstep(0.0F, faceWidth * 0.25F, clearance) : 0.0F;
        } else {
            return 0.0F;
        }
    }

    /**
     * Returns the clamped strength scaled down by how centered, balanced, well-sized and fully
     * framed the face looks; any failed gate returns 0.
     */
    public static float forFace(float strength, float[] landmarks, int imageWidth, int imageHeight) {
        float requested = limit(strength);
        if (requested != 0.0F && landmarks != null && landmarks.length >= 212 && imageWidth > 0 && imageHeight > 0) {
            for(int index = 0; index < 212; ++index) {
                // All 106 points must be finite and inside the image; partialShapeWeight accepts
                // off-frame points instead.
                if (Float.isNaN(landmarks[index]) || Float.isInfinite(landmarks[index]) || landmarks[index] < 0.0F || landmarks[index] > 1.0F) {
                    return 0.0F;
                }
            }

            // Scaling y by height/width puts both axis components in image-width units, so length
            // is a fraction of image width.
            float aspect = (float)imageHeight / (float)imageWidth;
            float axisX = landmarks[154] - landmarks[148];
            float axisY = (landmarks[155] - landmarks[149]) * aspect;
            float length = (float)Math.hypot((double)axisX, (double)axisY);
            // Rejects axes shorter than 12 px or longer than 1.2 image widths; for a 1000 px wide
            // image the minimum length is 0.012.
            if (length >= 12.0F / (float)imageWidth && length <= 1.2F) {
                // length is at least 12/width here, so this division never divides by zero.
                float alongX = axisX / length;
                float alongY = axisY / length;
                // Midpoint of points 74 and 77 along the axis; the offset of point 46 from it
                // measures centering.
                float faceCenterAlong = (x2d(landmarks, 74, aspect, alongX, alongY) + x2d(landmarks, 77, aspect, alongX, alongY)) * 0.5F;
                float noseAlong = x2d(landmarks, 46, aspect, alongX, alongY);
                // Positions of points 46, 16 and 74 along the perpendicular; the gates below
                // require point 16 above point 46, and point 46 above point 74, by set fractions
                // of length.
                float noseScore = crossAxis(landmarks, 46, aspect, alongX, alongY);
                float leftBrowScore = crossAxis(landmarks, 16, aspect, alongX, alongY);
                float leftEyeScore = crossAxis(landmarks, 74, aspect, alongX, alongY);
                // Spans from point 7 to point 46 and from point 46 to point 25 along the axis; a
                // negative span fails the 0.25 gate below.
                float leftFullWidth = noseAlong - x2d(landmarks, 7, aspect, alongX, alongY);
                float rightFullWidth = x2d(landmarks, 25, aspect, alongX, alongY) - noseAlong;
                float leftEyeWidth = Math.abs(x2d(landmarks, 55, aspect, alongX, alongY) - x2d(landmarks, 52, aspect, alongX, alongY));
                float rightEyeWidth = Math.abs(x2d(landmarks, 61, aspect, alongX, alongY) - x2d(landmarks, 58, aspect, alongX, alongY));
                if (Math.min(leftFullWidth, rightFullWidth) >= length * 0.25F && Math.max(leftFullWidth, rightFullWidth) <= length * 2.2F) {
                    // Further gates apply to the 52–55 and 58–61 spans and to the order and spread
                    // of the cross-axis scores. Each ramp below already reaches 0 before its gate;
                    // for example, widthWeight is 0 for any span below 0.3 lengths, while the gate
                    // only rejects spans below 0.25.
                    if (Math.min(leftEyeWidth, rightEyeWidth) >= 0.12F * length && !(noseScore <= leftEyeScore + 0.12F * length) && !(leftBrowScore <= noseScore + 0.2F * length) && !(leftBrowScore - leftEyeScore > 3.0F * length)) {
                        // Example: point 46 sitting 0.35 lengths from the midpoint gives (0.35 -
                        // 0.2) / 0.3 = 0.5, so smoothstep and centerWeight are both 0.5.
                        float centerWeight = 1.0F - smoothstep(0.2F, 0.5F, Math.abs(noseAlong - faceCenterAlong) / length);
                        // Balance is the smaller span over the larger one, so 1 is symmetric; any
                        // ratio of 0.65 or more counts as fully balanced.
                        float fullBalance = smoothstep(0.3F, 0.65F, Math.min(leftFullWidth, rightFullWidth) / Math.max(leftFullWidth, rightFullWidth));
                        float eyeBalance = smoothstep(0.3F, 0.65F, Math.min(leftEyeWidth, rightEyeWidth) / Math.max(leftEyeWidth, rightEyeWidth));
                        float widthWeight = smoothstep(0.3F, 0.5F, Math.min(leftFullWidth, rightFullWidth) / length);
                        float wideWeight = 1.0F - smoothstep(1.9F, 2.15F, Math.max(leftFullWidth, rightFullWidth) / length);
                        float eyeWeight = smoothstep(0.14F, 0.2F, Math.min(leftEyeWidth, rightEyeWidth) / length);
                        float verticalWeight = smoothstep(0.14F, 0.24F, (noseScore - leftEyeScore) / length);
                        float browWeight = smoothstep(0.23F, 0.4F, (leftBrowScore - noseScore) / length);
                        float verticalExtentWeight = 1.0F - smoothstep(2.6F, 2.95F, (leftBrowScore - leftEyeScore) / length);
                        // Fades in between 12 and 18 px of axis: at width 1000, a 15 px axis gives
                        // 0.5.
                        float scaleWeight = smoothstep(12.0F / (float)imageWidth, 18.0F / (float)imageWidth, length);
                        // Coverage uses frameWeight, which requires all 106 points inside the
                        // frame.
                        float coverage = frameWeight(landmarks, 212, imageWidth, imageHeight);
                        // The minimum over all weights scales the clamped request, so the result
                        // stays in 0..MAX_STRENGTH.
                        return requested * Math.min(Math.min(centerWeight, Math.min(fullBalance, eyeBalance)), Math.min(Math.min(Math.min(Math.min(Math.min(widthWeight, wideWeight), eyeWeight), verticalWeight), browWeight), Math.min(verticalExtentWeight, Math.min(scaleWeight, coverage))));
                    } else {
                        return 0.0F;
                    }
                } else {
                    return 0.0F;
                }
            } else {
                return 0.0F;
            }
        } else {
            return 0.0F;
        }
    }

    private static float smoothstep(float edge0, float edge1, float value) {
        // Clamps the position into 0..1, then applies 3x² - 2x³, so edge0 must differ from edge1.
        // Example: x = 0.25 gives 0.0625 * 2.5 = 0.15625.
        float x = Math.max(0.0F, Math.min(1.0F, (value - edge0) / (edge1 - edge0)));
        return x * x * (3.0F - 2.0F * x);
    }

    // Projection of a landmark onto the face axis.
    private static float x2d(float[] landmarks, int index, float aspect, float alongX, float alongY) {
        // y is scaled by aspect to match the axis units before the dot product.
        return landmarks[index * 2] * alongX + landmarks[index * 2 + 1] * aspect * alongY;
    }

    // Projection of a landmark onto the axis perpendicular to the face axis.
    private static float crossAxis(float[] landmarks, int index, float aspect, float alongX, float alongY) {
        // Dot product with the axis rotated a quarter turn, (-alongY, alongX).
        return -landmarks[index * 2] * alongY + landmarks[index * 2 + 1] * aspect * alongX;
    }

    private static float edgeMargin(float x, float y, int width, int height) {
        // Negative when the point lies outside the image: x = -0.1 at width 1000 gives -100 px if
        // y is in frame. Callers ramp over negative values to give partial credit.
        return Math.min(Math.min(x, 1.0F - x) * (float)width, Math.min(y, 1.0F - y) * (float)height);
    }

    /**
     * Scores landmarks for makeup without a strength factor; innerLips picks which reference point
     * must stay near the frame and loosens the balance and centering ramps.
     */
    public static float makeupWeight(float[] landmarks, int imageWidth, int imageHeight, boolean innerLips) {
        // Needs all 111 points, because points 109 and 110 (indices 218..221) are read below.
        if (landmarks != null && landmarks.length >= 222 && imageWidth > 0 && imageHeight > 0) {
            for(int index = 0; index < 222; ++index) {
                // Coordinates may range from -1.5 to 2.5, which admits points well outside the
                // image.
                if (Float.isNaN(landmarks[index]) || Float.isInfinite(landmarks[index]) || landmarks[index] < -1.5F || landmarks[index] > 2.5F) {
                    return 0.0F;
                }
            }

            float aspect = (float)imageHeight / (float)imageWidth;
            float axisX = landmarks[154] - landmarks[148];
            float axisY = (landmarks[155] - landmarks[149]) * aspect;
            float length = (float)Math.hypot((double)axisX, (double)axisY);
            if (length >= 12.0F / (float)imageWidth && length <= 1.2F) {
                float alongX = axisX / length;
                float alongY = axisY / length;
                float faceCenterAlong = (x2d(landmarks, 74, aspect, alongX, alongY) + x2d(landmarks, 77, aspect, alongX, alongY)) * 0.5F;
                float noseCenterDistance = Math.abs(x2d(landmarks, 46, aspect, alongX, alongY) - faceCenterAlong) / length;
                // Axis length in pixels, since length is in image-width units.
                float pixelDistance = length * (float)imageWidth;
                float edgeMargin;
                if (innerLips) {
                    float avgX = 0.0F;
                    float avgY = 0.0F;

                    // Centroid of the twelve points 84 through 95, hence the division by 12.
                    for(int index = 84; index <= 95; ++index) {
                        avgX += landmarks[index * 2];
                        avgY += landmarks[index * 2 + 1];
                    }

                    edgeMargin = edgeMargin(avgX / 12.0F, avgY / 12.0F, imageWidth, imageHeight);
                } else {
                    // Uses the better-placed of points 109 and 110, so one of them in frame is
                    // enough.
                    edgeMargin = Math.max(edgeMargin(landmarks[218], landmarks[219], imageWidth, imageHeight), edgeMargin(landmarks[220], landmarks[221], imageWidth, imageHeight));
                }

                // Gives 1 once the reference point is inside the image and falls to 0 at 0.6 axis
                // lengths outside. With a 100 px axis, a margin of -30 px gives x = 0.5 and a
                // weight of 0.5.
                float margin = smoothstep(-pixelDistance * 0.6F, 0.0F, edgeMargin);
                float scaleWeight = smoothstep(12.0F / (float)imageWidth, 18.0F / (float)imageWidth, length);
                float eye0 = Math.abs(x2d(landmarks, 55, aspect, alongX, alongY) - x2d(landmarks, 52, aspect, alongX, alongY));
                float eye1 = Math.abs(x2d(landmarks, 61, aspect, alongX, alongY) - x2d(landmarks, 58, aspect, alongX, alongY));
                // The 1e-6 floor keeps the ratio finite when both spans are 0; the ratio is then
                // 0.
                float eyeBalance = Math.min(eye0, eye1) / Math.max(Math.max(eye0, eye1), 1.0E-6F);
                // Edge, balance and centering take the minimum, and scaleWeight multiplies it. The
                // innerLips branch scores eye ratios above 0.05 and center offsets below 1.25
                // lengths; the other branch needs ratios above 0.2 and offsets below 0.6.
                return innerLips ? Math.min(Math.min(margin, smoothstep(0.05F, 0.25F, eyeBalance)), 1.0F - smoothstep(0.85F, 1.25F, noseCenterDistance)) * scaleWeight : Math.min(Math.min(margin, smoothstep(0.2F, 0.45F, eyeBalance)), 1.0F - smoothstep(0.32F, 0.6F, noseCenterDistance)) * scaleWeight;
            } else {
                return 0.0F;
            }
        } else {
            return 0.0F;
        }
    }

    /**
     * Scores how much of the outline stays in frame from the pixel margins of points 46, 7 and 25,
     * scaled by the point-74-to-77 pixel distance; partly off-frame faces get partial credit.
     */
    public static float contourFrameWeight(float[] landmarks, int imageWidth, int imageHeight) {
        if (landmarks != null && landmarks.length >= 212 && imageWidth > 0 && imageHeight > 0) {
            for(int index = 0; index < 212; ++index) {
                if (!Float.isFinite(landmarks[index]) || landmarks[index] < -1.5F || landmarks[index] > 2.5F) {
                    return 0.0F;
                }
            }

            float faceWidth = (float)Math.hypot((double)((landmarks[154] - landmarks[148]) * (float)imageWidth), (double)((landmarks[155] - landmarks[149]) * (float)imageHeight));
            // Rejects a scale under 12 px or over 1.2 times the larger image side.
            if (faceWidth < 12.0F || faceWidth > Math.max(imageWidth, imageHeight) * 1.2F) {
                return 0.0F;
            }
            float chinMargin = edgeMargin(landmarks[92], landmarks[93], imageWidth, imageHeight);
            // Best margin of points 7 and 25, so one side may leave the frame.
            float sideMargin = Math.max(edgeMargin(landmarks[14], landmarks[15], imageWidth, imageHeight), edgeMargin(landmarks[50], landmarks[51], imageWidth, imageHeight));
            // Point 46 may lie up to 0.25 scale outside before losing weight. With a scale of 100
            // and a margin of -70, (-70 + 115) / 90 = 0.5 gives 0.5. The side term is full once a
            // side point is 0.1 scale inside, and the two terms multiply.
            return smoothstep(-faceWidth * 1.15F, -0.25F * faceWidth, chinMargin) * smoothstep(-faceWidth * 0.6F, faceWidth * 0.1F, sideMargin);
        } else {
            return 0.0F;
        }
    }

    /**
     * Uses the same gates and ramps as forFace, but accepts off-frame points, allows a longer axis
     * on tall images, takes coverage from contourFrameWeight and returns the bare weight.
     */
    public static float partialShapeWeight(float[] landmarks, int imageWidth, int imageHeight) {
        if (landmarks != null && landmarks.length >= 212 && imageWidth > 0 && imageHeight > 0) {
            for(int index = 0; index < 212; ++index) {
                if (Float.isNaN(landmarks[index]) || Float.isInfinite(landmarks[index]) || landmarks[index] < -1.5F || landmarks[index] > 2.5F) {
                    return 0.0F;
                }
            }

            float aspect = (float)imageHeight / (float)imageWidth;
            float axisX = landmarks[154] - landmarks[148];
            float axisY = (landmarks[155] - landmarks[149]) * aspect;
            float length = (float)Math.hypot((double)axisX, (double)axisY);
            // The upper bound uses the larger of 1 and height/width, because in width units a tall
            // image extends to height/width.
            if (length >= 12.0F / (float)imageWidth && length <= Math.max(1.0F, aspect) * 1.2F) {
                float alongX = axisX / length;
                float alongY = axisY / length;
                float faceCenterAlong = (x2d(landmarks, 74, aspect, alongX, alongY) + x2d(landmarks, 77, aspect, alongX, alongY)) * 0.5F;
                float noseAlong = x2d(landmarks, 46, aspect, alongX, alongY);
                float noseScore = crossAxis(landmarks, 46, aspect, alongX, alongY);
                float leftBrowScore = crossAxis(landmarks, 16, aspect, alongX, alongY);
                float leftEyeScore = crossAxis(landmarks, 74, aspect, alongX, alongY);
                float leftFullWidth = noseAlong - x2d(landmarks, 7, aspect, alongX, alongY);
                float rightFullWidth = x2d(landmarks, 25, aspect, alongX, alongY) - noseAlong;
                float leftEyeWidth = Math.abs(x2d(landmarks, 55, aspect, alongX, alongY) - x2d(landmarks, 52, aspect, alongX, alongY));
                float rightEyeWidth = Math.abs(x2d(landmarks, 61, aspect, alongX, alongY) - x2d(landmarks, 58, aspect, alongX, alongY));
                if (Math.min(leftFullWidth, rightFullWidth) >= length * 0.25F && Math.max(leftFullWidth, rightFullWidth) <= length * 2.2F) {
                    if (Math.min(leftEyeWidth, rightEyeWidth) >= 0.12F * length && !(noseScore <= leftEyeScore + 0.12F * length) && !(leftBrowScore <= noseScore + 0.2F * length) && !(leftBrowScore - leftEyeScore > 3.0F * length)) {
                        float centerWeight = 1.0F - smoothstep(0.2F, 0.5F, Math.abs(noseAlong - faceCenterAlong) / length);
                        float fullBalance = smoothstep(0.3F, 0.65F, Math.min(leftFullWidth, rightFullWidth) / Math.max(leftFullWidth, rightFullWidth));
                        float eyeBalance = smoothstep(0.3F, 0.65F, Math.min(leftEyeWidth, rightEyeWidth) / Math.max(leftEyeWidth, rightEyeWidth));
                        float widthWeight = smoothstep(0.3F, 0.5F, Math.min(leftFullWidth, rightFullWidth) / length);
                        float wideWeight = 1.0F - smoothstep(1.9F, 2.15F, Math.max(leftFullWidth, rightFullWidth) / length);
                        float eyeWeight = smoothstep(0.14F, 0.2F, Math.min(leftEyeWidth, rightEyeWidth) / length);
                        float verticalWeight = smoothstep(0.14F, 0.24F, (noseScore - leftEyeScore) / length);
                        float browWeight = smoothstep(0.23F, 0.4F, (leftBrowScore - noseScore) / length);
                        float verticalExtentWeight = 1.0F - smoothstep(2.6F, 2.95F, (leftBrowScore - leftEyeScore) / length);
                        float scaleWeight = smoothstep(12.0F / (float)imageWidth, 18.0F / (float)imageWidth, length);
                        // Shape checks fold into one minimum before being combined with centering,
                        // balance and coverage.
                        float shapeWeight = Math.min(Math.min(widthWeight, wideWeight), Math.min(Math.min(Math.min(Math.min(eyeWeight, verticalWeight), browWeight), verticalExtentWeight), scaleWeight));
                        float coverage = contourFrameWeight(landmarks, imageWidth, imageHeight);
                        return Math.min(Math.min(centerWeight, Math.min(fullBalance, eyeBalance)), Math.min(shapeWeight, coverage));
                    } else {
                        return 0.0F;
                    }
                } else {
                    return 0.0F;
                }
            } else {
                return 0.0F;
            }
        } else {
            return 0.0F;
        }
    }

    /**
     * Scores the 52–55 and 58–61 spans, with looser centering than forFace and a border check on
     * points 74 and 77.
     */
    public static float eyeShapeWeight(float[] landmarks, int imageWidth, int imageHeight) {
        if (landmarks != null && landmarks.length >= 212 && imageWidth > 0 && imageHeight > 0) {
            for(int index = 0; index < 212; ++index) {
                if (!Float.isFinite(landmarks[index]) || landmarks[index] < -1.5F || landmarks[index] > 2.5F) {
                    return 0.0F;
                }
            }

            float aspect = (float)imageHeight / (float)imageWidth;
            float axisX = landmarks[154] - landmarks[148];
            float axisY = (landmarks[155] - landmarks[149]) * aspect;
            float length = (float)Math.hypot((double)axisX, (double)axisY);
            if (length >= 12.0F / (float)imageWidth && length <= Math.max(1.0F, aspect) * 1.2F) {
                float alongX = axisX / length;
                float alongY = axisY / length;
                float faceCenterAlong = (x2d(landmarks, 74, aspect, alongX, alongY) + x2d(landmarks, 77, aspect, alongX, alongY)) * 0.5F;
                float noseAlong = x2d(landmarks, 46, aspect, alongX, alongY);
                // Centering only starts to fade at 0.75 axis lengths, against 0.2 in forFace.
                float centerWeight = 1.0F - smoothstep(0.75F, 1.15F, Math.abs(noseAlong - faceCenterAlong) / length);
                float upperGap = Math.abs(x2d(landmarks, 55, aspect, alongX, alongY) - x2d(landmarks, 52, aspect, alongX, alongY));
                float lowerGap = Math.abs(x2d(landmarks, 61, aspect, alongX, alongY) - x2d(landmarks, 58, aspect, alongX, alongY));
                // Only the wider span must reach 0.12 lengths, whereas forFace requires both spans
                // to do so.
                if (Math.max(upperGap, lowerGap) < 0.12F * length) {
                    return 0.0F;
                }
                float openingWeight = smoothstep(0.14F, 0.22F, Math.max(upperGap, lowerGap) / length);
                // Narrower span over wider span; 0.28 or more counts as full balance.
                float balance = smoothstep(0.08F, 0.28F, Math.min(upperGap, lowerGap) / Math.max(Math.max(upperGap, lowerGap), 1.0E-6F));
                float sizeWeight = smoothstep(12.0F / (float)imageWidth, 18.0F / (float)imageWidth, length);
                float pixelDistance = length * (float)imageWidth;
                // Full weight once the better of points 74 and 77 is 0.05 axis lengths inside the
                // image, and zero at 0.25 outside.
                float contourWeight = smoothstep(-pixelDistance * 0.25F, pixelDistance * 0.05F, Math.max(edgeMargin(landmarks[148], landmarks[149], imageWidth, imageHeight), edgeMargin(landmarks[154], landmarks[155], imageWidth, imageHeight)));
                return Math.min(Math.min(Math.min(centerWeight, openingWeight), balance), contourWeight) * sizeWeight;
            } else {
                return 0.0F;
            }
        } else {
            return 0.0F;
        }
    }
}

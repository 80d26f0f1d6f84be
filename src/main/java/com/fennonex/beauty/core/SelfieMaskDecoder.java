/*
 * Turns the segmentation output of 256×256 interleaved face and neck probabilities into two masks.
 * Each mask is a four-float header followed by the 256×256 values. A native decoder, looked up by
 * reflection once when the class loads, is tried first. A return of 0 finishes, while -1 and -2
 * become the same exceptions the Java checks throw. Any other outcome that is not rethrown falls
 * through to the Java loop.
 */
package com.fennonex.beauty.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class SelfieMaskDecoder {
    static final int MODEL_SIZE = 256;
    static final int MASK_SIZE = 256 * 256 + 4;
    private static final Method decodeMethod = loadDecodeMethod();

    private SelfieMaskDecoder() {
    }

    static void decodeMasks(float[] probabilities, float[] faceMask, float[] neckMask,
            int frameWidth, int frameHeight) {
        // The two masks must be distinct arrays because both are written for every pixel.
        if (frameWidth <= 0 || frameHeight <= 0
                || probabilities.length != 256 * 256 * 2
                || faceMask.length != MASK_SIZE
                || neckMask.length != MASK_SIZE
                || faceMask == neckMask) {
            throw new IllegalArgumentException("Selfie output dimensions");
        }
        if (decodeMethod != null) {
            try {
                Object result = decodeMethod.invoke(null, probabilities, faceMask, neckMask,
                        frameWidth, frameHeight);
                if (result instanceof Integer code) {
                    if (code == 0) {
                        return;
                    }
                    if (code == -1) {
                        throw new IllegalArgumentException("Selfie output dimensions");
                    }
                    if (code == -2) {
                        throw new IllegalStateException("Selfie face/neck probabilities invalid");
                    }
                }
            } catch (InvocationTargetException threwError) {
                Throwable cause = threwError.getCause();
                // An UnsatisfiedLinkError or a checked cause is swallowed, so the Java decoder
                // runs instead.
                if (cause instanceof Error && !(cause instanceof UnsatisfiedLinkError)) {
                    throw (Error) cause;
                }
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
            } catch (IllegalAccessException ignored) {
                // Fall back to the Java decoder below.
            }
        }
        for (int pixel = 0; pixel < 256 * 256; pixel++) {
            float face = probabilities[pixel * 2];
            float neck = probabilities[pixel * 2 + 1];
            // Allows 0.001 of slack at each bound and requires neck to be at least face minus that
            // slack. Face 0.6 with neck 0.5 fails because 0.501 < 0.6, while 1.0005 passes and is
            // clamped to 1. A failure leaves the earlier pixels already written.
            if (!Float.isFinite(face) || !Float.isFinite(neck)
                    || face < -0.001f || neck < -0.001f
                    || face > 1.001f || neck > 1.001f
                    || neck + 0.001f < face) {
                throw new IllegalStateException("Selfie face/neck probabilities invalid");
            }
            faceMask[pixel + 4] = Math.max(0f, Math.min(1f, face));
            neckMask[pixel + 4] = Math.max(0f, Math.min(1f, neck));
        }
        // The header holds the model width, the model height, then the frame size the mask belongs
        // to.
        neckMask[0] = faceMask[0] = 256f;
        neckMask[1] = faceMask[1] = 256f;
        faceMask[2] = neckMask[2] = frameWidth;
        faceMask[3] = neckMask[3] = frameHeight;
    }

    private static Method loadDecodeMethod() {
        try {
            Class<?> type = Class.forName("com.fennonex.render.GPUPixel");
            return type.getMethod("decodeSelfieMask", float[].class, float[].class,
                    float[].class, int.class, int.class);
        } catch (ClassNotFoundException | NoSuchMethodException | RuntimeException
                | LinkageError unavailable) {
            return null;
        }
    }
}

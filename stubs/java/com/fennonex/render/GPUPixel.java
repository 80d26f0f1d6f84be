/* Stand-in for the GPUPixel renderer's Java side (its natives can't load in a JVM): frames are
   converted and scaled in plain Java; the licence natives always refuse and never answer VALID. */
package com.fennonex.render;

import android.content.Context;
import android.media.Image;
import android.opengl.EGL14;
import android.opengl.EGLContext;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public final class GPUPixel {
    private static final AtomicLong IDS = new AtomicLong();
    // Status codes as LicenseVerifier reads them: 1 missing, 2 bad format, 3 bad signature, 6 revoked.
    private static volatile int authCode = 1;

    private GPUPixel() {
    }

    static long nextId() {
        return IDS.incrementAndGet();
    }

    public static void Init(Context context) {
    }

    public static boolean supportsCameraYuv() {
        return true;
    }

    public static EGLContext getSharedEglContext() {
        return EGL14.EGL_NO_CONTEXT;
    }

    public static void convertCameraFrame(Image image, int rotation, byte[] scratch, byte[] rgba) {
        CameraFrame frame = new CameraFrame();
        frame.copyFrom(image, rotation);
        frame.convertToRgba(scratch, rgba);
    }

    /** Bilinear resize of the whole RGBA frame to RGB floats in [-1, 1]. */
    public static boolean resizeRgbaToNormalizedRgb(byte[] rgba, int width, int height, byte[] scratch,
                                                    int outWidth, int outHeight, float[] out) {
        return resize(rgba, width, height, 0, 0, width, height, outWidth, outHeight, out);
    }

    /** Bilinear resize of a crop of the RGBA frame to RGB floats in [-1, 1]. */
    public static boolean cropResizeRgbaToNormalizedRgb(byte[] rgba, int width, int height, int left, int top,
                                                        int cropWidth, int cropHeight, byte[] scratch,
                                                        int outWidth, int outHeight, float[] out) {
        return resize(rgba, width, height, left, top, cropWidth, cropHeight, outWidth, outHeight, out);
    }

    private static boolean resize(byte[] rgba, int width, int height, int left, int top, int cropWidth,
                                  int cropHeight, int outWidth, int outHeight, float[] out) {
        if (rgba == null || out == null || (long) width * height * 4 != rgba.length || cropWidth < 1 || cropHeight < 1
                || left < 0 || top < 0 || left + cropWidth > width || top + cropHeight > height
                || out.length < outWidth * outHeight * 3) {
            return false;
        }
        int o = 0;
        for (int y = 0; y < outHeight; y++) {
            float sy = Math.max(0f, Math.min(cropHeight - 1, (y + 0.5f) * cropHeight / outHeight - 0.5f));
            int y0 = (int) sy, y1 = Math.min(cropHeight - 1, y0 + 1);
            float wy = sy - y0;
            for (int x = 0; x < outWidth; x++) {
                float sx = Math.max(0f, Math.min(cropWidth - 1, (x + 0.5f) * cropWidth / outWidth - 0.5f));
                int x0 = (int) sx, x1 = Math.min(cropWidth - 1, x0 + 1);
                float wx = sx - x0;
                int p00 = ((top + y0) * width + left + x0) * 4, p01 = ((top + y0) * width + left + x1) * 4;
                int p10 = ((top + y1) * width + left + x0) * 4, p11 = ((top + y1) * width + left + x1) * 4;
                for (int c = 0; c < 3; c++) {
                    float a = (rgba[p00 + c] & 0xff) * (1f - wx) + (rgba[p01 + c] & 0xff) * wx;
                    float b = (rgba[p10 + c] & 0xff) * (1f - wx) + (rgba[p11 + c] & 0xff) * wx;
                    out[o++] = (a * (1f - wy) + b * wy) / 127.5f - 1f;
                }
            }
        }
        return true;
    }

    /** Without the renderer's key material no token verifies: the answer is missing, malformed or unsigned. */
    public static int nativeAuthVerify(Context context, String token, long serverNowMs, long buildMs) {
        int code;
        if (token == null || token.isEmpty()) {
            code = 1;
        } else {
            try {
                String[] parts = token.split("\\.");
                if (parts.length != 2) {
                    throw new IllegalArgumentException(token);
                }
                new JSONObject(new String(android.util.Base64.decode(parts[0],
                        android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP),
                        StandardCharsets.UTF_8));
                code = 3;
            } catch (Exception e) {
                code = 2;
            }
        }
        authCode = code;
        return code;
    }

    public static int nativeAuthCheck(boolean hasEndpoint, long offlineLimitMs, long buildMs) {
        return authCode;
    }

    public static boolean nativeAuthVerifyResponse(String payload, String signature) {
        return false;
    }

    public static void nativeAuthSetRevoked() {
        authCode = 6;
    }

    public static void nativeAuthMarkSynced(long serverTimeMs) {
    }

    public static String nativeAuthGetEndpoint() {
        return null;
    }

    /** A camera frame kept as I420 planes; conversions rotate by the frame's rotation. */
    public static final class CameraFrame {
        private byte[] y;
        private byte[] u;
        private byte[] v;
        private int width;
        private int height;
        private int rotation;

        public void copyFrom(Image image, int rotation) {
            Image.Plane[] p = image.getPlanes();
            copy(p[0].getBuffer(), p[1].getBuffer(), p[2].getBuffer(), image.getWidth(), image.getHeight(),
                    p[0].getRowStride(), p[1].getRowStride(), p[2].getRowStride(), p[1].getPixelStride(), rotation);
        }

        public void copyI420(ByteBuffer yPlane, ByteBuffer uPlane, ByteBuffer vPlane, int width, int height,
                             int yStride, int uStride, int vStride) {
            copy(yPlane, uPlane, vPlane, width, height, yStride, uStride, vStride, 1, 0);
        }

        public void wrapI420(ByteBuffer yPlane, ByteBuffer uPlane, ByteBuffer vPlane, int width, int height,
                             int yStride, int uStride, int vStride) {
            copyI420(yPlane, uPlane, vPlane, width, height, yStride, uStride, vStride);
        }

        private void copy(ByteBuffer yPlane, ByteBuffer uPlane, ByteBuffer vPlane, int w, int h, int yStride,
                          int uStride, int vStride, int chromaStep, int rotation) {
            int cw = (w + 1) / 2, ch = (h + 1) / 2;
            if (y == null || y.length != w * h || u.length != cw * ch) {
                y = new byte[w * h];
                u = new byte[cw * ch];
                v = new byte[cw * ch];
            }
            for (int r = 0; r < h; r++) {
                for (int c = 0; c < w; c++) {
                    y[r * w + c] = yPlane.get(r * yStride + c);
                }
            }
            for (int r = 0; r < ch; r++) {
                for (int c = 0; c < cw; c++) {
                    u[r * cw + c] = uPlane.get(r * uStride + c * chromaStep);
                    v[r * cw + c] = vPlane.get(r * vStride + c * chromaStep);
                }
            }
            width = w;
            height = h;
            this.rotation = ((rotation % 360) + 360) % 360;
        }

        public int outputWidth() {
            return rotation == 90 || rotation == 270 ? height : width;
        }

        public int outputHeight() {
            return rotation == 90 || rotation == 270 ? width : height;
        }

        /** The plain-Java conversion needs no workspace. */
        public int analysisWorkspaceBytes(int width, int height) {
            return 0;
        }

        public int conversionScratchBytes() {
            return 0;
        }

        public boolean scaleToRgba(int w, int h, ByteBuffer workspace, byte[] rgba) {
            return rgba != null && rgba.length >= w * h * 4 && convert(w, h, rgba, null);
        }

        public boolean scaleToRgbaBuffer(int w, int h, ByteBuffer workspace, ByteBuffer rgba) {
            return rgba != null && rgba.capacity() >= w * h * 4 && convert(w, h, null, rgba);
        }

        public void convertToRgba(byte[] scratch, byte[] rgba) {
            if (!scaleToRgba(outputWidth(), outputHeight(), null, rgba)) {
                throw new IllegalArgumentException("Camera frame conversion failed");
            }
        }

        // Nearest-neighbour scale of the rotated frame, BT.601 YUV to RGBA.
        private boolean convert(int w, int h, byte[] array, ByteBuffer buffer) {
            if (y == null || w <= 0 || h <= 0) {
                return false;
            }
            int ow = outputWidth(), oh = outputHeight(), cw = (width + 1) / 2;
            for (int r = 0; r < h; r++) {
                int oy = r * oh / h;
                for (int c = 0; c < w; c++) {
                    int ox = c * ow / w;
                    int sx = rotation == 0 ? ox : rotation == 90 ? oy : rotation == 180 ? width - 1 - ox : width - 1 - oy;
                    int sy = rotation == 0 ? oy : rotation == 90 ? height - 1 - ox : rotation == 180 ? height - 1 - oy : ox;
                    float luma = y[sy * width + sx] & 0xff;
                    int ci = (sy / 2) * cw + sx / 2;
                    float cb = (u[ci] & 0xff) - 128f, cr = (v[ci] & 0xff) - 128f;
                    int o = (r * w + c) * 4;
                    byte red = clamp(luma + 1.402f * cr);
                    byte green = clamp(luma - 0.344f * cb - 0.714f * cr);
                    byte blue = clamp(luma + 1.772f * cb);
                    if (array != null) {
                        array[o] = red;
                        array[o + 1] = green;
                        array[o + 2] = blue;
                        array[o + 3] = (byte) 255;
                    } else {
                        buffer.put(o, red).put(o + 1, green).put(o + 2, blue).put(o + 3, (byte) 255);
                    }
                }
            }
            return true;
        }

        private static byte clamp(float value) {
            return (byte) Math.max(0, Math.min(255, Math.round(value)));
        }
    }
}

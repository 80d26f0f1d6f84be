package com.fennonex.beauty.core;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Builds a skin probability mask on a coarse grid inside an ellipse around the tracked face.
 * Skin chroma references are sampled at two landmark points and each grid cell is weighted
 * by how close its luma and chroma are to those references.
 */
final class SkinSmoother {

    /**
     * Number of grid columns in every mask; the row count is derived from the frame's aspect ratio
     * in the mask methods.
     */
    static final int     GRID_SIZE          = 96;
    /**
     * Multiplies half the landmark bounding-box width to get radiusX, so the ellipse reaches 1.6
     * times the half-width to each side of the center.
     */
    static final float   RADIUS_SCALE       = 1.6f;
    static final float   SPREAD_SCALE       = 1.35f;
    /**
     * Elapsed timestamp units after the last accepted frame or template update beyond which a
     * rejected mask calls reset() and stops tracking.
     */
    static final long    STALE_THRESHOLD    = 900L;
    /**
     * Minimum coverage (mask sum over ellipse weight sum) a frame needs to be accepted; 0.05 means
     * under 5 percent skin inside the ellipse discards the frame.
     */
    static final float   EPSILON_MARGIN     = 0.05f;
    /**
     * Fraction of the gap between the current center and the mask's weighted centroid closed on
     * each accepted frame, for both x and y.
     */
    static final float   FACE_SCALE_X       = 0.30f;

    /** 1 / (4 * 255): averages four byte samples into the unit range. */
    private static final float QUARTER_BYTE_TO_UNIT = 0.0009803922f;

    /**
     * Two skin references of (luma, chroma u divided by luma, chroma v divided by luma), left
     * sample in slots 0 to 2 and right in 3 to 5; replaced only when both samples of a frame are
     * usable.
     */
    private final float[] faceTemplate     = new float[6];
    /**
     * Scratch for the current frame's samples: holds raw RGB after sampling and, on the two-sided
     * path, is converted in place before being copied to faceTemplate.
     */
    private final float[] currentTemplate  = new float[6];
    private final float[] sampleColor      = new float[3];

    /**
     * Frame size recorded by the last accepted template update; the mask methods return null
     * unless the caller passes the same size.
     */
    private int lastWidth, lastHeight;
    /**
     * Ellipse center in normalized 0 to 1 coordinates, set from the landmark bounding box and then
     * pulled toward each accepted mask's centroid.
     */
    private float centerX, centerY;
    /**
     * Horizontal semi-axis, plus separate vertical semi-axes above and below the center, so the
     * region can reach further down than up.
     */
    private float radiusX, spreadTop, spreadBottom;
    private float coverage;
    private boolean templateReady;
    /**
     * Long.MIN_VALUE marks "not tracking"; any other value is the timestamp of the last template
     * update or accepted mask.
     */
    private long lastTimestamp = Long.MIN_VALUE;

    /**
     * Reused output: four header floats (grid columns, grid rows, fw, fh) followed by grid rows in
     * row-major order; a later call overwrites the array handed out earlier.
     */
    private float[] maskBuffer;
    /**
     * Points at maskBuffer only after a successful computation; null after any failed or cleared
     * call.
     */
    private float[] resultMask;

    /** Number of successfully computed masks. */
    long frameCount;

    /**
     * Reads three consecutive floats starting at o as RGB and applies the BT.601 luma weights.
     */
    static float luma(float[] c, int o) { return c[o]*0.299f + c[o+1]*0.587f + c[o+2]*0.114f; }

    /**
     * Hermite step: clamps the position to 0 to 1, then eases it; halfway between the edges gives
     * 0.5.
     */
    static float smoothstep(float edge0, float edge1, float x) {
        float t = Math.max(0f, Math.min(1f, (x - edge0) / (edge1 - edge0)));
        return t * t * (3f - 2f * t);
    }

    /** Skin likelihood of a pixel (luma l, normalized chroma u/v) against a reference (rl, ru, rv). */
    private static float pixelWeight(float l, float u, float v, float rl, float ru, float rv) {
        // Luma gate, zero at or below 18 percent of the reference luma and full at 42 percent,
        // times an absolute ramp from 0.04 to 0.10; with rl = 0.5 the gate runs from l = 0.09 to l
        // = 0.21.
        float st = smoothstep(0.18f * rl, 0.42f * rl, l) * smoothstep(0.04f, 0.10f, l);
        if (st <= 0f) return 0f;
        // Projects the pixel's chroma onto the reference chroma direction (unit length, floor
        // 0.001) and ramps it from 0.03 to 0.08, measuring how strongly the pixel shares the
        // reference hue.
        float sat = smoothstep(0.03f, 0.08f, (u*ru + v*rv) / (float)Math.max(0.001, Math.hypot(ru, rv)));
        // Tolerance widening from 1 to 1.85 for darker pixels, taken as the larger of 0.32/l and
        // the darkness relative to 0.62*rl scaled by sat; l = 0.2 gives 0.32/0.2 = 1.6, while l =
        // 0.4 with rl = 0.5 gives 1.
        float bp = Math.min(1.85f,
                Math.max(1f, Math.max(0.32f / Math.max(0.12f, l),
                        (Math.max(1f, rl * 0.62f / Math.max(0.12f, l)) - 1f) * sat + 1f)));
        // Chroma distances up to ins keep full weight and distances from out onward give zero;
        // with bp = 1, a distance of 0.105 sits midway and yields st times 0.5.
        float ins = 0.07f * bp, out = 0.14f * bp;
        // Distances are compared squared first, so the square root is only taken in the fade band
        // between the two radii.
        double du = u - ru, dv = v - rv, d2 = du*du + dv*dv;
        if (d2 >= (double) out * out) return 0f;
        if (d2 <= (double) ins * ins) return st;
        return st * (1f - smoothstep(ins, out, (float)Math.sqrt(d2)));
    }

    /**
     * Takes raw RGB for the pixel at offset 0 and for the reference at o, converts both to luma
     * plus luma-divided chroma, and scores them with pixelWeight; the floors 0.02 and 0.01 keep
     * the divisions finite for black input.
     */
    static float computeWeight(float[] src, float[] ref, int o) {
        float rl = Math.max(0.01f, luma(ref, o)), l = luma(src, 0);
        float ll = Math.max(0.02f, l);
        float u  = (-0.168736f*src[0] - 0.331264f*src[1] + 0.5f*src[2]) / ll;
        float v  = ( 0.5f*src[0] - 0.418688f*src[1] - 0.081312f*src[2]) / ll;
        float ru = (-0.168736f*ref[o] - 0.331264f*ref[o+1] + 0.5f*ref[o+2]) / rl;
        float rv = ( 0.5f*ref[o] - 0.418688f*ref[o+1] - 0.081312f*ref[o+2]) / rl;
        return pixelWeight(l, u, v, rl, ru, rv);
    }

    /** Averages four RGBA samples around (cx, cy) into out. */
    private static void sampleRgbBytes(byte[] rgba, int w, int h,
                                       float cx, float cy, float hpx, float hpy, float[] out) {
        // The four samples sit at the box corners: i = 0 top-left, 1 top-right, 2 bottom-left, 3
        // bottom-right; dividing each byte by 1020 (4 * 255) makes the sum the mean in the 0 to 1
        // range.
        out[0] = out[1] = out[2] = 0f;
        for (int i = 0; i < 4; i++) {
            float u = cx + (i % 2 == 0 ? -hpx : hpx);
            float v = cy + (i < 2 ? -hpy : hpy);
            int bx = Math.max(0, Math.min(w - 1, (int)(u * w)));
            int by = Math.max(0, Math.min(h - 1, (int)(v * h)));
            int idx = (by * w + bx) * 4;
            out[0] += (rgba[idx] & 0xFF) / 1020f;
            out[1] += (rgba[idx+1] & 0xFF) / 1020f;
            out[2] += (rgba[idx+2] & 0xFF) / 1020f;
        }
    }

    private boolean sampleBuffer(ByteBuffer rgba, int w, int h,
                                 float cx, float cy, float[] t, int o) {
        // Half-box of three pixels in normalized units, for example 3/640 for a 640-pixel width;
        // points closer than that to any border are refused.
        float hpx = 3f / w, hpy = 3f / h;
        if (!(cx >= hpx && cx <= 1f - hpx && cy >= hpy && cy <= 1f - hpy)) return false;
        // Same corner averaging as sampleRgbBytes but with absolute ByteBuffer reads, which leave
        // the buffer position unchanged; raw RGB is written to t at o.
        float[] c = sampleColor; c[0] = c[1] = c[2] = 0f;
        for (int i = 0; i < 4; i++) {
            float u = cx + (i % 2 == 0 ? -hpx : hpx);
            float v = cy + (i < 2 ? -hpy : hpy);
            int bx = Math.max(0, Math.min(w - 1, (int)(u * w)));
            int by = Math.max(0, Math.min(h - 1, (int)(v * h)));
            int idx = (by * w + bx) * 4;
            c[0] += (rgba.get(idx) & 0xFF) / 1020f;
            c[1] += (rgba.get(idx+1) & 0xFF) / 1020f;
            c[2] += (rgba.get(idx+2) & 0xFF) / 1020f;
        }
        System.arraycopy(c, 0, t, o, 3);
        return true;
    }

    private boolean sampleArrayAt(byte[] rgba, int w, int h,
                                  float cx, float cy, float[] t, int o) {
        // Same border test as sampleBuffer; the byte-array averaging is delegated and the RGB
        // copied into the target slots.
        float hpx = 3f / w, hpy = 3f / h;
        if (!(cx >= hpx && cx <= 1f - hpx && cy >= hpy && cy <= 1f - hpy)) return false;
        sampleRgbBytes(rgba, w, h, cx, cy, hpx, hpy, sampleColor);
        t[o] = sampleColor[0]; t[o+1] = sampleColor[1]; t[o+2] = sampleColor[2];
        return true;
    }

    /**
     * Stops tracking and drops the mask but keeps templateReady, lastWidth and lastHeight, so a
     * later one-sided template update can still resume tracking.
     */
    void reset() { lastTimestamp = Long.MIN_VALUE; resultMask = null; coverage = 0f; }

    boolean isTracking() { return lastTimestamp != Long.MIN_VALUE; }

    float getCoverage() { return coverage; }

    /**
     * Samples the RGBA buffer (w by h pixels, alpha ignored) on a grid whose aspect comes from fw
     * and fh; requires a prior template update with the same fw and fh and a timestamp not older
     * than lastTimestamp.
     */
    float[] computeMask(ByteBuffer rgba, int w, int h,
                        int fw, int fh, long ts) {
        // Cleared up front so every early return leaves resolveMask falling back.
        resultMask = null;
        if (lastTimestamp == Long.MIN_VALUE || fw != lastWidth || fh != lastHeight
                || w <= 0 || h <= 0 || ts - lastTimestamp < 0) return null;
        // The size product is widened to long so huge dimensions cannot overflow past the check; a
        // larger capacity is accepted, which the byte-array variant does not allow.
        if (rgba == null || (long)w * h * 4 > rgba.capacity()) return null;

        // Grid rows follow the frame aspect: 1280 by 720 gives round(96 * 0.5625) = 54 rows.
        int gh = Math.max(1, Math.round(GRID_SIZE * (float)fh / fw));
        if (maskBuffer == null || maskBuffer.length != GRID_SIZE*gh + 4) maskBuffer = new float[GRID_SIZE*gh + 4];
        maskBuffer[0] = GRID_SIZE; maskBuffer[1] = gh; maskBuffer[2] = fw; maskBuffer[3] = fh;
        // Each cell is sampled at four points a quarter cell left, right, above and below its
        // center.
        float hpx = 0.25f / GRID_SIZE, hpy = 0.25f / gh;
        float rl0 = faceTemplate[0], ru0 = faceTemplate[1], rv0 = faceTemplate[2];
        float rl1 = faceTemplate[3], ru1 = faceTemplate[4], rv1 = faceTemplate[5];
        // pixelWeight's luma gate is zero at or below 18 percent of each reference's luma, so
        // pixels under the darker reference's threshold would score zero for both and are skipped.
        float thr = Math.min(rl0, rl1) * 0.18f;
        int flx = w - 1, fly = h - 1;
        float fs = 0f, ms = 0f, mx = 0f, my = 0f;
        for (int y = 0; y < gh; y++) {
            float ny = (y + .5f) / gh;
            // Uses spreadTop for rows above the center and spreadBottom for rows below, giving an
            // egg-shaped region.
            double dy = (ny - centerY) / (ny < centerY ? spreadTop : spreadBottom);
            double dy2 = dy * dy;
            int o = y * GRID_SIZE + 4;
            // Rows outside the ellipse are zeroed because maskBuffer keeps the previous frame's
            // values.
            if (dy2 >= 1) { Arrays.fill(maskBuffer, o, o + GRID_SIZE, 0f); continue; }
            double ds = Math.sqrt(1 - dy2) * radiusX;
            // Column range spanned by the ellipse on this row, widened by one cell each side and
            // clamped; centerX 0.5, radiusX 0.3 on the center row gives columns 18 to 77.
            int xs = Math.max(0, (int)Math.floor((centerX - ds) * GRID_SIZE) - 1);
            int xe = Math.min(GRID_SIZE, (int)Math.ceil((centerX + ds) * GRID_SIZE) + 1);
            if (xs > 0) Arrays.fill(maskBuffer, o, o + xs, 0f);
            if (xe < GRID_SIZE) Arrays.fill(maskBuffer, o + xe, o + GRID_SIZE, 0f);
            // Top and bottom sample rows converted to pixel-row offsets, clamped inside the image.
            int yt = Math.max(0, Math.min(fly, (int)((ny - hpy) * h))) * w;
            int yb = Math.max(0, Math.min(fly, (int)((ny + hpy) * h))) * w;
            for (int x = xs; x < xe; x++) {
                float nx = (x + .5f) / GRID_SIZE;
                double dx = (nx - centerX) / radiusX;
                double e = dx * dx + dy2;
                // Full weight within 0.75 of the ellipse radius (0.5625 squared), smooth fade to
                // zero at the edge; a point at 0.875 of the radius gets 0.5.
                float ell = e >= 1 ? 0f : e <= .5625 ? 1f : 1f - smoothstep(.75f, 1f, (float)Math.sqrt(e));
                float s = 0f;
                if (ell > 0f) {
                    int xl = Math.max(0, Math.min(flx, (int)((nx - hpx) * w))),
                        xr = Math.max(0, Math.min(flx, (int)((nx + hpx) * w)));
                    // Shifting by two multiplies the pixel index by four bytes per RGBA pixel.
                    int i0 = (yt+xl)<<2, i1 = (yt+xr)<<2, i2 = (yb+xl)<<2, i3 = (yb+xr)<<2;
                    float r = ((rgba.get(i0)&0xFF)+(rgba.get(i1)&0xFF)+(rgba.get(i2)&0xFF)+(rgba.get(i3)&0xFF)) * QUARTER_BYTE_TO_UNIT;
                    float g = ((rgba.get(i0+1)&0xFF)+(rgba.get(i1+1)&0xFF)+(rgba.get(i2+1)&0xFF)+(rgba.get(i3+1)&0xFF)) * QUARTER_BYTE_TO_UNIT;
                    float b = ((rgba.get(i0+2)&0xFF)+(rgba.get(i1+2)&0xFF)+(rgba.get(i2+2)&0xFF)+(rgba.get(i3+2)&0xFF)) * QUARTER_BYTE_TO_UNIT;
                    float l = 0.299f*r + 0.587f*g + 0.114f*b;
                    if (l > thr) {
                        float iv = 1f / Math.max(0.02f, l);
                        float u = (-0.168736f*r - 0.331264f*g + 0.5f*b) * iv;
                        float v = ( 0.5f*r - 0.418688f*g - 0.081312f*b) * iv;
                        // A cell counts as skin if it matches either reference, so the stronger of
                        // the two weights is kept.
                        float p = Math.max(pixelWeight(l,u,v,rl0,ru0,rv0), pixelWeight(l,u,v,rl1,ru1,rv1));
                        s = p * ell;
                    }
                    // fs totals the ellipse weight, including dark cells, while ms, mx and my
                    // total the mask weight and its position moments for coverage and the
                    // centroid.
                    fs += ell; ms += s; mx += nx*s; my += ny*s;
                }
                maskBuffer[o + x] = s;
            }
        }
        // The negated test also rejects NaN; lastTimestamp is not advanced on failure, so repeated
        // rejections eventually cross STALE_THRESHOLD and end tracking.
        if (!(fs > 0f) || ms < EPSILON_MARGIN * fs) { coverage = 0f; if (ts - lastTimestamp >= STALE_THRESHOLD) reset(); return null; }
        coverage = ms / fs;
        // ms is positive here because it passed the 5 percent test; center 0.5 with centroid 0.6
        // moves to 0.53, while the radii stay unchanged.
        centerX += FACE_SCALE_X * (mx/ms - centerX);
        centerY += FACE_SCALE_X * (my/ms - centerY);
        lastTimestamp = ts; frameCount++; return resultMask = maskBuffer;
    }

    float[] computeMaskFromBytes(byte[] rgba, int w, int h,
                                 int fw, int fh, long ts) {
        resultMask = null;
        if (lastTimestamp == Long.MIN_VALUE || fw != lastWidth || fh != lastHeight
                || w <= 0 || h <= 0 || ts - lastTimestamp < 0) return null;
        // Unlike the ByteBuffer path, the array length must equal w * h * 4 exactly; the rest of
        // this method mirrors computeMask step for step.
        if (rgba == null || (long)w * h * 4 != rgba.length) return null;

        int gh = Math.max(1, Math.round(GRID_SIZE * (float)fh / fw));
        if (maskBuffer == null || maskBuffer.length != GRID_SIZE*gh + 4) maskBuffer = new float[GRID_SIZE*gh + 4];
        maskBuffer[0] = GRID_SIZE; maskBuffer[1] = gh; maskBuffer[2] = fw; maskBuffer[3] = fh;
        float hpx = 0.25f / GRID_SIZE, hpy = 0.25f / gh;
        float rl0 = faceTemplate[0], ru0 = faceTemplate[1], rv0 = faceTemplate[2];
        float rl1 = faceTemplate[3], ru1 = faceTemplate[4], rv1 = faceTemplate[5];
        float thr = Math.min(rl0, rl1) * 0.18f;
        int flx = w - 1, fly = h - 1;
        float fs = 0f, ms = 0f, mx = 0f, my = 0f;
        for (int y = 0; y < gh; y++) {
            float ny = (y + .5f) / gh;
            double dy = (ny - centerY) / (ny < centerY ? spreadTop : spreadBottom);
            double dy2 = dy * dy;
            int o = y * GRID_SIZE + 4;
            if (dy2 >= 1) { Arrays.fill(maskBuffer, o, o + GRID_SIZE, 0f); continue; }
            double ds = Math.sqrt(1 - dy2) * radiusX;
            int xs = Math.max(0, (int)Math.floor((centerX - ds) * GRID_SIZE) - 1);
            int xe = Math.min(GRID_SIZE, (int)Math.ceil((centerX + ds) * GRID_SIZE) + 1);
            if (xs > 0) Arrays.fill(maskBuffer, o, o + xs, 0f);
            if (xe < GRID_SIZE) Arrays.fill(maskBuffer, o + xe, o + GRID_SIZE, 0f);
            int yt = Math.max(0, Math.min(fly, (int)((ny - hpy) * h))) * w;
            int yb = Math.max(0, Math.min(fly, (int)((ny + hpy) * h))) * w;
            for (int x = xs; x < xe; x++) {
                float nx = (x + .5f) / GRID_SIZE;
                double dx = (nx - centerX) / radiusX;
                double e = dx * dx + dy2;
                float ell = e >= 1 ? 0f : e <= .5625 ? 1f : 1f - smoothstep(.75f, 1f, (float)Math.sqrt(e));
                float s = 0f;
                if (ell > 0f) {
                    int xl = Math.max(0, Math.min(flx, (int)((nx - hpx) * w))),
                        xr = Math.max(0, Math.min(flx, (int)((nx + hpx) * w)));
                    int i0 = (yt+xl)<<2, i1 = (yt+xr)<<2, i2 = (yb+xl)<<2, i3 = (yb+xr)<<2;
                    float r = ((rgba[i0]&0xFF)+(rgba[i1]&0xFF)+(rgba[i2]&0xFF)+(rgba[i3]&0xFF)) * QUARTER_BYTE_TO_UNIT;
                    float g = ((rgba[i0+1]&0xFF)+(rgba[i1+1]&0xFF)+(rgba[i2+1]&0xFF)+(rgba[i3+1]&0xFF)) * QUARTER_BYTE_TO_UNIT;
                    float b = ((rgba[i0+2]&0xFF)+(rgba[i1+2]&0xFF)+(rgba[i2+2]&0xFF)+(rgba[i3+2]&0xFF)) * QUARTER_BYTE_TO_UNIT;
                    float l = 0.299f*r + 0.587f*g + 0.114f*b;
                    if (l > thr) {
                        float iv = 1f / Math.max(0.02f, l);
                        float u = (-0.168736f*r - 0.331264f*g + 0.5f*b) * iv;
                        float v = ( 0.5f*r - 0.418688f*g - 0.081312f*b) * iv;
                        float p = Math.max(pixelWeight(l,u,v,rl0,ru0,rv0), pixelWeight(l,u,v,rl1,ru1,rv1));
                        s = p * ell;
                    }
                    fs += ell; ms += s; mx += nx*s; my += ny*s;
                }
                maskBuffer[o + x] = s;
            }
        }
        // Same acceptance rule as computeMask: coverage under 5 percent or no ellipse cells
        // rejects the frame and may reset tracking.
        if (!(fs > 0f) || ms < EPSILON_MARGIN * fs) { coverage = 0f; if (ts - lastTimestamp >= STALE_THRESHOLD) reset(); return null; }
        coverage = ms / fs;
        centerX += FACE_SCALE_X * (mx/ms - centerX);
        centerY += FACE_SCALE_X * (my/ms - centerY);
        lastTimestamp = ts; frameCount++; return resultMask = maskBuffer;
    }

    float[] computeMaskDefault(byte[] rgba, int w, int h, long ts) {
        // Uses the buffer dimensions as the frame size, so the matching template update must also
        // have used them.
        return computeMaskFromBytes(rgba, w, h, w, h, ts);
    }

    /**
     * Returns the mask from the most recent call only if it succeeded; otherwise the caller's
     * fallback.
     */
    float[] resolveMask(float[] fallback) {
        return resultMask != null ? resultMask : fallback;
    }

    void updateTemplate(ByteBuffer rgba, int sw, int sh, int fw, int fh,
                        float[] lm, long ts) {
        // Needs 222 floats: 106 normalized (x, y) landmarks for the bounding box, plus sample
        // points for the two skin references at indices 218 to 221.
        if (rgba == null || lm == null || lm.length < 222 || sw <= 0 || sh <= 0
                || fw <= 0 || fh <= 0 || (long)sw * sh * 4 > rgba.capacity()) return;
        float mnx=Float.MAX_VALUE, mxx=-Float.MAX_VALUE, mny=Float.MAX_VALUE, mxy=-Float.MAX_VALUE;
        for (int i = 0; i < 106; i++) {
            float x = lm[i*2], y = lm[i*2+1];
            // Any non-finite landmark abandons the whole update, leaving geometry and template as
            // they were.
            if (!Float.isFinite(x) || !Float.isFinite(y)) return;
            mnx = Math.min(mnx,x); mxx = Math.max(mxx,x);
            mny = Math.min(mny,y); mxy = Math.max(mxy,y);
        }
        float fwid = mxx-mnx, fht = mxy-mny;
        if (fwid <= 0f || fht <= 0f) return;

        // Left and right references fill slots 0 to 2 and 3 to 5 of currentTemplate with raw RGB.
        boolean hasL = sampleBuffer(rgba,sw,sh,lm[218],lm[219],currentTemplate,0);
        boolean hasR = sampleBuffer(rgba,sw,sh,lm[220],lm[221],currentTemplate,3);
        if (!hasL && !hasR) return;
        // With both samples, the template is rebuilt without comparison to the old one, and a
        // frame-size change is accepted.
        if (hasL && hasR) {
            for (int o = 0; o < currentTemplate.length; o += 3) {
                float l = Math.max(0.01f, luma(currentTemplate,o));
                float r = currentTemplate[o], g = currentTemplate[o+1], b = currentTemplate[o+2];
                // r, g and b are saved before the slot is overwritten, so luma and chroma come
                // from the original RGB.
                currentTemplate[o] = l; currentTemplate[o+1] = (-0.168736f*r-0.331264f*g+0.5f*b)/l;
                currentTemplate[o+2] = (0.5f*r-0.418688f*g-0.081312f*b)/l;
            }
            System.arraycopy(currentTemplate, 0, faceTemplate, 0, faceTemplate.length);
            templateReady = true;
        } else {
            // A single sample never alters the template; it only gates the geometry update and
            // requires an existing template and an unchanged frame size.
            if (!templateReady || fw != lastWidth || fh != lastHeight) return;
            int o = hasL ? 0 : 3;
            float l = Math.max(0.01f, luma(currentTemplate,o));
            float r = currentTemplate[o], g = currentTemplate[o+1], b = currentTemplate[o+2];
            float u = (-0.168736f*r-0.331264f*g+0.5f*b)/l, v = (0.5f*r-0.418688f*g-0.081312f*b)/l;
            float m = Math.max(pixelWeight(l,u,v,faceTemplate[0],faceTemplate[1],faceTemplate[2]),
                                pixelWeight(l,u,v,faceTemplate[3],faceTemplate[4],faceTemplate[5]));
            // The lone sample must score at least 0.25 against the stored references, otherwise
            // the face region is not moved.
            if (m < 0.25f) return;
        }
        centerX=(mnx+mxx)*.5f; centerY=(mny+mxy)*.5f;
        // Width 0.3 and height 0.4 give radiusX 0.24, spreadTop 0.318 and spreadBottom max(0.4,
        // 0.345) * 1.125 = 0.45.
        radiusX=fwid*.5f*RADIUS_SCALE; spreadTop=fht*.5f*1.59f;
        spreadBottom=Math.max(fht,fwid*1.15f)*.5f*2.25f;
        // Setting lastTimestamp starts or continues tracking, so the mask methods can run for this
        // frame size.
        lastWidth=fw; lastHeight=fh; lastTimestamp=ts;
    }

    void updateTemplateFromBytes(byte[] rgba, int sw, int sh, int fw, int fh,
                                 float[] lm, long ts) {
        if (rgba == null || lm == null || lm.length < 222 || sw <= 0 || sh <= 0
                || fw <= 0 || fh <= 0 || (long)sw * sh * 4 != rgba.length) return;
        float mnx=Float.MAX_VALUE, mxx=-Float.MAX_VALUE, mny=Float.MAX_VALUE, mxy=-Float.MAX_VALUE;
        for (int i = 0; i < 106; i++) {
            float x = lm[i*2], y = lm[i*2+1];
            if (!Float.isFinite(x) || !Float.isFinite(y)) return;
            mnx = Math.min(mnx,x); mxx = Math.max(mxx,x);
            mny = Math.min(mny,y); mxy = Math.max(mxy,y);
        }
        float fwid = mxx-mnx, fht = mxy-mny;
        if (fwid <= 0f || fht <= 0f) return;

        boolean hasL = sampleArrayAt(rgba,sw,sh,lm[218],lm[219],currentTemplate,0);
        boolean hasR = sampleArrayAt(rgba,sw,sh,lm[220],lm[221],currentTemplate,3);
        if (!hasL && !hasR) return;
        if (hasL && hasR) {
            for (int o = 0; o < currentTemplate.length; o += 3) {
                float l = Math.max(0.01f, luma(currentTemplate,o));
                float r = currentTemplate[o], g = currentTemplate[o+1], b = currentTemplate[o+2];
                currentTemplate[o] = l; currentTemplate[o+1] = (-0.168736f*r-0.331264f*g+0.5f*b)/l;
                currentTemplate[o+2] = (0.5f*r-0.418688f*g-0.081312f*b)/l;
            }
            System.arraycopy(currentTemplate, 0, faceTemplate, 0, faceTemplate.length);
            templateReady = true;
        } else {
            if (!templateReady || fw != lastWidth || fh != lastHeight) return;
            int o = hasL ? 0 : 3;
            float l = Math.max(0.01f, luma(currentTemplate,o));
            float r = currentTemplate[o], g = currentTemplate[o+1], b = currentTemplate[o+2];
            float u = (-0.168736f*r-0.331264f*g+0.5f*b)/l, v = (0.5f*r-0.418688f*g-0.081312f*b)/l;
            float m = Math.max(pixelWeight(l,u,v,faceTemplate[0],faceTemplate[1],faceTemplate[2]),
                                pixelWeight(l,u,v,faceTemplate[3],faceTemplate[4],faceTemplate[5]));
            if (m < 0.25f) return;
        }
        centerX=(mnx+mxx)*.5f; centerY=(mny+mxy)*.5f;
        radiusX=fwid*.5f*RADIUS_SCALE; spreadTop=fht*.5f*1.59f;
        spreadBottom=Math.max(fht,fwid*1.15f)*.5f*2.25f;
        lastWidth=fw; lastHeight=fh; lastTimestamp=ts;
    }

    void updateTemplateDefault(byte[] rgba, int w, int h, float[] lm, long ts) {
        // Passes the buffer size as the frame size, pairing with computeMaskDefault.
        updateTemplateFromBytes(rgba, w, h, w, h, lm, ts);
    }

    /**
     * Forces the next template update to use two samples, and stops tracking until then.
     */
    void invalidateTemplate() { templateReady = false; reset(); }
    /**
     * Drops only the mask and coverage; tracking, geometry and template stay intact.
     */
    void clearMask() { resultMask = null; coverage = 0f; }
}

/*
 * Holds eight face-shape sliders in the range 0 to 100 and turns them into strengths. CHIN,
 * DISTANCE, MOUTH and FOREHEAD are signed and centred on 50, mapping to -1..1; the other sliders
 * rest at 0.
 */
package com.fennonex.beauty.core;

public final class ShapeSettings {
    public static final int THIN = 0;
    public static final int EYE = 1;
    public static final int JAW = 2;
    public static final int CHIN = 3;
    public static final int NOSE = 4;
    public static final int DISTANCE = 5;
    public static final int MOUTH = 6;
    public static final int FOREHEAD = 7;

    public static final String[] TITLES = {"瘦脸", "大眼", "下颌", "下巴", "瘦鼻", "眼距", "嘴形", "额头"};
    public static final String[] HINTS = {
            "逐步收紧轮廓；高强度变化更明显，边缘和异常轮廓会减弱",
            "放大双眼；闭眼或关键点异常时减弱",
            "收紧下颌两侧；建议从低强度开始",
            "向左缩短，向右拉长；中间保持原状",
            "轻柔收窄鼻翼；侧脸减弱",
            "向左靠近，向右分开；中间保持原状",
            "向左收窄，向右加宽；中间保持原状",
            "向左压低，向右拉高；中间保持原状"
    };
    public static final String[] DETAIL_KEYS = {"jaw_slim", "chin_length", "nose_slim", "eye_distance", "mouth_width", "forehead_height"};

    /**
     * Initial values kept whenever the constructor rejects its input, including the null passed by
     * defaults().
     */
    private final int[] values = {40, 10, 15, 50, 15, 50, 50, 50};

    public ShapeSettings(int[] values) {
        // Accepts 2, 7 or 8 values; shorter arrays get neutral values for the missing slots, so a
        // 7-value array gets FOREHEAD = 50. Any value outside 0..100 stops the constructor
        // silently, leaving every initial value unchanged.
        if (values == null || (values.length != 2 && values.length != 7 && values.length != this.values.length)) return;
        for (int value : values) {
            if (value < 0 || value > 100) return;
        }
        System.arraycopy(values, 0, this.values, 0, values.length);
        for (int i = values.length; i < this.values.length; i++) {
            this.values[i] = neutral(i);
        }
    }

    public static ShapeSettings defaults() {
        return new ShapeSettings(null);
    }

    public static int neutral(int index) {
        return signed(index) ? 50 : 0;
    }

    public static boolean signed(int index) {
        return index == CHIN || index == DISTANCE || index == MOUTH || index == FOREHEAD;
    }

    public int[] copy() {
        return values.clone();
    }

    /**
     * True when any slider from JAW onward is off its neutral point; THIN and EYE are left to
     * needsFace.
     */
    public boolean needsDetails() {
        for (int i = JAW; i < values.length; i++) {
            if (values[i] != neutral(i)) return true;
        }
        return false;
    }

    public boolean needsFace() {
        return values[THIN] > 0 || values[EYE] > 0 || needsDetails();
    }

    /**
     * THIN delegates to FaceShapeWeights, and EYE scales linearly so 100 gives 0.24. Signed
     * sliders give (v - 50) / 50, so 75 gives 0.5 and 25 gives -0.5; the rest give v / 100.
     */
    public float strength(int index) {
        if (index == THIN) return FaceShapeWeights.strength(values[index]);
        if (index == EYE) return values[index] * 0.0024f;
        return signed(index) ? (values[index] - 50f) / 50f : values[index] / 100f;
    }

}

/*
 * Validated holder for thirteen skin sliders, each 0 to 100. It also reports which kinds of
 * processing the current values call for, and converts sliders into 0..1 strengths or a
 * temperature value.
 */
package com.fennonex.beauty.core;

public final class SkinSettings {
    public static final int SMOOTH = 0;
    public static final int WHITE = 1;
    public static final int ROSY = 2;
    public static final int CLARITY = 3;
    public static final int SHARPEN = 4;
    public static final int CONTOUR = 5;
    public static final int EYES = 6;
    public static final int TEETH = 7;
    public static final int CIRCLES = 8;
    public static final int FOLDS = 9;
    public static final int BALANCE = 10;
    public static final int SHADOWS = 11;
    public static final int HIGHLIGHTS = 12;

    public static final String[] TITLES = {
            "磨皮", "美白", "红润", "清晰", "锐化", "五官立体", "亮眼", "美牙", "黑眼圈", "法令纹",
            "白平衡", "暗部提亮", "高光压制"
    };
    public static final String[] HINTS = {
            "修饰人脸肤色与纹理",
            "全画面提亮，背景与衣物也会变亮",
            "为整张脸的皮肤添加均匀自然的红润",
            "增强较大范围的明暗层次",
            "增强细节边缘，强度过高可能放大噪点",
            "以鼻梁和双颊的局部光影增强立体感",
            "轻提亮眼部浅色区域，闭眼时跳过",
            "轻提亮口腔内浅色区域，闭嘴时跳过",
            "根据周围肤色淡化眼下阴影，无法完全消除",
            "淡化鼻翼至嘴角的局部阴影，无法完全消除",
            "向左偏冷、向右偏暖，中间为原色温",
            "轻提亮脸部皮肤暗处，强度过高可能显出噪点",
            "压低脸部皮肤的高亮区域；无法恢复已过曝的细节"
    };

    private final int[] progress;

    public SkinSettings(int[] progress) {
        // Accepts 11 or 13 values; with 11, SHADOWS and HIGHLIGHTS stay 0 because the new array
        // starts zeroed. The range is checked after copying, and an out-of-range value throws
        // instead of being clamped.
        if (progress == null || (progress.length != 11 && progress.length != TITLES.length)) {
            throw new IllegalArgumentException("美肤参数数量错误");
        }
        this.progress = new int[TITLES.length];
        System.arraycopy(progress, 0, this.progress, 0, progress.length);
        for (int value : this.progress) {
            if (value < 0 || value > 100) throw new IllegalArgumentException("美肤参数超出范围");
        }
    }

    public static SkinSettings defaults() {
        return new SkinSettings(new int[]{58, 30, 15, 15, 10, 15, 10, 0, 15, 20, 50, 0, 0});
    }

    public int[] copy() {
        return progress.clone();
    }

    /**
     * Any face-dependent effect, or a nonzero CLARITY, SHARPEN, SHADOWS or HIGHLIGHTS, calls for
     * enhancement. SMOOTH, WHITE or BALANCE alone never do.
     */
    public boolean needsEnhancement() {
        return needsFace() || progress[SkinSettings.CLARITY] > 0 || progress[SkinSettings.SHARPEN] > 0 || progress[SkinSettings.SHADOWS] > 0 || progress[SkinSettings.HIGHLIGHTS] > 0;
    }

    public boolean needsFace() {
        // Lists only the sliders that apply to parts of the face; SMOOTH, WHITE and the tone
        // sliders do not count here.
        return progress[ROSY] > 0 || progress[CONTOUR] > 0 || progress[EYES] > 0 || progress[TEETH] > 0 || progress[CIRCLES] > 0 || progress[FOLDS] > 0;
    }

    public boolean needsFaceMask() {
        return false;
    }

    /**
     * BALANCE counts only when it leaves its neutral 50, while every other listed slider counts as
     * soon as it is above 0.
     */
    public boolean needsFaceOutlineMask() {
        return progress[ROSY] > 0 || progress[CLARITY] > 0 || progress[SHARPEN] > 0 || progress[CONTOUR] > 0
                || progress[SHADOWS] > 0 || progress[HIGHLIGHTS] > 0 || progress[BALANCE] != 50;
    }

    public int progress(int index) {
        return progress[index];
    }

    /**
     * Linear, so 58 gives 0.58; the index is not range-checked, so a bad index throws
     * ArrayIndexOutOfBoundsException.
     */
    public float strength(int index) {
        return progress[index] / 100f;
    }

    /**
     * Linear map of the BALANCE slider: 0 gives 2000, the neutral 50 gives 5000 and 100 gives
     * 8000.
     */
    public float temperature() {
        return 2000f + progress[BALANCE] * 60f;
    }
}

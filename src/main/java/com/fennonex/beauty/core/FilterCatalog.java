/*
 * Defines the fixed table of filter effects with their parameter ranges, plus Selection, a checked
 * choice of one effect and its values. Parameter maps between a 0..100 slider progress and the
 * real range. Effect groups parameters under a native filter name and produces their initial
 * values. Selection validates its index and every value against EFFECTS when constructed and keeps
 * its own copy of the array. needsParameterUpdate tells a caller whether a changed value must be
 * sent again. Positions in EFFECTS are the indexes used by Selection and by the constants at the
 * end.
 */
package com.fennonex.beauty.core;

import java.util.Arrays;

public final class FilterCatalog {

    public static final class Parameter {
        public final String key;
        public final String title;
        public final float min;
        public final float max;
        public final float initial;
        /**
         * When true, value() rounds the mapped result to a whole number.
         */
        public final boolean integer;

        public Parameter(String key, String title, float min, float max, float initial,
                         boolean integer) {
            this.key = key;
            this.title = title;
            this.min = min;
            this.max = max;
            this.initial = initial;
            this.integer = integer;
        }

        public int progress(float value) {
            // Inverse of value(): brightness has range -1..1, so value 0 gives round(1 * 100 / 2)
            // = 50. Nothing is clamped, so a value outside min..max gives progress outside 0..100.
            return Math.round((value - min) * 100f / (max - min));
        }

        public float value(int progress) {
            // Maps linearly, so temperature 2000..8000 at progress 50 gives 5000. Integer
            // parameters are rounded but not clamped: box blur radius 1..20 at progress 50 is
            // 10.5, which rounds to 11. Float parameters are clamped to min..max.
            float value = min + (max - min) * progress / 100f;
            return integer ? Math.round(value) : Math.max(min, Math.min(max, value));
        }
    }

    public static final class Effect {
        public final String title;
        public final String nativeName;
        public final Parameter[] parameters;

        public Effect(String title, String nativeName, Parameter... parameters) {
            this.title = title;
            this.nativeName = nativeName;
            // Keeps the varargs array as passed; an effect declared with no parameters gets an
            // empty array.
            this.parameters = parameters;
        }

        public float[] defaults() {
            // Holds one initial value per parameter in declaration order, which is the shape
            // Selection requires.
            float[] values = new float[parameters.length];
            for (int index = 0; index < values.length; ++index) {
                values[index] = parameters[index].initial;
            }
            return values;
        }

        @Override
        public String toString() {
            // Returns the display title, so converting an effect to a string shows the title.
            return title;
        }
    }

    public static final class Selection {
        public final int index;
        public final float[] values;

        public Selection(int index, float[] values) {
            // The index is checked before EFFECTS[index] is read, then the value count must match
            // that effect's parameter count exactly.
            if (index < 0 || index >= EFFECTS.length || values.length != EFFECTS[index].parameters.length)
                throw new IllegalArgumentException("滤镜参数不匹配");
            this.index = index;
            // Cloned so that writes to the caller's array after construction do not reach this
            // selection.
            this.values = values.clone();
            for (int i = 0; i < this.values.length; ++i) {
                Parameter parameter = EFFECTS[index].parameters[i];
                // Each value must be finite and lie within its parameter's min..max; nothing is
                // clamped, so brightness 1.5 throws.
                if (Float.isNaN(this.values[i]) || Float.isInfinite(this.values[i])
                        || this.values[i] < parameter.min || this.values[i] > parameter.max)
                    throw new IllegalArgumentException("滤镜参数超出范围");
            }
        }

        public boolean sameValues(Selection other) {
            // Returns false for null; otherwise the effect indexes must match and the values must
            // be equal element by element.
            return other != null && index == other.index && Arrays.equals(values, other.values);
        }

        public boolean needsParameterUpdate(Selection previous, int changedValueIndex) {
            // A missing previous selection or a different effect always needs a full update.
            // changedValueIndex must be a valid index into values.
            if (previous == null || index != previous.index) return true;
            // For Gaussian blur, sigma is slot 0 and is compared after rounding. Moving sigma from
            // 1.2 to 1.4 stays at 1 and returns false, while 1.4 to 1.6 goes from 1 to 2 and
            // returns true. A radius change also returns true when the rounded sigma differs.
            if ("GaussianBlurFilter".equals(EFFECTS[index].nativeName)) {
                boolean samplingChanged = Math.round(values[0]) != Math.round(previous.values[0]);
                if ("sigma".equals(EFFECTS[index].parameters[changedValueIndex].key))
                    return samplingChanged;
                if ("radius".equals(EFFECTS[index].parameters[changedValueIndex].key))
                    return samplingChanged
                            || Float.compare(values[changedValueIndex], previous.values[changedValueIndex]) != 0;
            }
            // Every other effect or key needs an update only when the changed value differs;
            // Float.compare also treats 0.0 and -0.0 as different.
            return Float.compare(values[changedValueIndex], previous.values[changedValueIndex]) != 0;
        }
    }

    /**
     * Builds new Parameter objects on each call, so the two sphere effects get equal but separate
     * arrays.
     */
    private static Parameter[] sphere() {
        return new Parameter[] {
                new Parameter("positionX", "中心横向位置", 0, 1, 0.5f, false),
                new Parameter("positionY", "中心纵向位置", 0, 1, 0.5f, false),
                new Parameter("radius", "范围", 0.01f, 1, 0.250f, false),
                new Parameter("refractiveIndex", "折射强度", 0.1f, 2, 0.71f, false)};
    }

    /**
     * Order matters, because Selection indexes and the constants below are positions in this
     * array. Index 0 has a null native name and no parameters, so it accepts only an empty values
     * array.
     */
    public static final Effect[] EFFECTS = new Effect[] {
            new Effect("无附加滤镜", null),
            new Effect("亮度", "BrightnessFilter",
                    new Parameter("brightness_factor", "亮度", -1, 1, 0, false)),
            new Effect("对比度", "ContrastFilter",
                    new Parameter("contrast", "对比度", 0, 4, 1, false)),
            new Effect("曝光", "ExposureFilter",
                    new Parameter("exposure", "曝光", -0.3f, 0.3f, 0, false)),
            new Effect("黑白", "GrayscaleFilter"),
            new Effect("饱和度", "SaturationFilter",
                    new Parameter("saturation", "饱和度", 0, 2, 1, false)),
            new Effect("RGB 调色", "RGBFilter",
                    new Parameter("redAdjustment", "红色", 0, 2, 1, false),
                    new Parameter("greenAdjustment", "绿色", 0, 2, 1, false),
                    new Parameter("blueAdjustment", "蓝色", 0, 2, 1, false)),
            new Effect("色相", "HueFilter", new Parameter("hueAdjustment", "色相角度", 0, 360, 0, false)),
            new Effect("白平衡", "WhiteBalanceFilter",
                    new Parameter("temperature", "色温", 2000, 8000, 5000, false),
                    new Parameter("tint", "色调", -100, 100, 0, false)),
            new Effect("反色", "ColorInvertFilter"),
            new Effect("方框模糊", "BoxBlurFilter", new Parameter("radius", "模糊半径", 1, 20, 4, true)),
            new Effect("高斯模糊", "GaussianBlurFilter",
                    new Parameter("sigma", "模糊程度", 1, 4, 1, false),
                    new Parameter("radius", "模糊半径", 1, 8, 3, true)),
            new Effect("保边模糊", "BilateralFilter",
                    new Parameter("texelSpacingMultiplier", "采样间距", 0.1f, 5, 2.5f, false),
                    new Parameter("distanceNormalizationFactor", "保边程度", 2, 16, 10, false)),
            new Effect("柔化模糊", "IOSBlurFilter",
                    new Parameter("blurSigma", "模糊程度", 1, 10, 3, false),
                    new Parameter("saturation", "饱和度", 0, 2, 0.8f, false),
                    new Parameter("rangeReductionFactor", "亮度压缩", 0, 1, 0.6f, false),
                    new Parameter("downSampling", "采样倍率", 1, 8, 4, false)),
            new Effect("Sobel 边缘", "SobelEdgeDetectionFilter",
                    new Parameter("edgeStrength", "边缘强度", 0, 4, 1, false)),
            new Effect("Canny 边缘", "CannyEdgeDetectionFilter"), new Effect("方向边缘", "DirectionalSobelEdgeDetectionFilter"),
            new Effect("卡通", "ToonFilter", new Parameter("threshold", "边缘阈值", 0, 1, 0.2f, false),
                    new Parameter("quantizationLevels", "颜色层次", 1, 20, 10, false)),
            new Effect("柔化卡通", "SmoothToonFilter",
                    new Parameter("blurRadius", "模糊半径", 1, 12, 2, false),
                    new Parameter("toonThreshold", "边缘阈值", 0, 1, 0.2f, false),
                    new Parameter("toonQuantizationLevels", "颜色层次", 1, 20, 10, false)),
            new Effect("色阶海报", "PosterizeFilter", new Parameter("colorLevels", "颜色层次", 1, 256, 10, true)),
            new Effect("像素化", "PixellationFilter", new Parameter("pixelSize", "像素块大小", 0.002f, 0.3f, 0.03f, false)),
            new Effect("素描", "SketchFilter", new Parameter("edgeStrength", "线条强度", 0, 4, 1, false)),
            new Effect("交叉线条", "CrosshatchFilter",
                    new Parameter("crossHatchSpacing", "线条间距", 0.005f, 0.1f, 0.03f, false),
                    new Parameter("lineWidth", "线条宽度", 0.001f, 0.01f, 0.003f, false)),
            new Effect("半调色", "HalftoneFilter", new Parameter("pixelSize", "网点大小", 0.002f, 0.05f, 0.01f, false)),
            new Effect("玻璃球", "GlassSphereFilter", sphere()),
            new Effect("球面折射", "SphereRefractionFilter", sphere()),
            new Effect("浮雕", "EmbossFilter", new Parameter("intensity", "浮雕强度", 0, 4, 1, false)),
            new Effect("亮度范围压缩", "LuminanceRangeFilter",
                    new Parameter("rangeReductionFactor", "压缩程度", 0, 1, 0.6f, false)),
            new Effect("柔白", "PortraitSoftWhiteFilter", new Parameter("strength", "滤镜强度", 0, 1, 0, false)),
            new Effect("奶油", "PortraitCreamFilter", new Parameter("strength", "滤镜强度", 0, 1, 0, false)),
            new Effect("氧气", "PortraitOxygenFilter", new Parameter("strength", "滤镜强度", 0, 1, 0, false)),
            new Effect("桔梗", "PortraitBellflowerFilter", new Parameter("strength", "滤镜强度", 0, 1, 0, false)),
            new Effect("洛丽塔", "PortraitLolitaFilter", new Parameter("strength", "滤镜强度", 0, 1, 0, false))};
    /**
     * These are the indexes of the five portrait entries at the end of EFFECTS. Inserting or
     * removing any earlier entry shifts them.
     */
    public static final int SOFT_WHITE = 28, CREAM = 29, OXYGEN = 30, BELLFLOWER = 31, LOLITA = 32;
}

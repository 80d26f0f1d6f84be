/*
 * Holds the settings an engine applies: an enabled flag, skin and shape slider sets, lip and blush
 * strengths, and a filter selection. Instances come only from Builder, which starts from defaults
 * or, through toBuilder, from an existing config. Each setter validates or clamps its input, and
 * build copies the builder's fields. The per-slider setters replace the whole SkinSettings or
 * ShapeSettings object instead of writing into it.
 */
package com.fennonex.beauty.core;

/**
 * 不可变的对外配置对象。
 */
public final class BeautyConfig {
    private final boolean enabled;
    private final SkinSettings skin;
    private final ShapeSettings shape;
    private final float lip;
    private final float blush;
    private final FilterCatalog.Selection filter;

    /**
     * Copies the field references at build time; later setter calls only reassign builder fields,
     * so they never change a built config.
     */
    private BeautyConfig(Builder builder) {
        this.enabled = builder.enabled;
        this.skin = builder.skin;
        this.shape = builder.shape;
        this.lip = builder.lip;
        this.blush = builder.blush;
        this.filter = builder.filter;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gives enabled true, default skin and shape, zero lip and blush, and filter index 0 with no
     * values.
     */
    public static BeautyConfig defaults() {
        return builder().build();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the skin sliders, each in 0..100.
     */
    public SkinSettings getSkin() {
        return skin;
    }

    /**
     * Returns the shape sliders, each in 0..100.
     */
    public ShapeSettings getShape() {
        return shape;
    }

    public float getLip() {
        return lip;
    }

    public float getBlush() {
        return blush;
    }

    public FilterCatalog.Selection getFilter() {
        return filter;
    }

    /**
     * 创建一个携带当前配置的 Builder，便于调用方微调单个滤镜参数。
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private boolean enabled = true;
        private SkinSettings skin = SkinSettings.defaults();
        private ShapeSettings shape = ShapeSettings.defaults();
        private float lip = 0f;
        private float blush = 0f;
        /**
         * Index 0 of FilterCatalog.EFFECTS has no parameters, so an empty array passes Selection's
         * count check.
         */
        private FilterCatalog.Selection filter = new FilterCatalog.Selection(0, new float[0]);

        public Builder() {
        }

        /**
         * Starts from an existing config's values; toBuilder uses this constructor.
         */
        private Builder(BeautyConfig config) {
            this.enabled = config.enabled;
            this.skin = config.skin;
            this.shape = config.shape;
            this.lip = config.lip;
            this.blush = config.blush;
            this.filter = config.filter;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder skin(SkinSettings skin) {
            if (skin == null) {
                throw new IllegalArgumentException("SkinSettings cannot be null");
            }
            this.skin = skin;
            return this;
        }

        public Builder skinControl(int index, int progress) {
            // Works on the array from copy() and builds a new SkinSettings, checking the index
            // against that array's length; the stored value is clamped, so progress 150 stores 100
            // and -5 stores 0.
            int[] values = this.skin.copy();
            if (index < 0 || index >= values.length) {
                throw new IllegalArgumentException("Invalid skin control index: " + index);
            }
            values[index] = clampProgress(progress);
            this.skin = new SkinSettings(values);
            return this;
        }

        public Builder smoothness(int progress) {
            // Smoothness is skin slot 0 and whiteness is slot 1; any other slot goes through
            // skinControl directly.
            return skinControl(0, progress);
        }

        public Builder whiteness(int progress) {
            return skinControl(1, progress);
        }

        public Builder shape(ShapeSettings shape) {
            if (shape == null) {
                throw new IllegalArgumentException("ShapeSettings cannot be null");
            }
            this.shape = shape;
            return this;
        }

        public Builder shapeControl(int index, int progress) {
            // Same pattern as skinControl: copy, bounds-check, clamp to 0..100, then build a new
            // ShapeSettings.
            int[] values = this.shape.copy();
            if (index < 0 || index >= values.length) {
                throw new IllegalArgumentException("Invalid shape control index: " + index);
            }
            values[index] = clampProgress(progress);
            this.shape = new ShapeSettings(values);
            return this;
        }

        public Builder lip(float lip) {
            // Non-finite input becomes 0 and anything else clamps to 0..1, so 1.4 stores 1 and NaN
            // stores 0.
            this.lip = clampUnit(lip);
            return this;
        }

        public Builder blush(float blush) {
            this.blush = clampUnit(blush);
            return this;
        }

        public Builder filter(FilterCatalog.Selection filter) {
            if (filter == null) {
                throw new IllegalArgumentException("Filter selection cannot be null");
            }
            this.filter = filter;
            return this;
        }

        /**
         * Selection's constructor throws IllegalArgumentException for a bad effect index, a wrong
         * value count or an out-of-range value; unlike lip and blush, values here are not clamped.
         */
        public Builder filter(int effect, float... values) {
            this.filter = new FilterCatalog.Selection(effect, values);
            return this;
        }

        public BeautyConfig build() {
            return new BeautyConfig(this);
        }

        private static float clampUnit(float value) {
            // Checked first because Math.max and Math.min return NaN when given NaN, which would
            // slip past the clamp.
            if (!Float.isFinite(value)) {
                return 0f;
            }
            return Math.max(0f, Math.min(1f, value));
        }

        private static int clampProgress(int progress) {
            return Math.max(0, Math.min(100, progress));
        }
    }
}

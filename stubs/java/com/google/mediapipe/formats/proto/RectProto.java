/* Stand-in for MediaPipe's RectProto (MediaPipe is native code and not served): a normalized rect as
   a plain Java value. */
package com.google.mediapipe.formats.proto;

import java.io.Serializable;

public final class RectProto {
    private RectProto() {
    }

    /**
     * Values set through the builder can't be read back, as this stub has no getters, unlike the
     * generated MediaPipe message, which has one for each field.
     */
    public static final class NormalizedRect implements Serializable {
        private float xCenter;
        private float yCenter;
        private float width;
        private float height;
        private float rotation;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final NormalizedRect value = new NormalizedRect();

            public Builder setXCenter(float x) {
                value.xCenter = x;
                return this;
            }

            public Builder setYCenter(float y) {
                value.yCenter = y;
                return this;
            }

            public Builder setWidth(float width) {
                value.width = width;
                return this;
            }

            public Builder setHeight(float height) {
                value.height = height;
                return this;
            }

            public Builder setRotation(float rotation) {
                value.rotation = rotation;
                return this;
            }

            public NormalizedRect build() {
                NormalizedRect rect = new NormalizedRect();
                rect.xCenter = value.xCenter;
                rect.yCenter = value.yCenter;
                rect.width = value.width;
                rect.height = value.height;
                rect.rotation = value.rotation;
                return rect;
            }
        }
    }
}

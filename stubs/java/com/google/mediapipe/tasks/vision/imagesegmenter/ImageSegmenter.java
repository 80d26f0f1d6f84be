/* Stand-in for MediaPipe's ImageSegmenter options (MediaPipe is native code and not served): the
   options go into the graph config as one typed extension. */
package com.google.mediapipe.tasks.vision.imagesegmenter;

import com.google.mediapipe.proto.CalculatorProto;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.io.Serializable;

public final class ImageSegmenter {
    private ImageSegmenter() {
    }

    public static final class ImageSegmenterOptions implements Serializable {
        private static final CalculatorProto.Extension<ImageSegmenterOptions> EXT =
                new CalculatorProto.Extension<>("mediapipe.tasks.vision.image_segmenter.ImageSegmenterGraphOptions.ext");
        private BaseOptions baseOptions;
        private RunningMode runningMode = RunningMode.IMAGE;
        private boolean outputConfidenceMasks = true;
        private boolean outputCategoryMask;

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Stores this options object itself as the extension value, rather than building a
         * graph-options proto from the base options and other fields as MediaPipe does.
         */
        public CalculatorProto.CalculatorOptions convertToCalculatorOptionsProto() {
            return CalculatorProto.CalculatorOptions.newBuilder().setExtension(EXT, this).build();
        }

        public static final class Builder {
            private final ImageSegmenterOptions value = new ImageSegmenterOptions();

            public Builder setBaseOptions(BaseOptions options) {
                value.baseOptions = options;
                return this;
            }

            public Builder setRunningMode(RunningMode mode) {
                value.runningMode = mode;
                return this;
            }

            public Builder setOutputConfidenceMasks(boolean output) {
                value.outputConfidenceMasks = output;
                return this;
            }

            public Builder setOutputCategoryMask(boolean output) {
                value.outputCategoryMask = output;
                return this;
            }

            public ImageSegmenterOptions build() {
                ImageSegmenterOptions options = new ImageSegmenterOptions();
                options.baseOptions = value.baseOptions;
                options.runningMode = value.runningMode;
                options.outputConfidenceMasks = value.outputConfidenceMasks;
                options.outputCategoryMask = value.outputCategoryMask;
                return options;
            }
        }
    }
}

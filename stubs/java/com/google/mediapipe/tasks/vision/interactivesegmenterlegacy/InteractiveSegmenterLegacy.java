/* Stand-in for MediaPipe's InteractiveSegmenterLegacy (MediaPipe is native code and not served):
   the options type that its AutoValue class implements. */
package com.google.mediapipe.tasks.vision.interactivesegmenterlegacy;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;
import com.google.mediapipe.tasks.vision.imagesegmenter.ImageSegmenterResult;

import java.util.Optional;

public final class InteractiveSegmenterLegacy {
    private InteractiveSegmenterLegacy() {
    }

    public abstract static class InteractiveSegmenterLegacyOptions {
        abstract BaseOptions baseOptions();

        abstract boolean outputConfidenceMasks();

        abstract boolean outputCategoryMask();

        abstract Optional<OutputHandler.ResultListener<ImageSegmenterResult, MPImage>> resultListener();

        abstract Optional<ErrorListener> errorListener();

        public abstract static class Builder {
            public abstract Builder setBaseOptions(BaseOptions baseOptions);

            public abstract Builder setOutputConfidenceMasks(boolean outputConfidenceMasks);

            public abstract Builder setOutputCategoryMask(boolean outputCategoryMask);

            public abstract Builder setResultListener(
                    OutputHandler.ResultListener<ImageSegmenterResult, MPImage> resultListener);

            public abstract Builder setErrorListener(ErrorListener errorListener);

            abstract InteractiveSegmenterLegacyOptions autoBuild();
        }
    }
}

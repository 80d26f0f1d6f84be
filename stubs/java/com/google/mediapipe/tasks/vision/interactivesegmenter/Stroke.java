/* Stand-in for MediaPipe's Stroke (MediaPipe is native code and not served): the value type that
   AutoValue_Stroke implements. */
package com.google.mediapipe.tasks.vision.interactivesegmenter;

import com.google.common.collect.ImmutableList;
import com.google.mediapipe.tasks.components.containers.NormalizedKeypoint;

import java.util.List;

public abstract class Stroke {
    public enum BrushMode {
    }

    public abstract BrushMode brushMode();

    public abstract ImmutableList<NormalizedKeypoint> points();

    public abstract boolean completed();

    public abstract static class Builder {
        public abstract Builder setBrushMode(BrushMode brushMode);

        public abstract Builder setPoints(List<NormalizedKeypoint> points);

        public abstract Builder setCompleted(boolean completed);

        public abstract Stroke build();
    }
}

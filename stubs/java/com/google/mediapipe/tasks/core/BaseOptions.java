/* Stand-in for MediaPipe's BaseOptions (MediaPipe is native code and not served): the model asset
   and delegate of a task. */
package com.google.mediapipe.tasks.core;

import java.io.Serializable;

/**
 * Nothing set here can be read back, as this stub has no accessors; MediaPipe's BaseOptions
 * exposes the model asset path and delegate.
 */
public final class BaseOptions implements Serializable {
    private String modelAssetPath;
    private Delegate delegate = Delegate.CPU;

    private BaseOptions() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final BaseOptions value = new BaseOptions();

        public Builder setModelAssetPath(String path) {
            value.modelAssetPath = path;
            return this;
        }

        public Builder setDelegate(Delegate delegate) {
            value.delegate = delegate;
            return this;
        }

        public BaseOptions build() {
            BaseOptions options = new BaseOptions();
            options.modelAssetPath = value.modelAssetPath;
            options.delegate = value.delegate;
            return options;
        }
    }
}

/* Stand-in for MediaPipe's InferenceCalculatorProto (MediaPipe is native code and not served): the
   inference calculator's options as plain Java values. */
package com.google.mediapipe.calculator.proto;

import com.google.mediapipe.proto.CalculatorProto;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.Serializable;

/**
 * Holds only a model path, with no setter for it, and a GPU delegate whose cache path, model dir,
 * token and cache behaviour can be set but not read back, unlike the generated MediaPipe message,
 * which has a getter for every field.
 */
public final class InferenceCalculatorProto {
    private InferenceCalculatorProto() {
    }

    /** Extensions here are typed values and need no registry. */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class InferenceCalculatorOptions implements Serializable {
        public static final CalculatorProto.Extension<InferenceCalculatorOptions> ext =
                new CalculatorProto.Extension<>("mediapipe.InferenceCalculatorOptions.ext");
        private String modelPath;
        private Delegate delegate;

        public boolean hasModelPath() {
            return modelPath != null;
        }

        public String getModelPath() {
            return modelPath == null ? "" : modelPath;
        }

        public boolean hasDelegate() {
            return delegate != null;
        }

        public Delegate getDelegate() {
            return delegate == null ? new Delegate() : delegate;
        }

        public Builder toBuilder() {
            Builder builder = new Builder();
            builder.value.modelPath = modelPath;
            builder.value.delegate = delegate;
            return builder;
        }

        public static final class Builder {
            private final InferenceCalculatorOptions value = new InferenceCalculatorOptions();

            public Builder setDelegate(Delegate.Builder delegate) {
                value.delegate = delegate.build();
                return this;
            }

            public InferenceCalculatorOptions build() {
                return value.toBuilder().value;
            }
        }

        public static final class Delegate implements Serializable {
            private Gpu gpu;

            public boolean hasGpu() {
                return gpu != null;
            }

            public Gpu getGpu() {
                return gpu == null ? new Gpu() : gpu;
            }

            public Builder toBuilder() {
                Builder builder = new Builder();
                builder.value.gpu = gpu;
                return builder;
            }

            public static final class Builder {
                private final Delegate value = new Delegate();

                public Builder setGpu(Gpu gpu) {
                    value.gpu = gpu;
                    return this;
                }

                /**
                 * Package-private here, while generated protobuf builders have a public build().
                 */
                Delegate build() {
                    return value.toBuilder().value;
                }
            }

            public static final class Gpu implements Serializable {
                public enum CacheWritingBehavior { TRY_WRITE }

                private boolean useAdvancedGpuApi;
                private String cachedKernelPath;
                private String serializedModelDir;
                private String modelToken;
                private CacheWritingBehavior cacheWritingBehavior;

                /**
                 * Always false in this stub, since no builder sets the flag; the generated message
                 * returns whatever value was set.
                 */
                public boolean getUseAdvancedGpuApi() {
                    return useAdvancedGpuApi;
                }

                public Builder toBuilder() {
                    Builder builder = new Builder();
                    builder.value.copyFrom(this);
                    return builder;
                }

                private void copyFrom(Gpu other) {
                    useAdvancedGpuApi = other.useAdvancedGpuApi;
                    cachedKernelPath = other.cachedKernelPath;
                    serializedModelDir = other.serializedModelDir;
                    modelToken = other.modelToken;
                    cacheWritingBehavior = other.cacheWritingBehavior;
                }

                public static final class Builder {
                    private final Gpu value = new Gpu();

                    public Builder setCachedKernelPath(String path) {
                        value.cachedKernelPath = path;
                        return this;
                    }

                    public Builder setSerializedModelDir(String dir) {
                        value.serializedModelDir = dir;
                        return this;
                    }

                    public Builder setModelToken(String token) {
                        value.modelToken = token;
                        return this;
                    }

                    public Builder setCacheWritingBehavior(CacheWritingBehavior behavior) {
                        value.cacheWritingBehavior = behavior;
                        return this;
                    }

                    public Gpu build() {
                        return value.toBuilder().value;
                    }
                }
            }
        }
    }
}

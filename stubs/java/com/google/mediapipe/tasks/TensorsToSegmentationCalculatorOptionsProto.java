/* Stand-in for MediaPipe's TensorsToSegmentationCalculatorOptionsProto (MediaPipe is native code and
   not served): the segmentation calculator's options as plain Java values. */
package com.google.mediapipe.tasks;

import com.google.mediapipe.proto.CalculatorProto;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TensorsToSegmentationCalculatorOptionsProto {
    private TensorsToSegmentationCalculatorOptionsProto() {
    }

    /** Extensions here are typed values and need no registry. */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class TensorsToSegmentationCalculatorOptions implements Serializable {
        public static final CalculatorProto.Extension<TensorsToSegmentationCalculatorOptions> ext =
                new CalculatorProto.Extension<>("mediapipe.tasks.TensorsToSegmentationCalculatorOptions.ext");
        /**
         * No builder method adds label items, so this map stays empty in this stub: the count is 0
         * and every getLabelItemsOrThrow throws, while the generated message holds whatever labels
         * the config gives.
         */
        private final Map<Integer, LabelItems> labelItems = new HashMap<>();
        private ConfidenceMaskOptions confidenceMaskOptions;

        public int getLabelItemsCount() {
            return labelItems.size();
        }

        public boolean containsLabelItems(int key) {
            return labelItems.containsKey(key);
        }

        public LabelItems getLabelItemsOrThrow(int key) {
            LabelItems items = labelItems.get(key);
            if (items == null) {
                throw new IllegalArgumentException("No label " + key);
            }
            return items;
        }

        public Builder toBuilder() {
            Builder builder = new Builder();
            builder.value.labelItems.putAll(labelItems);
            builder.value.confidenceMaskOptions = confidenceMaskOptions;
            return builder;
        }

        public static final class Builder {
            private final TensorsToSegmentationCalculatorOptions value = new TensorsToSegmentationCalculatorOptions();

            public Builder setConfidenceMaskOptions(ConfidenceMaskOptions.Builder options) {
                // Takes the builder's live value, not a copy, so later calls on that builder still
                // change these options; a generated protobuf builder builds a snapshot at this
                // point.
                value.confidenceMaskOptions = options.value;
                return this;
            }

            public TensorsToSegmentationCalculatorOptions build() {
                return value.toBuilder().value;
            }
        }

        public static final class LabelItems implements Serializable {
            private String name = "";

            public String getName() {
                return name;
            }
        }

        public static final class ConfidenceMaskOptions implements Serializable {
            public enum OutputFormat { OUTPUT_FORMAT_UINT8 }

            private final List<Integer> outputChannels = new ArrayList<>();
            private boolean pack4;
            private OutputFormat outputFormat;

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private final ConfidenceMaskOptions value = new ConfidenceMaskOptions();

                public Builder addOutputChannels(int channel) {
                    value.outputChannels.add(channel);
                    return this;
                }

                public Builder setPack4(boolean pack4) {
                    value.pack4 = pack4;
                    return this;
                }

                public Builder setOutputFormat(OutputFormat format) {
                    value.outputFormat = format;
                    return this;
                }
            }
        }
    }
}

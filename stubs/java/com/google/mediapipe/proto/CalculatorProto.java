/* Stand-in for MediaPipe's CalculatorProto (MediaPipe is native code and not served): graph configs
   as plain Java values with typed option extensions; the binary form is Java serialization, which
   the Graph stand-in reads back. */
package com.google.mediapipe.proto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A graph config keeps only its nodes and graph input and output streams, with no getters for
 * those streams; each node keeps just its calculator, streams and options, whereas the generated
 * MediaPipe messages carry many more fields and accessors.
 */
public final class CalculatorProto {
    private CalculatorProto() {
    }

    /** An options extension, found by its name. */
    public static final class Extension<T> implements Serializable {
        final String name;

        public Extension(String name) {
            this.name = name;
        }
    }

    public static final class CalculatorOptions implements Serializable {
        private final Map<String, Object> extensions = new HashMap<>();

        public static Builder newBuilder() {
            return new Builder(new CalculatorOptions());
        }

        public boolean hasExtension(Extension<?> extension) {
            return extensions.containsKey(extension.name);
        }

        /**
         * An extension that was never set gives null here, while protobuf's getExtension gives the
         * extension's default value.
         */
        @SuppressWarnings("unchecked")
        public <T> T getExtension(Extension<T> extension) {
            return (T) extensions.get(extension.name);
        }

        public Builder toBuilder() {
            return new Builder(copy());
        }

        CalculatorOptions copy() {
            CalculatorOptions copy = new CalculatorOptions();
            copy.extensions.putAll(extensions);
            return copy;
        }

        public static final class Builder {
            private final CalculatorOptions value;

            Builder(CalculatorOptions value) {
                this.value = value;
            }

            public <T> Builder setExtension(Extension<T> extension, T option) {
                value.extensions.put(extension.name, option);
                return this;
            }

            public CalculatorOptions build() {
                return value.copy();
            }
        }
    }

    public static final class CalculatorGraphConfig implements Serializable {
        private final List<Node> node = new ArrayList<>();
        private final List<String> inputStream = new ArrayList<>();
        private final List<String> outputStream = new ArrayList<>();

        public static Builder newBuilder() {
            return new Builder(new CalculatorGraphConfig());
        }

        /**
         * Bad bytes throw the unchecked IllegalArgumentException here, where protobuf's parseFrom
         * throws the checked InvalidProtocolBufferException.
         */
        public static CalculatorGraphConfig parseFrom(byte[] data) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
                return (CalculatorGraphConfig) in.readObject();
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                throw new IllegalArgumentException("Not a graph config", e);
            }
        }

        public int getNodeCount() {
            return node.size();
        }

        public Node getNode(int index) {
            return node.get(index);
        }

        public List<Node> getNodeList() {
            return Collections.unmodifiableList(node);
        }

        public Builder toBuilder() {
            return new Builder(copy());
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(this);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }

        private CalculatorGraphConfig copy() {
            CalculatorGraphConfig copy = new CalculatorGraphConfig();
            copy.node.addAll(node);
            copy.inputStream.addAll(inputStream);
            copy.outputStream.addAll(outputStream);
            return copy;
        }

        public static final class Builder {
            private final CalculatorGraphConfig value;

            Builder(CalculatorGraphConfig value) {
                this.value = value;
            }

            public Builder setNode(int index, Node.Builder node) {
                value.node.set(index, node.build());
                return this;
            }

            public Builder addNode(Node node) {
                value.node.add(node);
                return this;
            }

            public Builder clearNode() {
                value.node.clear();
                return this;
            }

            public Builder addAllInputStream(Iterable<String> streams) {
                for (String stream : streams) {
                    value.inputStream.add(stream);
                }
                return this;
            }

            public Builder addOutputStream(String stream) {
                value.outputStream.add(stream);
                return this;
            }

            public Builder addAllOutputStream(Iterable<String> streams) {
                for (String stream : streams) {
                    value.outputStream.add(stream);
                }
                return this;
            }

            public Builder clearOutputStream() {
                value.outputStream.clear();
                return this;
            }

            public CalculatorGraphConfig build() {
                return value.copy();
            }
        }

        public static final class Node implements Serializable {
            private String calculator = "";
            private final List<String> inputStream = new ArrayList<>();
            private final List<String> outputStream = new ArrayList<>();
            private CalculatorOptions options = new CalculatorOptions();

            public static Builder newBuilder() {
                return new Builder(new Node());
            }

            public String getCalculator() {
                return calculator;
            }

            public List<String> getInputStreamList() {
                return Collections.unmodifiableList(inputStream);
            }

            public List<String> getOutputStreamList() {
                return Collections.unmodifiableList(outputStream);
            }

            public CalculatorOptions getOptions() {
                return options;
            }

            public Builder toBuilder() {
                return new Builder(copy());
            }

            private Node copy() {
                Node copy = new Node();
                copy.calculator = calculator;
                copy.inputStream.addAll(inputStream);
                copy.outputStream.addAll(outputStream);
                copy.options = options;
                return copy;
            }

            public static final class Builder {
                private final Node value;

                Builder(Node value) {
                    this.value = value;
                }

                public Builder setCalculator(String calculator) {
                    value.calculator = calculator;
                    return this;
                }

                public Builder addInputStream(String stream) {
                    value.inputStream.add(stream);
                    return this;
                }

                public Builder addOutputStream(String stream) {
                    value.outputStream.add(stream);
                    return this;
                }

                public Builder clearOutputStream() {
                    value.outputStream.clear();
                    return this;
                }

                public Builder setOptions(CalculatorOptions options) {
                    value.options = options;
                    return this;
                }

                public Builder setOptions(CalculatorOptions.Builder options) {
                    return setOptions(options.build());
                }

                public Node build() {
                    return value.copy();
                }
            }
        }
    }
}

/* Stand-in for MediaPipe's Graph (MediaPipe is native code and not served): it loads and hands back
   configs, but has no calculators to run, so starting a graph fails. */
package com.google.mediapipe.framework;

import com.google.mediapipe.proto.CalculatorProto.CalculatorGraphConfig;
import com.google.protobuf.ExtensionRegistryLite;

import java.util.List;

public class Graph {
    private CalculatorGraphConfig config = CalculatorGraphConfig.newBuilder().build();

    public interface PacketListCallback {
        void process(List<Packet> packets);
    }

    public void loadBinaryGraph(byte[] data) {
        config = CalculatorGraphConfig.parseFrom(data);
    }

    /** Subgraphs stay as loaded: expanding them needs MediaPipe's native registry. */
    public CalculatorGraphConfig getCalculatorGraphConfig(ExtensionRegistryLite registry) {
        return config;
    }

    public void addMultiStreamCallback(List<String> streamNames, PacketListCallback callback) {
    }

    public void startRunningGraph() {
        throw new IllegalStateException("MediaPipe calculators are native and can't run in this JVM");
    }

    public void addPacketToInputStream(String stream, Packet packet, long timestamp) {
        throw new IllegalStateException("Graph is not running");
    }

    public void waitUntilGraphIdle() {
    }

    public void closeAllPacketSources() {
    }

    public void waitUntilGraphDone() {
    }

    public void tearDown() {
    }
}

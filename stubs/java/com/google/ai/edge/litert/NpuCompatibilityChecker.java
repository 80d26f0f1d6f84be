/* Stand-in for LiteRT's NpuCompatibilityChecker (LiteRT's runtime is native and can't load in a
   JVM): no NPU is supported here. */
package com.google.ai.edge.litert;

public final class NpuCompatibilityChecker {
    public static final Companion Companion = new Companion();

    private NpuCompatibilityChecker() {
    }

    public boolean isDeviceSupported() {
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public NpuCompatibilityChecker getQualcomm() {
            return new NpuCompatibilityChecker();
        }
    }
}

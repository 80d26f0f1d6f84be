/* Stand-in for LiteRT's Environment (LiteRT's runtime is native and can't load in a JVM): only the
   CPU is available. */
package com.google.ai.edge.litert;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public final class Environment implements AutoCloseable {
    public enum Option {
        CompilerPluginLibraryDir, DispatchLibraryDir
    }

    private Environment() {
    }

    public static Environment create() {
        return new Environment();
    }

    public static Environment create(Map<Option, Object> options) {
        return new Environment();
    }

    public Set<Accelerator> getAvailableAccelerators() {
        return EnumSet.of(Accelerator.CPU);
    }

    @Override
    public void close() {
    }
}

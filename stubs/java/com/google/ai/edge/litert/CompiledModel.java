/* Stand-in for LiteRT's CompiledModel (LiteRT's runtime is native and can't load in a JVM): it reads
   the model, then reports that no runtime can compile it here. */
package com.google.ai.edge.litert;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class CompiledModel implements AutoCloseable {
    /**
     * Even when the asset opens, this stub throws instead of returning a model; LiteRT compiles
     * the model and returns a runnable CompiledModel.
     */
    public static CompiledModel create(AssetManager assets, String path, Options options, Environment environment)
            throws LiteRtException {
        try (InputStream ignored = assets.open(path)) {
            return refuse(path);
        } catch (IOException e) {
            throw new LiteRtException("Model asset unavailable: " + path);
        }
    }

    public static CompiledModel create(String path, Options options, Environment environment) throws LiteRtException {
        if (!new File(path).isFile()) {
            throw new LiteRtException("Model file unavailable: " + path);
        }
        return refuse(path);
    }

    private static CompiledModel refuse(String path) throws LiteRtException {
        throw new LiteRtException("No LiteRT runtime to compile " + path);
    }

    public abstract List<TensorBuffer> createInputBuffers() throws LiteRtException;

    public abstract List<TensorBuffer> createOutputBuffers() throws LiteRtException;

    public abstract void run(List<TensorBuffer> inputs, List<TensorBuffer> outputs) throws LiteRtException;

    @Override
    public abstract void close();

    public static final class Options {
        /**
         * The accelerators are ignored here; LiteRT uses them to choose the hardware the model
         * runs on.
         */
        public Options(Accelerator... accelerators) {
        }

        public void setQualcommOptions(QualcommOptions options) {
        }

        public void setGpuOptions(GpuOptions options) {
        }
    }

    public static final class QualcommOptions {
        public enum LogLevel { WARN }

        public enum HtpPerformanceMode { SUSTAINED_HIGH_PERFORMANCE }

        public QualcommOptions(LogLevel logLevel, Object a, Object b, Object c, Object d, Object e, Object f,
                               HtpPerformanceMode mode, Object g, Object h, Object i, Object j, Object k, Object l) {
        }
    }

    public static final class GpuOptions {
        public GpuOptions(Object a, Object b, Object c, Object d, Object e, Object f, String cacheDir,
                          String modelToken, Boolean serializeProgramCache, Object g, Object h, Object i,
                          Object j, Object k, Object l) {
        }
    }
}

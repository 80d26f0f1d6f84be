/*
 * Prepares an on-disk GPU cache for one model under the app's code cache directory and wires it
 * into either a MediaPipe graph or LiteRT compiled-model options. create and createSelfie hash a
 * device and app identity string together with the model bytes into a key, make a directory for
 * that key, take a non-blocking lock on a file inside it and check that the directory is writable.
 * Any failure gives a disabled instance whose cacheDir is null. configureGraph or createOptions
 * then points the native cache at the directory and sets configured, which gates reporting,
 * invalidation and cleanup. The lock stays held until close, so the owner must close the instance
 * to release it.
 */
package com.fennonex.beauty.core;

import android.content.Context;
import android.os.Build;

import com.google.ai.edge.litert.Accelerator;
import com.google.ai.edge.litert.CompiledModel;
import com.google.mediapipe.calculator.proto.InferenceCalculatorProto;
import com.google.mediapipe.proto.CalculatorProto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * GPU kernel/program cache in the app's private code cache directory, guarded by a file lock.
 * Existing cache files are not treated as proof of a native cache hit.
 */
final class GpuKernelCache implements AutoCloseable {
    /**
     * Compatibility part of the identity used by create. Changing it changes every key, which
     * moves the cache to new directories.
     */
    private static final String DEFAULT_TAG = "mp-1.1.1-rgba8-face3-body2-cache-v1";
    private final CoreDiagnostics.DiagnosticsLogger logger;
    private final File cacheDir;
    private final String cacheKey;
    /**
     * lockFile and fileLock are non-null only between a successful lock in createInternal and
     * close.
     */
    private RandomAccessFile lockFile;
    private FileLock fileLock;
    /**
     * kernelFile and serializedFile are set only by configureGraph. describeSizes and invalidate
     * read them.
     */
    private File kernelFile;
    private File serializedFile;
    /**
     * Set once native caching is pointed at cacheDir. reportInitialized, invalidate and
     * cleanupStaleFiles do nothing while it is false.
     */
    private boolean configured;

    private GpuKernelCache(CoreDiagnostics.DiagnosticsLogger logger, File cacheDir, String cacheKey) {
        this.logger = logger;
        this.cacheDir = cacheDir;
        this.cacheKey = cacheKey;
    }

    /**
     * A disabled instance has a null cacheDir and an empty key. configureGraph returns the graph
     * unchanged, createOptions returns plain GPU options and close has nothing to release.
     */
    private static GpuKernelCache createDisabled(CoreDiagnostics.DiagnosticsLogger logger) {
        return new GpuKernelCache(logger, null, "");
    }

    /** SHA-256 over the compatibility tag, a zero separator and the model bytes, as "skin_" plus hex. */
    static String computeCacheKey(InputStream modelBytes, String compatibilityTag) throws IOException {
        // The caller owns and closes the stream, which is read to its end in 32 KiB chunks. The
        // key is always 69 chars: the prefix plus 64 lowercase hex digits from the 32-byte digest.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(compatibilityTag.getBytes(StandardCharsets.UTF_8));
            digest.update((byte) 0);
            byte[] buffer = new byte[32 * 1024];
            int count;
            while ((count = modelBytes.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            StringBuilder key = new StringBuilder("skin_");
            for (byte value : digest.digest()) {
                key.append(Character.forDigit((value >>> 4) & 0x0f, 16));
                key.append(Character.forDigit(value & 0x0f, 16));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException error) {
            throw new IllegalStateException(error);
        }
    }

    static GpuKernelCache create(Context context, boolean highResolution, String assetName,
                                 CoreDiagnostics.DiagnosticsLogger logger) {
        return createInternal(context, highResolution, assetName, logger, DEFAULT_TAG);
    }

    private static GpuKernelCache createInternal(Context context, boolean highResolution, String assetName,
                                                 CoreDiagnostics.DiagnosticsLogger logger, String compatibilityTag) {
        GpuKernelCache cache = null;
        try {
            // A change in tag, mode, OS build, hardware, ABI list or app update time gives a
            // different key and directory, so a cache written under one build is not reused under
            // another.
            String identity = compatibilityTag
                    + "\n" + (highResolution ? "VIDEO" : "IMAGE")
                    + "\n" + Build.FINGERPRINT
                    + "\n" + Build.HARDWARE
                    + "\n" + Arrays.toString(Build.SUPPORTED_ABIS)
                    + "\n" + context.getPackageManager().getPackageInfo(
                            context.getPackageName(), 0).lastUpdateTime;
            String cacheKey;
            try (InputStream asset = ModelLoader.openModelStream(context, assetName)) {
                cacheKey = computeCacheKey(asset, identity);
            }
            File root = context.getCodeCacheDir();
            // A null code cache directory becomes an IOException, which the outer catch turns into
            // a disabled cache.
            if (root == null) {
                throw new IOException("Code cache directory unavailable");
            }
            File namespace = new File(root, "beauty-skin-gpu-v1");
            File cacheDir = new File(namespace, cacheKey);
            // An existing directory is reused as is. Otherwise mkdirs must create it together with
            // its parents.
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                throw new IOException("Cannot create skin GPU cache directory");
            }
            cache = new GpuKernelCache(logger, cacheDir, cacheKey);
            cache.lockFile = new RandomAccessFile(
                    new File(cacheDir, ".init.lock"), "rw");
            // tryLock does not block. It returns null when another process holds the lock, handled
            // just below. It throws OverlappingFileLockException when this process already holds
            // it, which the outer catch turns into a disabled cache.
            cache.fileLock = cache.lockFile.getChannel().tryLock();
            if (cache.fileLock == null) {
                logger.log("Skin GPU cache disabled: busy; initialize without cache");
                // Closing releases the lock file handle before a separate disabled instance is
                // returned, so this instance goes no further.
                cache.close();
                return createDisabled(logger);
            }
            // Writing one byte to a temp file proves the directory is writable before native code
            // is told to use it. The probe is deleted on both paths, and a failed delete is only
            // logged.
            File probeFile = File.createTempFile(".probe-", ".tmp", cacheDir);
            try {
                try (FileOutputStream probe = new FileOutputStream(probeFile)) {
                    probe.write(1);
                }
            } catch (Throwable error) {
                if (!probeFile.delete()) {
                    logger.log("Skin GPU cache probe cleanup failed");
                }
                throw error;
            }
            if (!probeFile.delete()) {
                logger.log("Skin GPU cache probe cleanup failed");
            }
            logger.log("Skin GPU cache prepared key=" + cacheKey + " storage=privateCodeCache");
            return cache;
        } catch (Exception error) {
            // Any failure closes the partly built instance, releasing its lock and handle.
            // Initialization then falls back to a disabled cache instead of failing.
            if (cache != null) cache.close();
            logger.logError("Skin GPU cache disabled; initialize without cache", error);
            return createDisabled(logger);
        }
    }

    static GpuKernelCache createSelfie(Context context, String assetName,
                                       CoreDiagnostics.DiagnosticsLogger logger) {
        // The selfie variant always uses the VIDEO identity and its own compatibility tag, so its
        // keys differ from those of create for the same model.
        return createInternal(context, true, assetName, logger, "litert-2.3.0-selfie-face3-body2-default-v1");
    }

    CalculatorProto.CalculatorGraphConfig configureGraph(CalculatorProto.CalculatorGraphConfig graphConfig) {
        if (cacheDir == null) return graphConfig;
        // Looks for exactly one InferenceCalculator node whose GPU delegate uses the advanced GPU
        // API. Zero or several such nodes leave the graph untouched and configured false.
        int targetIndex = -1;
        for (int i = 0; i < graphConfig.getNodeCount(); i++) {
            CalculatorProto.CalculatorGraphConfig.Node node = graphConfig.getNode(i);
            if (!node.getCalculator().startsWith("InferenceCalculator")
                    || !node.getOptions().hasExtension(
                    InferenceCalculatorProto.InferenceCalculatorOptions.ext)) {
                continue;
            }
            InferenceCalculatorProto.InferenceCalculatorOptions options = node.getOptions()
                    .getExtension(InferenceCalculatorProto.InferenceCalculatorOptions.ext);
            if (options.hasDelegate() && options.getDelegate().hasGpu()
                    && options.getDelegate().getGpu().getUseAdvancedGpuApi()) {
                if (targetIndex != -1) {
                    logger.log("Skin GPU cache disabled: ambiguous inference nodes");
                    return graphConfig;
                }
                targetIndex = i;
            }
        }
        if (targetIndex == -1) {
            logger.log("Skin GPU cache disabled: compatible GPU inference node absent");
            return graphConfig;
        }

        CalculatorProto.CalculatorGraphConfig.Node original = graphConfig.getNode(targetIndex);
        InferenceCalculatorProto.InferenceCalculatorOptions options = original.getOptions()
                .getExtension(InferenceCalculatorProto.InferenceCalculatorOptions.ext);
        // Protobuf messages are immutable, so the GPU delegate, the options, the node and the
        // graph are each rebuilt through builders. The caller must use the returned config.
        InferenceCalculatorProto.InferenceCalculatorOptions.Delegate.Gpu gpu = options
                .getDelegate().getGpu().toBuilder()
                .setCachedKernelPath(cacheDir.getAbsolutePath())
                .setSerializedModelDir(cacheDir.getAbsolutePath())
                .setModelToken(cacheKey)
                .setCacheWritingBehavior(InferenceCalculatorProto.InferenceCalculatorOptions
                        .Delegate.Gpu.CacheWritingBehavior.TRY_WRITE)
                .build();
        InferenceCalculatorProto.InferenceCalculatorOptions updatedOptions = options.toBuilder()
                .setDelegate(options.getDelegate().toBuilder().setGpu(gpu))
                .build();
        graphConfig = graphConfig.toBuilder()
                .setNode(targetIndex, original.toBuilder()
                        .setOptions(original.getOptions().toBuilder()
                                .setExtension(
                                        InferenceCalculatorProto.InferenceCalculatorOptions.ext,
                                        updatedOptions)))
                .build();
        // These are the paths this class checks for sizes and invalidation. The kernel file is the
        // model file name plus .ker, or the key when the node has no model path; the serialized
        // file is named by the key. For example, a model path of models/skin.tflite gives
        // skin.tflite.ker.
        String modelName = options.hasModelPath()
                ? new File(options.getModelPath()).getName() : cacheKey;
        kernelFile = new File(cacheDir, modelName + ".ker");
        serializedFile = new File(cacheDir, cacheKey);
        configured = true;
        logger.log("Skin GPU cache configured calculator=" + original.getCalculator()
                + " write=TRY_WRITE " + describeSizes()
                + "; existing files are candidates, not proof of a native cache hit");
        return graphConfig;
    }

    @Override
    public void close() {
        // Releases the lock first, then closes the file, and only logs a failure of either. The
        // finally block clears both fields, so a second close does nothing.
        try {
            if (fileLock != null) fileLock.release();
        } catch (IOException error) {
            logger.logError("Skin GPU cache lock release failed", error);
        } finally {
            fileLock = null;
            try {
                if (lockFile != null) lockFile.close();
            } catch (IOException error) {
                logger.logError("Skin GPU cache file close failed", error);
            }
            lockFile = null;
        }
    }

    void reportInitialized() {
        if (!configured) return;
        // Reports file sizes only; whether native code actually read the cache cannot be seen from
        // here.
        logger.log("Skin GPU cache initialization completed " + describeSizes()
                + " nativeHit=not_observable");
    }

    void invalidate() {
        if (!configured) return;
        try {
            // A missing file counts as removed, so the log reports false only for a file that
            // exists and could not be deleted.
            boolean kernelDeleted = !kernelFile.exists() || kernelFile.delete();
            boolean modelDeleted = !serializedFile.exists() || serializedFile.delete();
            logger.log("Skin GPU cache invalidated kernelRemoved=" + kernelDeleted
                    + " modelRemoved=" + modelDeleted);
        } catch (SecurityException error) {
            logger.logError("Skin GPU cache invalidation unavailable", error);
        }
    }

    /** Best-effort deletion of files in the cache directory named with the cache key and an underscore. */
    void cleanupStaleFiles() {
        if (!configured || cacheDir == null) return;
        try {
            File[] files = cacheDir.listFiles();
            // listFiles returns null when the directory is gone or unreadable, and cleanup then
            // ends silently.
            if (files == null) return;
            String prefix = cacheKey + "_";
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith(prefix) && !file.delete()) {
                    logger.log("Selfie LiteRT cache cleanup failed: " + file.getName());
                }
            }
        } catch (SecurityException error) {
            logger.logError("Selfie LiteRT cache cleanup unavailable", error);
        }
    }

    boolean isConfigured() { return configured; }

    CompiledModel.Options createOptions() {
        // Always requests the GPU accelerator. For an enabled cache it passes the cache directory,
        // the key and true to the GpuOptions constructor, leaves every other argument null, and
        // marks the cache configured.
        CompiledModel.Options options = new CompiledModel.Options(Accelerator.GPU);
        if (cacheDir != null) {
            options.setGpuOptions(new CompiledModel.GpuOptions(
                    null, null, null, null, null, null,
                    cacheDir.getAbsolutePath(), cacheKey, true,
                    null, null, null, null, null, null));
            configured = true;
            logger.log("Selfie LiteRT GPU program cache configured key=" + cacheKey);
        }
        return options;
    }

    private String describeSizes() {
        try {
            // A missing file reports 0 bytes, and a SecurityException gives a fixed placeholder
            // instead of sizes.
            long kernelBytes = kernelFile.isFile() ? kernelFile.length() : 0;
            long modelBytes = serializedFile.isFile() ? serializedFile.length() : 0;
            return "kernelBytes=" + kernelBytes + " serializedBytes=" + modelBytes;
        } catch (SecurityException error) {
            return "cacheStats=unavailable";
        }
    }
}

/*
 * Supplies LiteRT models and model streams either straight from APK assets or, for the three
 * packed paths in baseModels, from a file rebuilt by replaying a copy/literal patch over a
 * memory-mapped base asset. Both createCompiledModel and openModelStream send packed paths through
 * rebuildModel. That method reuses a cached file named after the header's output digest when its
 * size matches. Otherwise it removes outdated cache files, rebuilds into a temporary file, and
 * renames it into place. The base is checked against the header's base digest before any op runs,
 * and the output length and digest are checked afterwards.
 */
package com.fennonex.beauty.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.google.ai.edge.litert.CompiledModel;
import com.google.ai.edge.litert.Environment;
import com.google.ai.edge.litert.LiteRtException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Model loader. Some models are stored as patches against a base model
 *  asset and are rebuilt into app-private storage on first use; the rebuilt
 *  file is verified against the SHA-256 digest in the patch header. */
final class ModelLoader {
    /**
     * Subdirectory of the no-backup files dir; deleteStaleModels deletes any file in it that is
     * not a current rebuilt model.
     */
    private static final String cacheDirName = "beauty-models";

    /** packed model path -> base model asset its patch applies to. */
    private static final Map<String, String> baseModels = new HashMap<>();

    static {
        // Two packed models share one base. A changed base asset fails the base-digest check in
        // applyPatch rather than producing a wrong model.
        baseModels.put("retouch/abpn_generator_256.tflite",
                "retouch/abpn_generator_128.tflite");
        baseModels.put("retouch/abpn_generator_96.tflite",
                "retouch/abpn_generator_128.tflite");
        baseModels.put("mediapipe/selfie_gpu_256.tflite",
                "mediapipe/selfie_multiclass_256x256.tflite");
    }

    private ModelLoader() {
    }

    /**
     * True only for keys of baseModels; every other path is read from assets unchanged.
     */
    static boolean isPacked(String path) {
        return baseModels.containsKey(path);
    }

    /** Compile a model from the assets, or for a packed model from its
     *  rebuilt file in app-private storage. */
    static CompiledModel createCompiledModel(
            Context context, String path, CompiledModel.Options options,
            Environment environment) throws LiteRtException {
        if (!isPacked(path)) {
            return CompiledModel.create(context.getAssets(), path, options, environment);
        }
        String modelPath;
        // rebuildModel's IOException is wrapped unchecked, because this method declares only
        // LiteRtException.
        try {
            modelPath = rebuildModel(context, path);
        } catch (IOException e) {
            throw new IllegalStateException("Model rebuild failed: " + path, e);
        }
        return CompiledModel.create(modelPath, options, environment);
    }

    /** Rebuild (or fetch from cache) a packed model and return the path of
     *  the rebuilt file, named after its SHA-256 digest. */
    static synchronized String rebuildModel(Context context, String path)
            throws IOException {
        String base = baseModels.get(path);
        if (base == null) {
            throw new IllegalArgumentException("Not a packed model: " + path);
        }
        // The whole patch is held in memory; the header is parsed from it, and the ops are later
        // read from the same array.
        byte[] patch = readAllBytes(context.getAssets().open(path + ".bpatch"));
        PatchHeader header = new PatchHeader(patch);
        File dir = new File(context.getNoBackupFilesDir(), cacheDirName);
        // The name comes from the expected output digest, so a changed patch maps to a new file
        // and the old file becomes stale.
        File cache = new File(dir, toHex(header.outputDigest) + ".tflite");
        // A cache hit needs only an existing file of the header's size; its contents are not
        // rehashed here.
        if (cache.isFile() && cache.length() == header.outputSize) {
            return cache.getAbsolutePath();
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // Also removes leftover ".tflite.tmp" files, since only final names are kept.
        deleteStaleModels(context, dir);
        // Output goes to a temporary name, so the final name appears only after applyPatch has
        // verified it.
        File partial = new File(dir, cache.getName() + ".tmp");
        try {
            applyPatch(context, base, patch, header, partial);
            if (!partial.renameTo(cache)) {
                throw new IOException("Cannot rename " + partial);
            }
        } finally {
            // Removes the temporary file after any failure; after a successful rename it no longer
            // exists.
            if (partial.exists() && !partial.delete()) {
                partial.deleteOnExit();
            }
        }
        return cache.getAbsolutePath();
    }

    /** Open a model as an InputStream. Packed models are rebuilt to the app
     *  cache and opened as files. */
    static InputStream openModelStream(Context context, String path)
            throws IOException {
        if (isPacked(path)) {
            // The caller owns and must close the returned FileInputStream.
            return new FileInputStream(rebuildModel(context, path));
        }
        return context.getAssets().open(path);
    }

    private static void applyPatch(Context context, String base, byte[] patch,
                                   PatchHeader header, File outFile)
            throws IOException {
        // Updated with every byte written and compared with the header digest at the end.
        MessageDigest digest = newSha256Digest();
        ByteBuffer baseBytes = mapAsset(context, base);
        // Hashing a duplicate leaves the shared buffer's position untouched for the copy ops.
        if (!Arrays.equals(sha256(baseBytes.duplicate()), header.baseDigest)) {
            throw new IOException("Base model does not match patch: " + base);
        }
        // Summed as a long because the header size is an unsigned 32-bit value.
        long totalOut = 0;
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            DataInputStream in = new DataInputStream(
                    new ByteArrayInputStream(patch, PatchHeader.HEADER_SIZE,
                            patch.length - PatchHeader.HEADER_SIZE));
            byte[] scratch = new byte[64 * 1024];
            int ops = header.opCount;
            // Runs exactly opCount ops; a patch that ends early throws EOFException from the
            // DataInputStream reads.
            while (ops-- > 0) {
                int type = in.readUnsignedByte();
                if (type == 0) { // copy from base
                    // Copy op: a type byte, then a big-endian offset and length. The check uses
                    // limit - length, so offset + length cannot overflow. For example, with limit
                    // 100, offset 90 and length 20, 90 > 80 is rejected.
                    int offset = in.readInt();
                    int length = in.readInt();
                    if (offset < 0 || length < 0
                            || offset > baseBytes.limit() - length) {
                        throw new IOException("Bad model patch copy");
                    }
                    // Each copy gets its own duplicate, so one op's position does not affect the
                    // next.
                    ByteBuffer src = baseBytes.duplicate();
                    src.position(offset);
                    while (length > 0) {
                        int n = Math.min(length, scratch.length);
                        src.get(scratch, 0, n);
                        out.write(scratch, 0, n);
                        digest.update(scratch, 0, n);
                        length -= n;
                        totalOut += n;
                    }
                } else if (type == 1) { // inline literal
                    // The length is checked against the remaining patch bytes before allocation,
                    // so a bad length cannot request a huge array.
                    int length = in.readInt();
                    if (length < 0 || length > in.available()) {
                        throw new IOException("Bad model patch literal");
                    }
                    byte[] literal = new byte[length];
                    in.readFully(literal);
                    out.write(literal);
                    digest.update(literal);
                    totalOut += length;
                } else {
                    throw new IOException("Bad model patch op " + type);
                }
            }
            // Every patch byte must be consumed by the ops.
            if (in.available() != 0) {
                throw new IOException("Trailing model patch bytes");
            }
            // Flushes the file to storage before rebuildModel renames it.
            out.getFD().sync();
        }
        // Verification runs after the stream closes; a mismatch throws, and rebuildModel's finally
        // deletes the temporary file.
        if (totalOut != header.outputSize
                || !Arrays.equals(digest.digest(), header.outputDigest)) {
            throw new IOException("Rebuilt model failed verification: "
                    + outFile.getName());
        }
    }

    /**
     * Closes the given stream whether reading succeeds or fails.
     */
    private static byte[] readAllBytes(InputStream in) throws IOException {
        try (InputStream inputStream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    /** Remove rebuilt models whose patch was removed or changed. */
    private static void deleteStaleModels(Context context, File dir)
            throws IOException {
        // Collects the expected file names from every packed model's current patch, reading only
        // the header bytes.
        Set<String> current = new HashSet<>();
        for (String model : baseModels.keySet()) {
            // A patch missing from the assets is skipped, so any rebuilt file for it is deleted
            // below.
            try (InputStream in = context.getAssets().open(model + ".bpatch")) {
                byte[] headerBytes = new byte[PatchHeader.HEADER_SIZE];
                new DataInputStream(in).readFully(headerBytes);
                current.add(toHex(new PatchHeader(headerBytes).outputDigest)
                        + ".tflite");
            } catch (FileNotFoundException ignored) {
            }
        }
        // listFiles returns null if the directory cannot be read; nothing is deleted then.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!current.contains(file.getName())) {
                // The delete result is ignored; a file left behind is tried again on the next
                // call.
                file.delete();
            }
        }
    }

    /**
     * Lowercase hex, two digits per byte, high nibble first; for example, byte 0xA3 gives "a3".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder s = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            s.append(Character.forDigit((b >> 4) & 0xF, 16));
            s.append(Character.forDigit(b & 0xF, 16));
        }
        return s.toString();
    }

    /** Map an asset read-only through its file descriptor; if Android cannot
     *  provide a file descriptor, read the asset into memory instead. */
    private static ByteBuffer mapAsset(Context context, String path)
            throws IOException {
        // openFd throws FileNotFoundException for compressed assets, which are then read whole
        // onto the heap. A mapping stays valid after its channel closes.
        try (AssetFileDescriptor file = context.getAssets().openFd(path);
             FileInputStream in = file.createInputStream()) {
            return in.getChannel().map(FileChannel.MapMode.READ_ONLY,
                    file.getStartOffset(), file.getLength());
        } catch (FileNotFoundException e) {
            return ByteBuffer.wrap(readAllBytes(context.getAssets().open(path)));
        }
    }

    /**
     * Hashes from the buffer's position to its limit and consumes the buffer.
     */
    private static byte[] sha256(ByteBuffer data) {
        MessageDigest digest = newSha256Digest();
        digest.update(data);
        return digest.digest();
    }

    /**
     * Every Java platform must provide SHA-256, so a failure is rethrown unchecked.
     */
    private static MessageDigest newSha256Digest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Patch header: magic | out_size | out_sha256 | base_sha256 | op_count. */
    private static final class PatchHeader {
        /**
         * 76 bytes: 4 magic, 4 size, two 32-byte digests, and a 4-byte op count, all big-endian.
         */
        static final int HEADER_SIZE = 4 + 4 + 32 + 32 + 4;
        final long outputSize;
        final byte[] outputDigest = new byte[32];
        final byte[] baseDigest = new byte[32];
        final int opCount;

        PatchHeader(byte[] patch) throws IOException {
            // The length check comes first, so short arrays are rejected before any byte is read.
            if (patch.length < HEADER_SIZE
                    || patch[0] != 'B' || patch[1] != 'P'
                    || patch[2] != 'T' || patch[3] != '1') {
                throw new IOException("Not a model patch");
            }
            ByteBuffer header = ByteBuffer.wrap(patch);
            header.position(4);
            // Masked to an unsigned value; for example, bytes FF FF FF FF give 4294967295 instead
            // of -1.
            outputSize = header.getInt() & 0xFFFFFFFFL;
            header.get(outputDigest);
            header.get(baseDigest);
            opCount = header.getInt();
            // Zero ops is allowed and yields an empty output, which must still match the size and
            // digest.
            if (opCount < 0) {
                throw new IOException("Bad model patch");
            }
        }
    }
}

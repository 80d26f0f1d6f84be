/*
 * Reads float output from a LiteRT TensorBuffer through a native method and formats a timing log
 * from a stats array that the native side fills. The status is fixed once at class load from
 * defaultStatus, which returns "disabled". Because of that, newStats returns null unless the
 * status is "ready". The calls run in order: get a stats array from newStats, pass it to
 * readFloats, then give the same array to formatLog.
 */
package com.fennonex.beauty.core;

import com.google.ai.edge.litert.LiteRtException;
import com.google.ai.edge.litert.TensorBuffer;

import java.util.Arrays;

final class AbpnNativeReadProbe {
    private static final String status;
    /**
     * Must cover indices 0 through 19, all of which formatLog reads.
     */
    private static final int statsSize = 20;

    static {
        status = defaultStatus();
    }

    private static native float[] nativeRead(long bufferHandle, long[] stats) throws LiteRtException;

    private static String defaultStatus() {
        return "disabled";
    }

    static String getStatus() {
        return status;
    }

    static long[] newStats() {
        if (!"ready".equals(status)) {
            return null;
        }
        long[] stats = new long[statsSize];
        // Each slot starts at -1 so that slots the native side leaves unset show as -1 in the log;
        // nanosToMillis turns negative durations into -1.0.
        Arrays.fill(stats, -1L);
        return stats;
    }

    // Falls back to the regular buffer read when the native read yields nothing.
    static float[] readFloats(TensorBuffer outputBuffer, long[] stats) throws LiteRtException {
        // Passes the buffer's native handle together with the stats array, so the same array later
        // given to formatLog reflects this read.
        float[] values = nativeRead(outputBuffer.getHandle$third_party_odml_litert_litert_kotlin_litert_api_for_maven(), stats);
        return values != null ? values : outputBuffer.readFloat();
    }

    static String formatLog(long sampleNs, long[] stats) {
        return "ABPN native read sampleNs=" + sampleNs
                + " layout=1"
                + " status=" + stats[0]
                + " bufferType=" + stats[1]
                + " eventType=" + stats[2]
                + " hasEvent=" + stats[3]
                + " preWaitPerformed=" + stats[4]
                + " setupMs=" + nanosToMillis(stats[5])
                + " metadataMs=" + nanosToMillis(stats[6])
                + " eventWaitMs=" + nanosToMillis(stats[7])
                + " lockReadMs=" + nanosToMillis(stats[8])
                + " arrayAllocMs=" + nanosToMillis(stats[9])
                + " arrayCopyMs=" + nanosToMillis(stats[10])
                + " unlockMs=" + nanosToMillis(stats[11])
                + " nativeTotalMs=" + nanosToMillis(stats[12])
                + " eventWaitCpuMs=" + nanosToMillis(stats[13])
                + " lockReadCpuMs=" + nanosToMillis(stats[14])
                + " arrayAllocCpuMs=" + nanosToMillis(stats[15])
                + " arrayCopyCpuMs=" + nanosToMillis(stats[16])
                + " unlockCpuMs=" + nanosToMillis(stats[17])
                + " outputElements=" + stats[18]
                + " unlockStatus=" + stats[19];
    }

    private static double nanosToMillis(long nanos) {
        // Negative input is treated as unmeasured and maps to -1.0; otherwise, for example,
        // 2_500_000 ns gives 2.5 ms.
        return nanos < 0L ? -1.0d : nanos / 1_000_000.0d;
    }
}

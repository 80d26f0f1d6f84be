/*
 * Checks that a diagnostics recorder keeps only the lines logged between start and stop through
 * the current logger. Its snapshot must be complete and carry the readiness marker.
 */
package com.fennonex.beauty.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The recorder's snapshot holds what loggers wrote while it captured. */
public class DiagnosticsTest {

    @Test
    public void snapshotShowsCapturedEvents() {
        // try-with-resources closes the recorder even when an assertion fails.
        try (CoreDiagnostics.DiagnosticsRecorder recorder = new CoreDiagnostics.DiagnosticsRecorder()) {
            recorder.start();
            CoreDiagnostics.DiagnosticsLogger logger = CoreDiagnostics.currentLogger();
            logger.log("MediaPipe delegates: GPU");
            logger.log("MediaPipe frame: 12 ms");
            recorder.stop();
            // Logged after stop, so it must not appear in the snapshot.
            logger.log("after stop");
            CoreDiagnostics.DiagnosticsSnapshot snapshot = recorder.snapshot();
            assertFalse(snapshot.partial);
            assertTrue(snapshot.text.contains("core_diagnostics_ready=true"));
            assertTrue(snapshot.text.contains("MediaPipe frame: 12 ms"));
            assertFalse(snapshot.text.contains("after stop"));
        }
    }
}

/*
 * Collects bounded, in-memory diagnostic text from the core while a recorder is capturing. A
 * DiagnosticsRecorder puts itself in a shared static slot on start and leaves it on stop or close.
 * currentLogger reads that slot and hands out a DiagnosticsLogger tagged with the recorder's
 * generation and a fresh engine id, or the shared no-op logger when nothing is capturing. Loggers
 * push text through record, which stamps each event and stores it in a fixed head buffer followed
 * by a rolling tail. snapshot renders the stored events with counters that show whether the
 * capture is complete.
 */
package com.fennonex.beauty.core;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/** In-memory diagnostics. It stores only formatted text passed in by callers. */
public final class CoreDiagnostics {
    /**
     * Holds the one recorder that accepts events. start sets it, and a start on another recorder
     * displaces this one without stopping it.
     */
    private static final AtomicReference<DiagnosticsRecorder> activeRecorder =
            new AtomicReference<>();
    /**
     * Shared logger with no recorder: isEnabled is false, beginTiming returns 0 and every log call
     * does nothing.
     */
    private static final DiagnosticsLogger noopLogger =
            new DiagnosticsLogger(null, 0, 0, DelegatePrecision.FP32_GPU);

    public enum DelegatePrecision {
        FP32_GPU, FP32_CPU, INT8_CPU, BISENET_GPU
    }

    public static final class DiagnosticsSnapshot {
        public final String text;
        public final boolean partial;
        private DiagnosticsSnapshot(String text, boolean partial) {
            this.text = text;
            this.partial = partial;
        }
    }

    public static final class DiagnosticsRecorder implements AutoCloseable {
        /**
         * The head keeps the earliest events, up to 16,384 chars. After that, the tail keeps the
         * newest events, capped at 49,152 chars and 512 entries, and evicts the oldest first.
         */
        private static final int MAX_HEAD_CHARS = 16_384;
        private static final int MAX_TAIL_CHARS = 49_152;

        private final DelegatePrecision label;
        private final StringBuilder head = new StringBuilder();
        private final ArrayDeque<String> tail = new ArrayDeque<>();
        /**
         * Running length of all strings in tail, updated on every add and eviction so the cap
         * check needs no rescan.
         */
        private int tailChars;
        /**
         * generation rises on each real start. engineId counts loggers handed out by this recorder
         * and is never reset, so ids stay unique across generations.
         */
        private long generation;
        private long engineId;
        private long droppedEvents;
        private long clippedEvents;
        private boolean capturing;
        private boolean closed;
        /**
         * Once set it stays set. After the first event that does not fit, even small later events
         * go to the tail, so the head holds only the earliest run of events.
         */
        private boolean headFull;
        private boolean initializationSeen;
        private boolean timingSeen;

        public DiagnosticsRecorder() {
            this(DelegatePrecision.FP32_GPU);
        }

        public DiagnosticsRecorder(DelegatePrecision label) {
            if (label == null) throw new IllegalArgumentException("Missing diagnostic label");
            this.label = label;
        }

        /**
         * A repeated start while this recorder already owns the slot is ignored. A stopped or
         * displaced recorder takes the slot back and begins a new generation.
         */
        public synchronized void start() {
            if (closed || (capturing && activeRecorder.get() == this)) return;
            generation++;
            capturing = true;
            activeRecorder.set(this);
            appendEvent("[core_capture_start generation=" + generation
                    + " epoch_ms=" + System.currentTimeMillis() + "]");
        }

        /**
         * compareAndSet clears the slot only if this recorder still owns it, so stopping a
         * displaced recorder leaves the newer one active. The stop marker bypasses record, so it
         * is stored even though capturing is already off.
         */
        public synchronized void stop() {
            if (!capturing) return;
            capturing = false;
            activeRecorder.compareAndSet(this, null);
            appendEvent("[core_capture_stop generation=" + generation
                    + " epoch_ms=" + System.currentTimeMillis() + "]");
        }

        @Override
        public synchronized void close() {
            // After close, start returns early and openLogger and record refuse work, but snapshot
            // still reads the stored events.
            stop();
            closed = true;
        }

        public synchronized DiagnosticsSnapshot snapshot() {
            // ready needs both marker kinds seen by record. partial is also true after any clipped
            // or evicted event; for example, a full run with one 3,000-char event reports
            // ready=true and partial=true.
            boolean ready = initializationSeen && timingSeen;
            boolean partial = !ready || droppedEvents > 0 || clippedEvents > 0;
            StringBuilder output = new StringBuilder();
            output.append("core_legacy_diagnostic_label=").append(label)
                    .append('\n');
            output.append("core_capture_state=")
                    .append(closed ? "closed" : capturing && activeRecorder.get() == this
                            ? "capturing" : "stopped").append('\n');
            output.append("core_initialization_seen=").append(initializationSeen)
                    .append('\n');
            output.append("core_timing_seen=").append(timingSeen).append('\n');
            output.append("core_diagnostics_ready=").append(ready).append('\n');
            output.append("core_partial=").append(partial).append('\n');
            output.append("core_dropped_events=").append(droppedEvents).append('\n');
            output.append("core_clipped_events=").append(clippedEvents).append('\n');
            output.append("core_coverage=Java initialization, selected delegates, "
                    + "fallback exceptions and sampled frame stages; native driver logs "
                    + "are supplementary.\n");
            output.append("core_exception_note=Exception summaries are bounded; omitted "
                    + "messages, stacks and causes have explicit markers.\n");
            output.append("core_ready_note=Ready means initialization and a frame sample "
                    + "were captured; inspect engine_id/generation and truncation for "
                    + "each run.\n");
            output.append("\n--- direct core initialization/head ---\n").append(head);
            // Printed between head and tail because evictions only remove events from the start of
            // the tail.
            if (droppedEvents > 0) output.append("\n[older core events truncated]\n");
            if (!tail.isEmpty()) {
                output.append("\n--- direct core recent tail ---\n");
                for (String event : tail) output.append(event);
            }
            return new DiagnosticsSnapshot(output.toString(), partial);
        }

        /**
         * Rechecks the slot under the lock because currentLogger read it without one. Each real
         * logger gets the next engine id; for example, the third logger opened reports
         * engine_id=3.
         */
        private synchronized DiagnosticsLogger openLogger() {
            if (!capturing || closed || activeRecorder.get() != this) {
                return noopLogger;
            }
            engineId++;
            return new DiagnosticsLogger(this, generation, engineId, label);
        }

        /**
         * Drops events from loggers once this recorder stops, closes or is displaced, even if the
         * logger was opened earlier.
         */
        private synchronized void record(
                long eventGeneration,
                long eventEngineId,
                String message) {
            if (!capturing || closed || activeRecorder.get() != this) {
                return;
            }
            // These substrings are the only way the two ready flags get set, so initialization and
            // frame messages must contain them.
            if (message.contains("MediaPipe delegates:")) {
                initializationSeen = true;
            }
            if (message.contains("MediaPipe frame:")) {
                timingSeen = true;
            }
            StringBuilder event = new StringBuilder();
            // engine_generation appears only for a logger opened in an earlier capture. For
            // example, a logger from generation 1 writing during generation 2 adds
            // engine_generation=1.
            event.append("epoch_ms=").append(System.currentTimeMillis())
                    .append(" generation=").append(generation)
                    .append(eventGeneration != generation
                            ? " engine_generation=" + eventGeneration : "")
                    .append(" engine_id=").append(eventEngineId)
                    .append(' ')
                    .append(message);
            appendEvent(event.toString());
        }

        /**
         * Called only from synchronized methods of this recorder, and that lock is what guards
         * head, tail and the counters.
         */
        private void appendEvent(String event) {
            String safeEvent = event;
            // Long events are clipped and counted. A 3,000-char event keeps its first 2,048 chars
            // plus the 18-char marker, which gives a 2,067-char line with the newline.
            if (safeEvent.length() > 2048) {
                safeEvent = safeEvent.substring(0, 2048) + " [event truncated]";
                clippedEvents++;
            }
            String line = safeEvent + '\n';
            if (!headFull && head.length() + line.length() <= MAX_HEAD_CHARS) {
                head.append(line);
                return;
            }
            headFull = true;
            // Evicts from the oldest end until the new line fits both the char cap and the
            // 512-entry cap, counting each eviction as dropped. The non-empty check stops the loop
            // once the tail is empty, and the new line is then added whatever its size.
            while (!tail.isEmpty() && (tailChars + line.length() > MAX_TAIL_CHARS
                    || tail.size() >= 512)) {
                tailChars -= tail.removeFirst().length();
                droppedEvents++;
            }
            tail.addLast(line);
            tailChars += line.length();
        }
    }

    /**
     * Per-engine handle that tags messages with the generation and engine id fixed when it was
     * opened. A null recorder makes it a no-op.
     */
    static final class DiagnosticsLogger {
        private final DiagnosticsRecorder recorder;
        private final long generation;
        private final long engineId;
        private final DelegatePrecision precision;

        DiagnosticsLogger(
                DiagnosticsRecorder recorder,
                long generation,
                long engineId,
                DelegatePrecision precision) {
            this.recorder = recorder;
            this.generation = generation;
            this.engineId = engineId;
            this.precision = precision;
        }

        boolean isEnabled() { return recorder != null; }
        DelegatePrecision getPrecision() { return precision; }
        /**
         * Returns 0 when disabled so that endTiming skips the matching end entry. Otherwise it
         * logs a begin line and returns the start time.
         */
        long beginTiming(String tag) {
            if (recorder == null) return 0;
            log(tag + " begin");
            return System.nanoTime();
        }
        void endTiming(String tag, long startNanos, boolean success) {
            if (startNanos == 0) return;
            // Elapsed time is printed in fractional milliseconds; for example, 12,500,000 ns gives
            // elapsedMs=12.5.
            long elapsed = System.nanoTime() - startNanos;
            log(tag + " end success=" + success + " elapsedMs="
                    + elapsed / 1_000_000.0);
        }
        void log(String message) {
            if (recorder != null) recorder.record(generation, engineId, message);
        }

        /**
         * The tag and the bounded throwable chain become one event, so the whole error is also
         * subject to the 2,048-char clip.
         */
        void logError(String tag, Throwable error) {
            if (recorder == null) return;
            StringBuilder message = new StringBuilder(tag);
            appendThrowable(message, error, "\n", 0);
            log(message.toString());
        }

        /**
         * Appends a throwable, then its first two suppressed throwables, then its cause, each one
         * level deeper. The depth-4 and 1,800-char checks run before each throwable, so a long
         * chain ends in a truncation marker instead of growing without bound.
         */
        private static void appendThrowable(
                StringBuilder message,
                Throwable error,
                String prefix,
                int depth) {
            if (error == null) return;
            if (depth >= 4 || message.length() >= 1800) {
                message.append(" [exception details truncated]");
                return;
            }
            message.append(prefix).append(error.getClass().getName());
            String text = error.getMessage();
            if (text != null) {
                // Each exception message keeps at most 512 chars, with a marker when cut.
                int end = Math.min(text.length(), 512);
                message.append(": ").append(text, 0, end);
            }
            if (text != null && text.length() > 512) {
                message.append(" [exception message truncated]");
            }
            StackTraceElement[] stack = error.getStackTrace();
            int frames = Math.min(stack.length, 4);
            int shown = 0;
            // Prints up to four frames and stops early once the message reaches 1,800 chars. Any
            // frames not printed get the omitted marker below.
            for (; shown < frames && message.length() < 1800; shown++) {
                message.append("\n at ").append(stack[shown]);
            }
            if (stack.length > shown) {
                message.append("\n [remaining stack omitted]");
            }
            Throwable[] suppressed = error.getSuppressed();
            int suppressedCount = Math.min(suppressed.length, 2);
            for (int i = 0; i < suppressedCount; i++) {
                appendThrowable(
                        message, suppressed[i], "\n suppressed: ", depth + 1);
            }
            if (suppressed.length > suppressedCount) {
                message.append("\n [remaining suppressed exceptions omitted]");
            }
            // The cause goes last, after the suppressed throwables. A null cause ends the
            // recursion at the top of the next call.
            appendThrowable(message, error.getCause(), "\n caused by: ", depth + 1);
        }
    }

    private CoreDiagnostics() {}

    /**
     * Returns the no-op logger when no recorder is active. Otherwise openLogger decides, since the
     * recorder may have stopped between this read and the call.
     */
    static DiagnosticsLogger currentLogger() {
        DiagnosticsRecorder recorder = activeRecorder.get();
        return recorder == null ? noopLogger : recorder.openLogger();
    }

}

/*
 * Packages one call to BeautyProcessor.invokeProcess as a Callable, so it can run anywhere a
 * Callable is accepted. The constructor captures every argument in final fields, and call forwards
 * them unchanged, returning the result as a raw Object.
 */
package com.fennonex.beauty.core;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

public final class ProcessTask implements Callable {
    public final BeautyProcessor processor;
    public final int textureId;
    public final BeautyProcessor.PendingFrame pendingFrame;
    public final int width;
    public final int height;
    public final ByteBuffer buffer;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final int targetWidth;
    public final int targetHeight;
    public final BeautyProcessor.ResultCopier resultCopier;

    /**
     * Stores the buffer, frame and copier references as given, so changes made to those objects
     * before call runs are visible to invokeProcess.
     */
    public ProcessTask(BeautyProcessor processor, int textureId, BeautyProcessor.PendingFrame pendingFrame, int width, int height, ByteBuffer buffer, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, int targetWidth, int targetHeight, BeautyProcessor.ResultCopier resultCopier) {
        this.processor = processor;
        this.textureId = textureId;
        this.pendingFrame = pendingFrame;
        this.width = width;
        this.height = height;
        this.buffer = buffer;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.resultCopier = resultCopier;
    }

    @Override
    public final Object call() {
        // Because every field is final, repeated calls pass identical arguments; any unchecked
        // exception from invokeProcess propagates to whoever invokes call.
        return BeautyProcessor.invokeProcess(this.processor, this.textureId, this.pendingFrame, this.width, this.height, this.buffer, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.targetWidth, this.targetHeight, this.resultCopier);
    }
}

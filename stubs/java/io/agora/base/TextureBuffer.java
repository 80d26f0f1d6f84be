/*
 * Stand-in for Agora's io.agora.base.TextureBuffer (native SDK, can't load in a JVM): a GL texture
 * frame with a reference count; the release task runs when the last reference is released.
 */
package io.agora.base;

import android.graphics.Matrix;
import android.os.Handler;

import io.agora.base.internal.video.EglBase;
import io.agora.base.internal.video.YuvConverter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps a texture frame's properties unchanged and counts references starting from one; each
 * buffer made by applyNewI420Handler takes a reference on this buffer and gives it back when its
 * own count reaches zero, so this buffer's release task waits on those buffers too.
 */
public class TextureBuffer implements VideoFrame.TextureBuffer {
    private final EglBase.Context eglBaseContext;
    private final int width;
    private final int height;
    private final Type type;
    private final int textureId;
    private final long fenceObject;
    private final Matrix transformMatrix;
    private final Handler toI420Handler;
    private final YuvConverter yuvConverter;
    private final Runnable releaseCallback;
    private final AtomicInteger refCount = new AtomicInteger(1);

    public TextureBuffer(EglBase.Context eglBaseContext, int width, int height, Type type, int textureId,
                         long fenceObject, Matrix transformMatrix, Handler toI420Handler,
                         YuvConverter yuvConverter, Runnable releaseCallback) {
        this.eglBaseContext = eglBaseContext;
        this.width = width;
        this.height = height;
        this.type = type;
        this.textureId = textureId;
        this.fenceObject = fenceObject;
        this.transformMatrix = transformMatrix;
        this.toI420Handler = toI420Handler;
        this.yuvConverter = yuvConverter;
        this.releaseCallback = releaseCallback;
    }

    public EglBase.Context getEglBaseContext() {
        return eglBaseContext;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public Type getType() {
        return type;
    }

    public int getTextureId() {
        return textureId;
    }

    public long getFenceObject() {
        return fenceObject;
    }

    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    public Handler getToI420Handler() {
        return toI420Handler;
    }

    public YuvConverter getYuvConverter() {
        return yuvConverter;
    }

    public void retain() {
        refCount.incrementAndGet();
    }

    @Override
    public void release() {
        if (refCount.decrementAndGet() == 0 && releaseCallback != null) {
            releaseCallback.run();
        }
    }

    /** The same texture with another I420 thread; holds a reference to this buffer until released. */
    public VideoFrame.Buffer applyNewI420Handler(Handler handler, YuvConverter converter) {
        retain();
        return new TextureBuffer(eglBaseContext, width, height, type, textureId, fenceObject,
                transformMatrix, handler, converter, this::release);
    }
}

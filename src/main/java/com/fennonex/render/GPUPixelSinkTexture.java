/*
 * Wraps a native texture output that another part of the renderer writes into. Callers pull
 * finished frames with takeExported, which copies slot, texture, size and fence out of a reused
 * array into an ExportedTexture. Each ExportedTexture carries a callback that hands its slot back
 * to native code. All handle access is synchronized on this object, and a zero handle turns every
 * call into a no-op.
 */
package com.fennonex.render;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 纹理输出封装。
 *
 * <p>提供主动拉取 exported 纹理的能力。内部通过 slot 标识纹理槽位的所有权；调用方通过
 * {@link #takeExported()} 拉取一次可用帧，使用完毕后须运行
 * {@link ExportedTexture#releaseCallback} 交还所有权以复用纹理槽。
 */
public final class GPUPixelSinkTexture implements GPUPixelSink, AutoCloseable {
  // native 句柄
  private long nativeClassId = 0L;
  // 重用的元数据暂存区，避免每次 JNI 调用创建新数组
  private final long[] metaScratch = new long[5];

  /**
   * native 层 takeExported 返回的元数据。
   */
  public static final class ExportedTexture {
    /** 纹理槽位标识，用于 releaseSlot。 */
    public final int slot;
    /** OpenGL 纹理句柄。 */
    public final int textureId;
    /** 纹理宽度。 */
    public final int width;
    /** 纹理高度。 */
    public final int height;
    /** fence 同步句柄。 */
    public final long fenceSync;
    /** 释放回调，首次运行时通知 native 交还槽位，重复运行无效果。 */
    public final Runnable releaseCallback;

    ExportedTexture(int slot, int textureId, int width, int height,
                    long fenceSync, Runnable releaseCallback) {
      this.slot = slot;
      this.textureId = textureId;
      this.width = width;
      this.height = height;
      this.fenceSync = fenceSync;
      this.releaseCallback = releaseCallback;
    }
  }

  /** 创建纹理输出实例。 */
  public static GPUPixelSinkTexture create() {
    return new GPUPixelSinkTexture();
  }

  private GPUPixelSinkTexture() {
    this.nativeClassId = nativeCreate();
  }

  /**
   * 拉取一次已渲染的 exported 纹理。
   *
   * @return 可用的 ExportedTexture；若当前没有可用帧或已销毁，则返回 null。
   */
  public synchronized ExportedTexture takeExported() {
    if (nativeClassId == 0) {
      return null;
    }
    // metaScratch is shared across calls, so its values are copied into locals before returning;
    // the method lock stops another call from overwriting it partway through.
    if (!nativeTakeExported(nativeClassId, metaScratch)) {
      return null;
    }
    // Native code fills index 0 with the slot, 1 with the texture id, 2 with the width, 3 with the
    // height and 4 with the fence; the first four are narrowed from long to int.
    final int slot = (int) metaScratch[0];
    final int textureId = (int) metaScratch[1];
    final int width = (int) metaScratch[2];
    final int height = (int) metaScratch[3];
    final long fence = metaScratch[4];
    // This flag belongs to this one export, so compareAndSet lets only the first run of its
    // callback reach releaseSlot, even when it is run from several threads.
    final AtomicBoolean released = new AtomicBoolean(false);
    final Runnable release = () -> {
      if (released.compareAndSet(false, true)) {
        releaseSlot(slot, fence);
      }
    };
    return new ExportedTexture(slot, textureId, width, height, fence, release);
  }

  private synchronized void releaseSlot(int slot, long fenceSync) {
    // A release that arrives after destroy is dropped rather than passed to a zero handle.
    if (nativeClassId == 0) {
      return;
    }
    nativeReleaseSlot(nativeClassId, slot, fenceSync);
  }

  @Override
  public synchronized long getNativeClassID() {
    return nativeClassId;
  }

  /** 开启或关闭垂直翻转输出。 */
  public synchronized void setFlipVertical(boolean flip) {
    if (nativeClassId != 0) {
      nativeSetFlipVertical(nativeClassId, flip);
    }
  }

  /** 限制输出纹理的最大长边。 */
  public synchronized void setMaxLongEdge(int maxLongEdge) {
    if (nativeClassId != 0) {
      nativeSetMaxLongEdge(nativeClassId, maxLongEdge);
    }
  }

  /** 重置内部输出状态。 */
  public synchronized void resetFrame() {
    if (nativeClassId != 0) {
      nativeResetFrame(nativeClassId);
    }
  }

  @Override
  public void close() {
    destroy();
  }

  public void destroy() {
    long id;
    synchronized (this) {
      if (nativeClassId == 0) {
        return;
      }
      id = nativeClassId;
      // After this, every synchronized method sees zero, and a repeated destroy returns early.
      nativeClassId = 0L;
    }
    // This runs outside the lock, but only after any synchronized call in progress has finished,
    // because clearing the handle needed that lock.
    nativeDestroy(id);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      destroy();
    } finally {
      super.finalize();
    }
  }

  // JNI 入口
  private static native long nativeCreate();
  private static native void nativeDestroy(long nativeHandle);
  private static native boolean nativeTakeExported(long nativeHandle, long[] metaOut);
  private static native void nativeReleaseSlot(long nativeHandle, int slotId, long fenceSync);
  private static native void nativeSetFlipVertical(long nativeHandle, boolean flip);
  private static native void nativeSetMaxLongEdge(long nativeHandle, int maxLongEdge);
  private static native void nativeResetFrame(long nativeHandle);
}

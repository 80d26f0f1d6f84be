/*
 * Wraps one native face-detector handle: the constructor creates it, detect passes a frame's bytes
 * and layout to native code and returns its float results, and close, destroy or finalize release
 * it. A zero handle means released, and detect then returns an empty array. The handle is guarded
 * by the object's lock.
 */
package com.fennonex.render;

public class FaceDetector implements AutoCloseable {
  // 帧输入类型：RGBA。
  public static final int GPUPIXEL_FRAME_TYPE_RGBA = 0;
  // 帧输入类型：BGRA。
  public static final int GPUPIXEL_FRAME_TYPE_BGRA = 1;

  // 视频帧处理模式。
  public static final int GPUPIXEL_MODE_FMT_VIDEO = 0;
  // 图片处理模式。
  public static final int GPUPIXEL_MODE_FMT_PICTURE = 1;

  private long mNativeClassID = 0;

  protected FaceDetector() {
    mNativeClassID = nativeFaceDetectorCreate();
  }

  public static FaceDetector Create() {
    return new FaceDetector();
  }

  @Override
  public void close() {
    destroy();
  }

  /**
   * 销毁当前检测器实例。
   *
   * <p>内部会将内部句柄置空，并对底层 native 资源进行释放；之后 detect 只返回空数组。
   * 若已销毁则为幂等操作（重复调用不会产生副作用）。
   */
  public void destroy() {
    long id;
    synchronized (this) {
      id = mNativeClassID;
      if (id == 0) return;
      // Clearing the handle under the lock means later detect calls return empty, and a second
      // destroy returns at the check above.
      mNativeClassID = 0;
    }
    // This runs outside the lock, but only after any detect that held the lock has finished, since
    // taking the lock was needed to clear the handle.
    nativeFaceDetectorDestroy(id);
  }

  public synchronized float[] detect(
      byte[] data, int w, int h, int fmt,
      int stride, int orientation) {
    long id = mNativeClassID;
    if (id == 0) return new float[0];
    return nativeFaceDetectorDetect(id, data, w, h, fmt, stride, orientation);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      destroy();
    } finally {
      super.finalize();
    }
  }

  private static native long nativeFaceDetectorCreate();
  private static native void nativeFaceDetectorDestroy(long handle);
  private static native float[] nativeFaceDetectorDetect(
      long handle, byte[] data, int w, int h, int fmt,
      int stride, int orientation);
}

package com.fennonex.render;

/**
 * 输出抽象接口，表示一个渲染链路的终点。
 */
public interface GPUPixelSink {
  /**
   * 供 native 层获取的句柄。
   *
   * @return 底层对象句柄
   */
  long getNativeClassID();
}

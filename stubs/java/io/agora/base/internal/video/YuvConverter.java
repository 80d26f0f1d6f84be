/*
 * Stand-in for Agora's YuvConverter (native SDK, can't load in a JVM): the app only creates and
 * releases one; it holds no GL objects, so release has nothing to free.
 */
package io.agora.base.internal.video;

public class YuvConverter {
    public void release() {
    }
}

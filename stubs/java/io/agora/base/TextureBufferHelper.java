/* Stand-in for Agora's io.agora.base.TextureBufferHelper (native SDK, can't load in a JVM): the app only names the type. */
package io.agora.base;

public class TextureBufferHelper {
}

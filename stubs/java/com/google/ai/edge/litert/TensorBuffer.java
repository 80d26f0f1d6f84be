/* Stand-in for LiteRT's TensorBuffer (LiteRT's runtime is native and can't load in a JVM); buffers
   come only from a compiled model, which this stand-in never yields. */
package com.google.ai.edge.litert;

public abstract class TensorBuffer implements AutoCloseable {
    public abstract void writeFloat(float[] data) throws LiteRtException;

    public abstract float[] readFloat() throws LiteRtException;

    public abstract long getHandle$third_party_odml_litert_litert_kotlin_litert_api_for_maven();

    @Override
    public abstract void close();
}

/* Stand-in for LiteRT's Accelerator (LiteRT's runtime is native and can't load in a JVM). */
package com.google.ai.edge.litert;

public enum Accelerator {
    CPU, GPU, NPU
}

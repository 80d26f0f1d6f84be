/* Stand-in for LiteRT's LiteRtException (LiteRT's runtime is native and can't load in a JVM). */
package com.google.ai.edge.litert;

public class LiteRtException extends Exception {
    public LiteRtException(String message) {
        super(message);
    }
}

/*
 * Holds no members, and its private constructor prevents instances.
 */
package com.fennonex.beauty.core;

public final class CoreUtils {
    private CoreUtils() {
    }
}

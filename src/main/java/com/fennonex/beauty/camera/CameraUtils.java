/*
 * Declares a final class whose private constructor blocks instantiation and which has no other
 * members.
 */
package com.fennonex.beauty.camera;

public final class CameraUtils {
    private CameraUtils() {
    }
}

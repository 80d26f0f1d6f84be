/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.fennonex.beauty.camera;

public final class CameraPlaceholder {
}

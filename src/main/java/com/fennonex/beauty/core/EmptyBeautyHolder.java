/*
 * An empty final class with no fields or methods.
 */
package com.fennonex.beauty.core;

public final class EmptyBeautyHolder {
}

/*
 * Empty final class whose private constructor prevents any instance from being created.
 */
package com.fennonex.beauty.agora;

public final class AgoraBeautySupport {

    private AgoraBeautySupport() {
    }
}

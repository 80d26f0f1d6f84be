/* Stand-in for Agora's EglBaseFactory (native SDK, can't load in a JVM): makes EglBase objects. */
package io.agora.base.internal.video;

import android.opengl.EGLContext;

public final class EglBaseFactory {
    private EglBaseFactory() {
    }

    public static EglBase.Context createEgl14Context(EGLContext context) {
        return new EglBase.Context(context);
    }

    public static EglBase createEgl14(EGLContext sharedContext, int[] configAttributes) {
        return new EglBase(sharedContext, configAttributes);
    }
}

/* Stand-in for the Sophix hot-patch SDK (not served by the Maven registry): loads no patch and hands on to the
   application class named by @SophixEntry on a nested class of the subclass. */
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SophixApplication extends Application {
    /**
     * Creates the entry application after the subclass's attachBaseContext has finished, attaches it to this
     * application's base context and runs its onCreate. Activities report to this application, so the entry
     * application shares its activity lifecycle callback list.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Application realApplication;
        try {
            realApplication = entryClass().getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, getBaseContext());
            Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            callbacks.setAccessible(true);
            callbacks.set(realApplication, callbacks.get(this));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start the @SophixEntry application", e);
        }
        realApplication.onCreate();
    }

    private Class<? extends Application> entryClass() {
        for (Class<?> c = getClass(); c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        throw new IllegalStateException("No @SophixEntry class in " + getClass().getName());
    }
}

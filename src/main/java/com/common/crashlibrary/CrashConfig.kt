/*
 * Keeps process-wide crash settings in one lazily built instance. CrashHandler.register stores the
 * class and the debug flag here, and the crash handler reads the flag on every crash.
 */
package com.common.crashlibrary

class CrashConfig private constructor() {
    private var cls: Class<*>? = null
    private var isDebug: Boolean? = false

    fun getCls(): Class<*> {
        // Throws a null-pointer exception until setCls has been called.
        return cls!!
    }

    fun setIsDebug(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    fun getIsDebug(): Boolean {
        return isDebug!!
    }

    fun setCls(cls: Class<*>) {
        this.cls = cls
    }

    companion object {
        @Volatile
        private var sInstance: CrashConfig? = null
        fun getInstance(): CrashConfig {
            if (null == sInstance) {
                synchronized(CrashConfig::class.java) {
                    if (null == sInstance) {
                        sInstance = CrashConfig()
                    }
                }
            }
            return sInstance!!
        }
    }

}

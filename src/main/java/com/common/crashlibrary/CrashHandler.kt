/*
 * Installs a default uncaught-exception handler that saves each crash time and shows the crash
 * screen in debug mode. Otherwise it starts the restart screen unless the crashes come in quick
 * succession. It then passes the crash to the previous handler and ends the process. Call register
 * before any crash, because it fills CrashConfig first.
 */
package com.common.crashlibrary

import android.annotation.SuppressLint
import android.app.Application
import android.os.Process

class CrashHandler private constructor(private val application: Application) :
    Thread.UncaughtExceptionHandler {

    //赋值给上一个handler
    private val nextHandler = Thread.getDefaultUncaughtExceptionHandler()

    init {
        // Throws when the current default handler is already this class, so a second registration
        // fails.
        if (CrashHandler::class.java.name == nextHandler?.javaClass?.name) {
            throw  IllegalStateException("has register")
        }
    }

    @SuppressLint("ApplySharedPref")
    override fun uncaughtException(t: Thread, e: Throwable) {
        val crashHandlerPreference = application.getSharedPreferences(CRASH_HANDLER_KEY, 0)
        val curTime = System.currentTimeMillis()
        //默认为0
        val lastCrashTime = crashHandlerPreference.getLong(KEY_CRASH_TIME, 0)
        //立即写入
        crashHandlerPreference.edit().putLong(KEY_CRASH_TIME, curTime).commit()
        //当次崩溃距离上次崩溃不到4分钟时，判断为连续崩溃
        val continue_crash = (curTime - lastCrashTime) < 4 * 60 * 1000
        // Debug mode always starts the crash screen. Otherwise a crash less than 240000 ms after
        // the last one skips the restart: two crashes 100000 ms apart count as continuous. The
        // stored default of 0 means a first crash never does.
        if (CrashConfig.getInstance().getIsDebug()) {
            CrashActivity.start(application, e)
        } else if (!continue_crash) {
            RestartActivity.start(application)
        }
        nextHandler?.apply {
            // Passes the crash on only to a previous handler outside the com.android.internal.os
            // package.
            if (!javaClass.name.startsWith("com.android.internal.os")) {
                uncaughtException(t, e)
            }
        }
        //关闭进程
        Process.killProcess(Process.myPid())
        System.exit(10)
    }


    companion object Installer {
        private const val KEY_CRASH_TIME = "crash_time_key"
        private const val CRASH_HANDLER_KEY = "crash_handler_key"
        fun register(
            application: Application,
            cls: Class<*>,
            isDebug: Boolean
        ) {
            CrashConfig.getInstance().setCls(cls)
            CrashConfig.getInstance().setIsDebug(isDebug)
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(application))
        }
    }


}

package com.common.crashlibrary

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

/**
 * Started after a crash in release builds: opens the registered start screen again and closes.
 */
class RestartActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, CrashConfig.getInstance().getCls()))
        finish()
    }

    companion object {
        fun start(application: Application) {
            application.startActivity(
                Intent(application, RestartActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}

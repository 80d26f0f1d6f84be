/*
 * Shows a crash's stack trace on its own screen and lets the user restart at the start activity
 * from CrashConfig. start() turns the Throwable into text and passes it in the intent, and
 * onCreate reads it back into the view.
 */
package com.common.crashlibrary

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.selneren.app.R

/**
 * Debug builds' crash screen: shows the stack trace of the crash; the button starts the app again.
 */
class CrashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)
        findViewById<TextView>(R.id.tv_crash)?.text = intent.getStringExtra(KEY_TRACE)
        findViewById<TextView>(R.id.tv_restart)?.setOnClickListener {
            startActivity(Intent(this, CrashConfig.getInstance().getCls()))
            finish()
        }
    }

    companion object {
        private const val KEY_TRACE = "trace"

        fun start(application: Application, e: Throwable) {
            // NEW_TASK is required to start an activity from an Application context, and
            // CLEAR_TASK drops the crashed task's activities so Back cannot return to them.
            application.startActivity(
                Intent(application, CrashActivity::class.java)
                    .putExtra(KEY_TRACE, Log.getStackTraceString(e))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}

package com.selneren.app.ui.face

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selneren.app.R

/**
 * Stands for the MHui beauty SDK's settings screen (an outside SDK that can't be had), launched over
 * MHuiFaceSettingActivity on Android 11 and later: a plain page that says the SDK is not available.
 */
class MHSDKActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, MHSDKActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plain_page)
        findViewById<View>(R.id.iv_back)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title)?.text = "美颜设置"
        findViewById<TextView>(R.id.tv_content)?.text = "美颜SDK不可用"
    }
}

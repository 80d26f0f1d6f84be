package com.selneren.app

/**
 * Build-wide switches of the call screens: debug logging follows the build, and the beauty settings use the
 * app's own beauty screen (FaceSettingActivity) rather than the Agora special-effects one.
 */
object CallSettings {

    fun isDebug(): Boolean = BuildConfig.DEBUG || BuildConfig.ENABLE_LOG

    fun isUseMHui(): Boolean = false
}

/*
 * Closes the given activity only for the five listed action names.
 */
package com.selneren.app.utils

import android.app.Activity

fun taskEvent(activity: Activity, action: String) {
    when (action) {
        "video_once", "msg_back", "moment", "home_user_list", "main" -> {
            activity.finish()
        }
    }
}

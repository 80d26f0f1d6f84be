/*
 * Holds helpers for the current user: a check for whether an id is the logged-in user's, and a
 * login to the RongIM client using the stored token. The login reports back to the caller through
 * its HangUpCallback.
 */
package com.selneren.app.utils

import android.text.TextUtils

import com.google.gson.Gson
import com.selneren.app.bean.main.MessageEvent
import com.selneren.app.event.MessageRefreshEvent

import io.rong.imlib.RongIMClient

import org.greenrobot.eventbus.EventBus

import log.Logger

import callback.HangUpCallback

/**
 * This is false when no user info is stored.
 */
fun isSelf(userId: Int) =
    (Shareds.getInstance().myInfo != null && Shareds.getInstance().myInfo.user_id == userId)

const val TAG = "UserUtil"

fun loginIM(call: HangUpCallback) {
    // The connection status listener is registered before any connect attempt, even when there is
    // no token.
    RongIMClient.setConnectionStatusListener(MessageEvent.getInstance())
    if (Shareds.getInstance().im_Token.isNullOrEmpty()) {
        Logger.d(TAG, " 融云连接 loginIM -->> im_Token = ${Shareds.getInstance().im_Token}")
    }
    Logger.d(TAG, " 融云连接 loginIM -->> im_Token = null")
    // With a null or empty token, no connect happens and the caller's onError is called.
    if (!TextUtils.isEmpty(Shareds.getInstance().im_Token)) {
        // The token is a credential, so only its presence is logged
        Logger.d(TAG, " 融云连接 loginIM -->> im_Token = ***")
        RongIMClient.connect(Shareds.getInstance().im_Token, object : RongIMClient.ConnectCallback() {
            override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus) {
                Logger.d(TAG, " 融云连接  onSuccess")
            }

            override fun onSuccess(s: String) {
                Logger.d(TAG, " 融云连接  onSuccess")
                // On success, listeners are asked to refresh messages before the caller's
                // onSuccess runs.
                EventBus.getDefault().post(MessageRefreshEvent())
                call.onSuccess()
            }

            override fun onError(e: RongIMClient.ConnectionErrorCode) {
                Logger.d(TAG, " 融云连接  onError = ${Gson().toJson(e)}")
                // When the error is RC_CONNECTION_EXIST, the caller gets neither onSuccess nor
                // onError.
                if (e.toString() != "RC_CONNECTION_EXIST") {
                    call.onError()
                }
            }

        })
    } else {
        call.onError()
    }
}

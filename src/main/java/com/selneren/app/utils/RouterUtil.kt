/*
 * Collects top-level helpers that open app screens and run the multi-step flows behind video
 * calls, paid greetings and top-ups. Most flows are asynchronous: an OkGo POST is sent, and its
 * JsonCallback decides which dialog or next request follows, so results come back through
 * callbacks rather than return values. A video call first asks for the free-coupon count and may
 * let the user choose to spend one. It then requests the call and hands the reply to
 * AgoraCallProxy. Greetings first fetch price settings, and a shared-preferences record decides
 * whether the price notice shows again; the flag in AppPrefs.SHOW_GUIDE_FLAG gates the payment
 * screens.
 */
package com.selneren.app.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import callbacks.CouponCallBack
import callback.OpenCallback
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.selneren.app.R
import com.selneren.app.bean.accost.ManAccostShowBean
import com.selneren.app.bean.base.ChatAccostBean
import com.selneren.app.bean.home.HasCallCouponBean
import com.selneren.app.bean.message.CallBean
import com.selneren.app.bean.message.UserPriceBean
import com.selneren.app.callback.CallBack
import com.selneren.app.callback.JsonCallback
import com.selneren.app.callback.LzyResponse
import com.selneren.app.callback.MyServerException
import com.selneren.app.callhelper.AgoraCallProxy
import com.selneren.app.callhelper.CallConstants
import com.selneren.app.dialog.CallNoteDialog
import com.selneren.app.dialog.CommonDialog
import com.selneren.app.dialog.CommonTwoDialog
import com.selneren.app.dialog.DiscountPayDialog
import com.selneren.app.dialog.PayDialog
import com.selneren.app.dialog.YouthModeLimitDialog
import com.selneren.app.ui.home.UserDetailNewActivity
import com.selneren.app.ui.login.BindPhoneActivity
import com.selneren.app.ui.main.MainActivity
import com.selneren.app.ui.me.activity.TopUpMoneyActivity
import com.selneren.app.ui.message.activity.ChatActivity
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import app.network.ApiConfig
import app.network.AppPrefs
import log.Logger

/**
 * Starts MainActivity on the given context with no extras or flags.
 */
fun navMain(mContext: Context) {
    mContext.startActivity(Intent(mContext, MainActivity::class.java))
}

fun navChat(mContext: Context, im_account: String) {
    // Returns without opening a screen when im_account is empty, so ChatActivity is only started
    // with a non-empty account in the "im_account" extra.
    if(TextUtils.isEmpty(im_account))
        return
    val intent= Intent(mContext, ChatActivity::class.java)
    intent.putExtra("im_account", im_account)
    mContext.startActivity(intent)
}

fun navUserDetail(mContext: Context, user_id:Int) {
    // Delegates to UserDetailNewActivity.toActivity, which builds the intent for the user id.
    UserDetailNewActivity.toActivity(mContext, user_id)
}

/**
 * The phone extra is always put, as an empty string when the caller passes none.
 */
fun navBindPhone(mContext: Context, phone: String = "") {
    val intent = Intent(mContext, BindPhoneActivity::class.java)
    intent.putExtra("phone", phone)
    mContext.startActivity(intent)
}

/**
 * Opens ChatActivity like navChat, but the account comes from ApiConfig.appSecret and is not
 * checked for emptiness.
 */
fun navHelpChat(mContext: Context) {
    val intent = Intent(mContext, ChatActivity::class.java)
    intent.putExtra("im_account", ApiConfig.appSecret)
    mContext.startActivity(intent)
}


/**
 * Every outcome of the coupon lookup ends in startCallVideo; only the coupon flag differs.
 * Example: a count of 2 shows CallNoteDialog, and choice 0 sends use_free=1; a count of 0 or a
 * failed lookup sends use_free=0 without a dialog.
 */
fun Context.navCallVideo(user_id: Int) {
    getCouponNum(this, object : CouponCallBack {
        override fun onError() {
            startCallVideo(this@navCallVideo, user_id, false)
        }

        override fun onSuccess(num: Int) {
            if (num > 0) {
                val dialog = CallNoteDialog(this@navCallVideo)
                dialog.show()
                // The listener is set after show(); flag 0 spends a coupon, and any other value
                // calls without one.
                dialog.setOnChoiceListener { flag ->
                    if (flag == 0) {
                        startCallVideo(this@navCallVideo, user_id, true)
                    } else {
                        startCallVideo(this@navCallVideo, user_id, false)
                    }
                }
            } else {
                startCallVideo(this@navCallVideo, user_id, false)
            }
        } })

}

/*获取免费视频通话券数量*/
private fun getCouponNum(thisGetCouponNum: Context?, couponCalBack: CouponCallBack?) {
    // Reports the free call coupon count from the check_num endpoint through couponCalBack;
    // tagging with the context ties the request to that tag in OkGo.
    OkGo.post<LzyResponse<HasCallCouponBean>>("https://api.service.example/index/v1_3_0/freecall/check_num")
        .tag(thisGetCouponNum)
        .execute(object : JsonCallback<LzyResponse<HasCallCouponBean>>() {
            override fun onSuccess(response: Response<LzyResponse<HasCallCouponBean>>?) {
                // A reply with no data is turned into onError, so the caller falls back to a call
                // without coupon; when data exists but the context is null, neither callback runs.
                if (response != null && null != response.body().data) {
                    if (thisGetCouponNum != null) {
                        val hasCallCouponBean = response.body().data
                        couponCalBack?.onSuccess(hasCallCouponBean.getFree_call_coupon())
                    }
                } else {
                    Logger.d("  onError -->> null ")
                    couponCalBack?.onError()
                }
            }

            override fun onError(response: Response<LzyResponse<HasCallCouponBean>>?) {
                super.onError(response)
                // The error is only forwarded while a context was given.
                if (thisGetCouponNum == null) {
                    return
                }
                couponCalBack?.onError()
            }
        })
}
/**
 * Logs the analytics event, then asks AgoraCallProxy about the call state; the server is only
 * asked for a call when checkCallState yields false, and its reply is passed back to
 * AgoraCallProxy.
 */
private fun startCallVideo(context: Context, userId: Int, isUserCoupon: Boolean) {
    UmEvent.onEventObject(
        UmEvent.USER_HPAGE_VIDEO_CALL,
        UmEvent.USER_INFO_ACTIVITY_NAME,
        UmEvent.USER_HPAGE_VIDEO_CALL_NAME
    )
    AgoraCallProxy.getInstance().checkCallState {
        // A true result ends here, so no loading dialog or request is made.
        if (it) {
            return@checkCallState
        } else {
            // Shown before the request; both onSuccess and onError close it.
            LoadingDialogUtil.getInstance().showLoadingDialog(context, "加载中")
            // use_free is 1 when the user chose a coupon, 0 otherwise.
            OkGo.post<LzyResponse<CallBean>>("https://api.service.example/index/call_video")
                .params("host_user_id", userId)
                .params("use_free", if (isUserCoupon) 1 else 0)
                .tag(context)
                .execute(object : JsonCallback<LzyResponse<CallBean>>() {
                    override fun onSuccess(response: Response<LzyResponse<CallBean>>?) {
                        if (null == context) {
                            return
                        }
                        LoadingDialogUtil.getInstance().closeLoadingDialog()
                        val data: CallBean? = response?.body()?.data
                        // With no data in the body, the loading dialog is closed and no call is
                        // sent.
                        if (data != null) {
                            // A support_face of 1 enables face support and any other value
                            // disables it; this is set before sendVideoCall runs with the coin and
                            // user info from the reply.
                            AgoraCallProxy.getInstance().setSupportFace(data.getSupport_face() == 1)
                            AgoraCallProxy.getInstance().sendVideoCall(
                                isUserCoupon,
                                data.getCoin(),
                                data.getUser_info(),
                                CallConstants.CALL_TYPE_VIDEO
                            )
                        }
                    }

                    override fun onError(response: Response<LzyResponse<CallBean>>?) {
                        // Closed before any check, so the loading dialog is dismissed on every
                        // error, including a null response.
                        LoadingDialogUtil.getInstance().closeLoadingDialog()
                        if (null == context) {
                            return
                        }
                        if (null != response) {
                            // Only MyServerException codes get custom dialogs; other exceptions
                            // and unmatched codes go to the default JsonCallback error handling.
                            if (response.exception is MyServerException) {
                                val e = response.exception as MyServerException
                                // Code 100010 offers to open BindPhoneActivity; 100007, 100008 and
                                // 100009 offer TopUpMoneyActivity; 100013 and 100014 show the
                                // server message without navigation.
                                if (e.code == 100010) {
                                    val dialogProfit = CommonDialog(context, "温馨提示")
                                    dialogProfit.setShowHint(e.msg)
                                    dialogProfit.setOkText("去绑定")
                                    dialogProfit.setCancelText("取消")
                                    // Each OK listener starts its screen from the same context
                                    // that was passed to startCallVideo.
                                    dialogProfit.setOnSureListener {
                                        context.startActivity(
                                            Intent(
                                                context,
                                                BindPhoneActivity::class.java
                                            )
                                        )
                                    }
                                    dialogProfit.show()
                                } else if (e.code == 100007) {
                                    val dialogProfit = CommonDialog(context, "温馨提示")
                                    dialogProfit.setShowHint(e.msg)
                                    dialogProfit.setOkText("去充值")
                                    dialogProfit.setCancelText("取消")
                                    dialogProfit.setOnSureListener {
                                        context.startActivity(
                                            Intent(context, TopUpMoneyActivity::class.java)
                                        )
                                    }
                                    dialogProfit.show()
                                } else if (e.code == 100008) {
                                    val dialogProfit = CommonDialog(context, "温馨提示")
                                    dialogProfit.setShowHint(e.msg)
                                    dialogProfit.setOkText("去充值")
                                    dialogProfit.setCancelText("取消")
                                    dialogProfit.setOnSureListener {
                                        context.startActivity(
                                            Intent(context, TopUpMoneyActivity::class.java)
                                        )
                                    }
                                    dialogProfit.show()
                                } else if (e.code == 100013) {
                                    // CommonTwoDialog carries the server message; for 100013 its
                                    // cancel text is set, and for 100014 the defaults are kept.
                                    val dialogProfit = CommonTwoDialog(context, "温馨提示")
                                    dialogProfit.setShowHint(e.msg)
                                    dialogProfit.setCancalText("确定")
                                    dialogProfit.show()
                                } else if (e.code == 100009) {
                                    val dialogProfit = CommonDialog(context, "温馨提示")
                                    dialogProfit.setShowHint(e.msg)
                                    dialogProfit.setOkText("去充值")
                                    dialogProfit.setCancelText("取消")
                                    dialogProfit.setOnSureListener {
                                        context.startActivity(
                                            Intent(context, TopUpMoneyActivity::class.java)
                                        )
                                    }
                                    dialogProfit.show()
                                } else if (e.code == 100014) {
                                    val dialogProfit = CommonTwoDialog(context, "温馨提示")
                                    dialogProfit.setShowHint(e.msg)
                                    dialogProfit.show()
                                } else {
                                    super.onError(response)
                                }
                            } else {
                                super.onError(response)
                            }
                        }
                    }
                })
        }
    }
}


/**
 * Shows DiscountPayDialog only when money and coin are both non-empty and the flag is off. With
 * the flag on, checkOpenTeen shows YouthModeLimitDialog itself, because isAutoDialg is true.
 */
fun showDisCountPayDialog(context: Activity, money:String, coin:String){
    if(TextUtils.isEmpty(money) || TextUtils.isEmpty(coin))
        return
    checkOpenTeen(context, true){
        if(!it){
            val dialog = DiscountPayDialog(context, money, coin)
            dialog.show()
        }
    }

}


/* 先获取用户信息，
    如果后台配置扣费问候，直接进行支付问候弹框
      否则 直接搭讪返回一个问候语
*/
fun startAccostChat(mContext: Context, toUserId: Int, callback: CallBack<ChatAccostBean>) = getUserPrice(
    toUserId
) { it: UserPriceBean? ->
    if (it != null) {
        // Reached only with non-null price data; a null result ends the flow without calling
        // callback. This single callback serves all three super_chat requests below: success
        // forwards the body data, a null response fails with -1, and an error reports the
        // exception and then a code and message from ErrorCodeUtil.
        val accostCallback: JsonCallback<LzyResponse<ChatAccostBean>> =
            object : JsonCallback<LzyResponse<ChatAccostBean>>() {
                override fun onSuccess(f: Response<LzyResponse<ChatAccostBean>>?) {
                    if (f != null) {
                        callback.onSuccess(f.body().data)
                    } else {
                        callback.onFail(-1, "")
                    }
                }

                override fun onError(f: Response<LzyResponse<ChatAccostBean>>?) {
                    super.onError(f)
                    callback.onFail(f?.exception)
                    callback.onFail(ErrorCodeUtil.getErrorCode(f),
                        ErrorCodeUtil.getErrorContent(f?.exception)
                    )
                }
            }
        // Any is_dialog_new_tips value other than 1 sends the greeting at once; a value of 1 means
        // the price notice may be shown first.
        if (it.is_dialog_new_tips != 1) {
            OkGo.post<LzyResponse<ChatAccostBean>>("https://api.service.example/message/v1_2_1/super_chat")
                .params("chat_user_id", toUserId)
                .tag(mContext)
                .execute(accostCallback)
        } else {
            // 缓存读取
            val manAccostShowBeanString: String? = SpUtils.getString(
                "accost_paytips_show_dialog", ""
            )
            // An empty stored string leaves mData null, which counts as not yet shown.
            var mData : ManAccostShowBean? = if(!TextUtils.isEmpty(manAccostShowBeanString)) GsonUtils.fromJson(manAccostShowBeanString, ManAccostShowBean::class.java) else null
            // 是否是同一个用户，且在同一天
            val uid = Shareds.getInstance().getUserId()
            // The notice shows again when no record exists, when the stored user id differs from
            // the current one, or when the stored time string differs from DateUtils.formatTime().
            // Example: stored user 5 with the current time string and current user 5 skips the
            // notice; current user 6 shows it and overwrites the record.
            if (null == mData ||
                mData.userId != uid || !TextUtils.equals(mData.time, DateUtils.formatTime())
                ) {
                // The record is saved before the dialog appears, so a repeated call with the same
                // user and time string sends directly even if this dialog was not confirmed.
                mData = ManAccostShowBean(uid, DateUtils.formatTime(), true)
                SpUtils.put(
                    "accost_paytips_show_dialog",
                    Gson().toJson(mData)
                )

                // Fills accost_tips with four prices in this order: super chat, message, voice,
                // video. The resource's placeholders must follow that order.
                val msg_str = String.format(
                    mContext.getString(R.string.accost_tips),
                    it.super_chat_price,
                    it.msg_price,
                    it.voice_price,
                    it.video_price
                )
                val dialogProfit = CommonDialog(mContext, "温馨提示")
                dialogProfit.setShowHint(msg_str)
                // With the left button hidden, the sure action is the only button, and it sends
                // the super_chat request.
                dialogProfit.showLeftButton(false)
                dialogProfit.setOnSureListener {
                    OkGo.post<LzyResponse<ChatAccostBean>>("https://api.service.example/message/v1_2_1/super_chat")
                        .params("chat_user_id", toUserId)
                        .tag(mContext)
                        .execute(accostCallback)
                }
                dialogProfit.show()
            }else{
                OkGo.post<LzyResponse<ChatAccostBean>>("https://api.service.example/message/v1_2_1/super_chat")
                    .params("chat_user_id", toUserId)
                    .tag(mContext)
                    .execute(accostCallback)
            }

        }
    }
}

/* 获取用户信息*/
fun getUserPrice(chat_user_id: Int , callback: CallBack<UserPriceBean>) {
    // Fetches the price settings for chat_user_id with no tag. Success passes the body data, which
    // may be null, to callback.onSuccess; a null response fails with -1 and an empty message; an
    // error response fails with its HTTP code and message.
    OkGo.post<LzyResponse<UserPriceBean>>("https://api.service.example/message/chat/price")
        .params("chat_user_id", chat_user_id)
        .execute(object : JsonCallback<LzyResponse<UserPriceBean>>() {
            override fun onSuccess(f: Response<LzyResponse<UserPriceBean>>?) {
                if (f != null) {
                    callback.onSuccess(f.body().data)
                } else {
                    callback.onFail(-1, "")
                }
            }

            override fun onError(f: Response<LzyResponse<UserPriceBean>>?) {
                super.onError(f)
                if (f != null) {
                    callback.onFail(f.code(), f.message())
                }
            }
        })
}



/**
 * Returns the dialog it has already shown. With an exception and AppPrefs.ENABLE_SOUND true, that
 * is a CommonDialog showing the server message, whose OK opens a new PayDialog that is not
 * returned. Otherwise it is a PayDialog with from.
 */
fun showFastPayDialog(activity: Activity, exception: MyServerException?, from: Int): Dialog {
    val mDialog: Dialog
    if (exception != null && AppPrefs.ENABLE_SOUND) {
        val dialogProfit = CommonDialog(activity, "温馨提示")
        mDialog = dialogProfit
        dialogProfit.setShowHint(exception.msg)
        dialogProfit.setOkText("去充值")
        dialogProfit.setCancelText("取消")
        dialogProfit.setOnSureListener {
            val dialog = PayDialog(activity, from)
            dialog.show()
        }
    } else {
        mDialog = PayDialog(activity, from)
    }
    mDialog.show()
    return mDialog
}

/**
 * Same as navCostActivity with an empty from.
 */
fun Context.navCostActivity() {
    navCostActivity("")
}

/**
 * Opens TopUpMoneyActivity with the from extra when the flag is off. It uses the check without the
 * automatic dialog, so the limit dialog is shown once, here in the else branch.
 */
fun Context.navCostActivity(from: String) {
    checkOpenTeen(this) {
        if(!it){
            val intent = Intent(this@navCostActivity, TopUpMoneyActivity::class.java)
            intent.putExtra("from", from)
            this@navCostActivity.startActivity(intent)
        } else {
            YouthModeLimitDialog(this@navCostActivity).show()
        }

    }
}

/**
 * Runs the check without showing a dialog automatically.
 */
fun checkOpenTeen(context: Context, callBack: OpenCallback?) {
    checkOpenTeen(context, false, callBack)
}

fun checkOpenTeen(context: Context, isAutoDialg:Boolean, callBack: OpenCallback?) {
    // The callback runs at once with the current flag, before any dialog. When isAutoDialg and the
    // flag are both true, YouthModeLimitDialog is shown after the callback returns.
    callBack?.onOpen(AppPrefs.SHOW_GUIDE_FLAG)
    if(isAutoDialg && AppPrefs.SHOW_GUIDE_FLAG){
        val dialog = YouthModeLimitDialog(context)
        dialog.show()
    }
}

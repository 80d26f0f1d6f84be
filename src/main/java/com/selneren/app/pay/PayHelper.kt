package com.selneren.app.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.selneren.app.bean.main.MessageEvent
import com.selneren.app.bean.me.PayParameterBean
import com.selneren.app.eventbean.EventBean
import com.selneren.app.utils.ToastUtil
import com.talvatia.pay.sdk.FUPayManager
import com.talvatia.pay.sdk.FUPayParamModel
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Payments of the "talvatia" channel through the quick-pay SDK. The SDK's answer comes to one
 * listener (initPaySDK): paid tells the pay screens (EventBean pay_success), anything else shows its
 * text. The screen a payment started from is kept until that answer, so that a return from the pay
 * app through the splash screen can reopen it.
 */
object PayHelper {
    private const val PREFS = "pay_helper"
    private const val KEY_RETURN = "return_intent"

    private var appContext: Context? = null
    private var waitingForWxPayResult = false

    fun initPaySDK() {
        FUPayManager.getInstance().setPayResultListener { isSuc, _, msg ->
            waitingForWxPayResult = false
            appContext?.let { prefs(it).edit().remove(KEY_RETURN).apply() }
            if (isSuc) {
                ToastUtil.showToast("支付成功")
                val eventBean = EventBean()
                eventBean.setPay_success(true)
                MessageEvent.getInstance().sendEventBean(eventBean)
            } else {
                ToastUtil.showToast(msg)
            }
        }
    }

    @JvmStatic
    fun startFyPay(activity: Activity, payInfo: PayParameterBean.PayInfoBean, payMethod: String?) {
        keepReturnIntent(activity)
        FUPayManager.getInstance().pay(activity, toModel(payInfo), payMethod)
    }

    /** Opens the pay mini-program in WeChat; its answer comes back through WXEntryActivity. Throws on bad parameters. */
    @JvmStatic
    fun startFyWechatPay(activity: Activity, payInfo: PayParameterBean.PayInfoBean) {
        val info = payInfo.mini_program
        val req = WXLaunchMiniProgram.Req()
        req.userName = info.ghOriId
        req.path = info.pathUrl + "token_id=" + info.tokenId
        req.miniprogramType = info.miniProgramType.toInt()
        FUPayManager.getInstance().payModel = toModel(payInfo)
        val api = WXAPIFactory.createWXAPI(activity, info.wxAppId)
        api.registerApp(info.wxAppId)
        waitingForWxPayResult = api.sendReq(req)
        if (waitingForWxPayResult) {
            keepReturnIntent(activity)
        } else {
            ToastUtil.showToast("拉起微信失败，请确认手机是否安装微信应用")
        }
    }

    @JvmStatic
    fun isWaitingForWxPayResult() = waitingForWxPayResult

    /** The screen a payment started from, once; null when none waits. */
    @JvmStatic
    fun consumePayReturnIntent(context: Context): Intent? {
        val uri = prefs(context).getString(KEY_RETURN, null) ?: return null
        prefs(context).edit().remove(KEY_RETURN).apply()
        return Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
    }

    private fun keepReturnIntent(activity: Activity) {
        appContext = activity.applicationContext
        val intent = Intent(activity.intent).setClass(activity, activity.javaClass)
        prefs(activity).edit().putString(KEY_RETURN, intent.toUri(Intent.URI_INTENT_SCHEME)).apply()
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun toModel(payInfo: PayParameterBean.PayInfoBean) = FUPayParamModel().apply {
        mchntCd = payInfo.mchnt_cd
        orderId = payInfo.order_id
        orderAmt = payInfo.order_amt
    }
}

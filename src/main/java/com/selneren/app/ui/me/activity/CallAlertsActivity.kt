/*
 * Incoming-call alert settings screen with soundChk and shakeChk switches, whose states persist in
 * the default MMKV store under the same keys and default to true when unset.
 */
package com.selneren.app.ui.me.activity

import com.selneren.app.base.BaseActivity
import com.selneren.app.databinding.ActivityCallAlertsBinding
import com.selneren.app.utils.StatusBarUtils
import com.tencent.mmkv.MMKV

class CallAlertsActivity:BaseActivity<ActivityCallAlertsBinding>() {
    override fun getLayoutId(): Int {
        return 11
    }

    private val mmvk =MMKV.defaultMMKV()

    override fun init() {
        setToolbar("来电提醒设置")
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext)
    }

    override fun initData() {
        val soundChk = mmvk.decodeBool("soundChk", true)
        val shakeChk = mmvk.decodeBool("shakeChk", true)

        bind.soundChk.isChecked=soundChk
        bind.shakeChk.isChecked=shakeChk
        // The listeners are attached only after isChecked is set, so loading the stored values
        // does not write them back.
        bind.soundChk.setOnCheckedChangeListener { compoundButton, b->

            mmvk.encode("soundChk",b)
        }
        bind.shakeChk.setOnCheckedChangeListener { compoundButton, b ->
            mmvk.encode("shakeChk",b)
        }

    }



}

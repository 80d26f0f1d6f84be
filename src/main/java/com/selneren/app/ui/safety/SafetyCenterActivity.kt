/*
 * Shows the user's safety center: a score panel and a list of records loaded from the server, with
 * a link to the platform rules page. During init the status bar is set, then the click handlers,
 * then the list adapter, and then the entry animation runs. Data loading starts separately from
 * initData. When the request returns, the callback fills the shared adapter and score views, or
 * switches to the empty-state text.
 */
package com.selneren.app.ui.safety

import android.content.Intent
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager

import com.selneren.app.R
import com.selneren.app.adapter.SafeCenterAdapter
import com.selneren.app.base.BaseActivity
import com.selneren.app.bean.safe.SafeCenterBean
import com.selneren.app.callback.JsonCallback
import com.selneren.app.callback.LzyResponse
import com.selneren.app.databinding.ActivitySafetyCenterBinding
import com.selneren.app.ui.web.CommonWebViewActivity
import com.selneren.app.utils.StatusBarUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okgo.cache.CacheMode

class SafetyCenterActivity : BaseActivity<ActivitySafetyCenterBinding>() {

    /**
     * Created on first use in initAdapter and filled again by each successful response.
     */
    private val mAdapter: SafeCenterAdapter by lazy { SafeCenterAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_safety_center
    }

    override fun init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext)
        initClick()
        initAdapter()
        animateContent()
    }

    /**
     * Both panels start fully transparent and lowered by dp_12, then fade and slide into place.
     * The record panel starts 90 ms later and runs 360 ms, so it settles at 450 ms, against 320 ms
     * for the score panel.
     */
    private fun animateContent() {
        val offset = resources.getDimension(R.dimen.dp_12)
        val interpolator = DecelerateInterpolator()

        bind.scorePanel.alpha = 0f
        bind.scorePanel.translationY = offset
        bind.scorePanel.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(320)
            .setInterpolator(interpolator)
            .start()

        bind.recordPanel.alpha = 0f
        bind.recordPanel.translationY = offset
        bind.recordPanel.animate()
            .alpha(1f)
            .translationY(0f)
            .setStartDelay(90)
            .setDuration(360)
            .setInterpolator(interpolator)
            .start()
    }

    override fun initData() {
        getSafetyData()
    }

    private fun getSafetyData() {
        // The request is tagged with this activity, and NO_CACHE means every call goes to the
        // network.
        OkGo.post<LzyResponse<SafeCenterBean>>("https://api.app.example/user/safe_center")
            .cacheMode(CacheMode.NO_CACHE)
            .tag(this)
            .execute(object : JsonCallback<LzyResponse<SafeCenterBean>>() {
                override fun onSuccess(response: Response<LzyResponse<SafeCenterBean>>) {
                    // If the response is not successful, nothing is changed and the panels keep
                    // their layout defaults.
                    if (response.isSuccessful) {
                        // A null body, data or list is treated the same as an empty list, so the
                        // empty-state text is shown instead of the list.
                        if (response.body()?.data?.list?.isNotEmpty() == true) {
                            bind.tvNull.visibility = View.GONE
                            bind.rvRecord.visibility = View.VISIBLE
                            mAdapter.setNewData(response.body()?.data?.list)
                        } else {
                            bind.tvNull.visibility = View.VISIBLE
                            bind.rvRecord.visibility = View.GONE
                        }
                        // The warning score is formatted into the string resource, and the score
                        // is shown as text.
                        bind.tvLoseScore.text =
                            getString(R.string.safety_warning_score_format, response.body()?.data?.warning_score)
                        bind.tvValue.text = response.body()?.data?.score.toString()
                    }
                }

                override fun onError(response: Response<LzyResponse<SafeCenterBean>>?) {
                    super.onError(response)
                    // On a failure only the empty state is shown, and the score texts are left as
                    // they were.
                    bind.tvNull.visibility = View.VISIBLE
                    bind.rvRecord.visibility = View.GONE
                }
            })
    }

    private fun initAdapter() {
        bind.rvRecord.adapter = mAdapter
        bind.rvRecord.layoutManager = LinearLayoutManager(mContext)
    }

    private fun initClick() {
        bind.ivBack.setOnClickListener { finish() }
        bind.tvRule.setOnClickListener {
            // The rules page opens in the shared web view, with its url and title passed as
            // extras.
            Intent(mContext, CommonWebViewActivity::class.java).apply {
                putExtra("url", "https://web.app.example/rule/platform/index.html")
                putExtra("title", getString(R.string.safety_rule_web_title))
                mContext.startActivity(this)
            }
        }
    }
}

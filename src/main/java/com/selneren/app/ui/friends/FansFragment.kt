/*
 * Shows the current user's fans in a vertical RecyclerView backed by MyFansAdapter. initBindView
 * must run before init, because initAdapter and the request callback both use the lateinit
 * binding. init then builds the adapter and posts the fan-list request, tagged with this fragment
 * and using FIRST_CACHE_THEN_REQUEST. On success, the callback replaces the adapter's items with
 * the response list and shows or hides the empty-state text.
 */
package com.selneren.app.ui.friends

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.selneren.app.base.BaseFragment
import com.selneren.app.bean.home.HomeListBean
import com.selneren.app.callback.JsonCallback
import com.selneren.app.callback.LzyResponse
import com.selneren.app.databinding.FragmentAttentionBinding
import com.selneren.app.ui.me.adapter.MyFansAdapter
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import com.lzy.okgo.cache.CacheMode

class FansFragment: BaseFragment() {
    private lateinit var mAdapter: MyFansAdapter
    private lateinit var binding: FragmentAttentionBinding
    override fun initView(): View? {
        return null
    }

    /**
     * 粉丝列表数据
     */
    private fun getData() {
        OkGo.post<LzyResponse<HomeListBean>>("https://api.fanapp.example/user/fans_list")
            .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
            .tag(this)
            .execute(object : JsonCallback<LzyResponse<HomeListBean>>() {
                override fun onSuccess(response: Response<LzyResponse<HomeListBean>>) {
                    mAdapter.updateItems(response.body().data.list)
                    // An empty list shows "暂无粉丝" ("no fans yet") in tvNull, and a list with any
                    // entry hides it.
                    if (response.body().data.list.size > 0) {
                        binding.tvNull.visibility = View.GONE
                    } else {
                        binding.tvNull.text = "暂无粉丝"
                        binding.tvNull.visibility = View.VISIBLE
                    }
                }
            })
    }

    private fun initAdapter() {
        binding.recyclerView.layoutManager=LinearLayoutManager(mContext)
        mAdapter= MyFansAdapter(mContext)
        binding.recyclerView.adapter=mAdapter
    }

    override fun init() {
        // initAdapter must come first because the callback calls mAdapter.updateItems, and an
        // unset lateinit mAdapter would throw.
        initAdapter()
        getData()
    }

    override fun initBindView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because the fragment's root view is added to the container by
        // the framework, not here.
        binding = FragmentAttentionBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }
}

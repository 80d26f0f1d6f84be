/*
 * Lists the users from the call-record endpoint with a MyFansAdapter. They are loaded once in init
 * by an uncached POST tagged with this fragment. The response fills the adapter and toggles the
 * empty-state text. onDestroyView nulls the binding and the callback checks it, so a response that
 * arrives after the view is gone is dropped.
 */
package com.selneren.app.ui.message.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selneren.app.base.BaseFragment;
import com.selneren.app.bean.home.HomeListBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.FragmentAttentionBinding;
import com.selneren.app.ui.me.adapter.MyFansAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

/**
 * The users of the current user's call records, newest first as the server sends them.
 */
public class MsgCallFragment extends BaseFragment {

    /**
     * Non-null only between initView and onDestroyView; the network callback relies on this to
     * tell whether the view still exists.
     */
    private FragmentAttentionBinding binding;
    private MyFansAdapter mAdapter;

    public static MsgCallFragment getInstance() {
        return new MsgCallFragment();
    }

    @Override
    public View initView() {
        binding = FragmentAttentionBinding.inflate(LayoutInflater.from(mActivity));
        return binding.getRoot();
    }

    @Override
    public void init() {
        mAdapter = new MyFansAdapter(mActivity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(mAdapter);
        OkGo.<LzyResponse<HomeListBean>>post("https://api.app.example/user/call_list")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HomeListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HomeListBean>> response) {
                        // A response without data leaves the list and the empty-state text as they
                        // were.
                        if (binding == null || response.body().data == null) {
                            return;
                        }
                        mAdapter.updateItems(response.body().data.getList());
                        binding.tvNull.setText("暂无通话记录");
                        // The empty-state text shows only when the adapter holds zero items after
                        // the update, for example when the server returns an empty list.
                        binding.tvNull.setVisibility(mAdapter.getDataSize() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}

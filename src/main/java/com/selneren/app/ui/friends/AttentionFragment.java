/*
 * Lists the users the current user follows, or their fans, in a RecyclerView. newInstance stores
 * the type in this fragment's arguments, and init builds the adapter. initData, called from
 * outside, picks the endpoint by type and refreshes the list. onDestroyView nulls the binding and
 * adapter, so initData before init or after the view is gone does nothing, and late replies are
 * dropped.
 */
package com.selneren.app.ui.friends;

import android.os.Bundle;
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
 * The users the current user follows (type 0) or the fans (type 1), with a follow button each.
 */
public class AttentionFragment extends BaseFragment {

    private FragmentAttentionBinding binding;
    private MyFansAdapter mAdapter;

    /**
     * An instance method, not a factory: it sets the arguments on this fragment and returns it for
     * chaining.
     */
    public AttentionFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
        return this;
    }

    @Override
    public View initView() {
        binding = FragmentAttentionBinding.inflate(LayoutInflater.from(mActivity));
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MyFansAdapter(mActivity);
        binding.recyclerView.setAdapter(mAdapter);
    }

    /** Loads the list again; does nothing before the view exists. */
    public void initData() {
        // The adapter exists only between init and onDestroyView, so this call is ignored outside
        // that span.
        if (mAdapter == null) {
            return;
        }
        // Missing arguments or any type other than 1 fall back to the follow list; e.g. type 0
        // posts to follow_list and shows "暂无关注" when empty.
        boolean fans = getArguments() != null && getArguments().getInt("type") == 1;
        OkGo.<LzyResponse<HomeListBean>>post(fans ? "https://api.app.example/user/fans_list" : "https://api.app.example/user/follow_list")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HomeListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HomeListBean>> response) {
                        // A null binding means the view died while the request was in flight.
                        if (binding == null || response.body().data == null) {
                            return;
                        }
                        mAdapter.updateItems(response.body().data.getList());
                        // Emptiness is taken from the adapter after the update, not from the
                        // reply.
                        boolean empty = mAdapter.getDataSize() == 0;
                        binding.tvNull.setText(fans ? "暂无粉丝" : "暂无关注");
                        binding.tvNull.setVisibility(empty ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Also nulled so that initData stays a no-op until init builds a new adapter.
        mAdapter = null;
    }
}

/*
 * Shows the users who liked one moment and reports how many there are. getInstance puts the moment
 * id in the arguments, and initView inflates the binding. init wires the list and posts that id to
 * the like-list endpoint. The reply fills the adapter, toggles the empty text and posts the count.
 * onDestroyView nulls the binding, so a reply that arrives later returns without touching views.
 */
package com.selneren.app.ui.dynamic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selneren.app.base.BaseFragment;
import com.selneren.app.bean.home.HomeListBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.FragmentAttentionBinding;
import com.selneren.app.event.LikeNumEvent;
import com.selneren.app.ui.me.adapter.MyFansAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The users who liked a moment; their number goes out as LikeNumEvent.
 */
public class DynamicLikesFragment extends BaseFragment {

    private FragmentAttentionBinding binding;
    private MyFansAdapter mAdapter;

    /**
     * The id travels in the argument Bundle so it survives fragment recreation; init reads it with
     * requireArguments, which throws for a fragment built without this factory.
     */
    public static DynamicLikesFragment getInstance(int momentId) {
        DynamicLikesFragment fragment = new DynamicLikesFragment();
        Bundle args = new Bundle();
        args.putInt("moment_id", momentId);
        fragment.setArguments(args);
        return fragment;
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
        // NO_CACHE makes each open of the page ask the server again rather than show a stored
        // list.
        OkGo.<LzyResponse<HomeListBean>>post("https://api.service.example/moment/like_list")
                .params("moment_id", requireArguments().getInt("moment_id"))
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HomeListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HomeListBean>> response) {
                        // A null binding means the view was destroyed before the reply came; null
                        // data leaves the list and empty text as they were and posts no event.
                        if (binding == null || response.body().data == null) {
                            return;
                        }
                        mAdapter.updateItems(response.body().data.getList());
                        binding.tvNull.setText("暂无点赞");
                        // The size is read from the adapter after updateItems, so the empty text
                        // and the event agree with the list just shown; e.g. an empty list shows
                        // the text and posts 0.
                        binding.tvNull.setVisibility(mAdapter.getDataSize() == 0 ? View.VISIBLE : View.GONE);
                        EventBus.getDefault().post(new LikeNumEvent(mAdapter.getDataSize()));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets callbacks still in flight detect the destroyed view through the null check above.
        binding = null;
    }
}

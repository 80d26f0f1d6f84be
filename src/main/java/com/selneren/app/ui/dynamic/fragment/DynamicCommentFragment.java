/*
 * Loads the comments of the moment whose id getInstance stores in the arguments, and shows them in
 * a BaseQuickAdapter list. replyId links a row tap to the next send: the tap stores the comment's
 * id before posting CommentEvent, and the next non-empty CommentTextEvent sends that id as
 * reply_id. A successful send resets replyId to 0 and reloads the list. The fragment stays on
 * EventBus from init until onDestroyView, where binding is also set to null so late list responses
 * are dropped.
 */
package com.selneren.app.ui.dynamic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selneren.app.R;
import com.selneren.app.base.BaseFragment;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.dynamic.DynamicCommentBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.FragmentAttentionBinding;
import com.selneren.app.event.CommentEvent;
import com.selneren.app.event.CommentNumEvent;
import com.selneren.app.event.CommentTextEvent;
import com.selneren.app.utils.ImageLoadeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A moment's comments. Tapping one asks the screen to reply to it (CommentEvent); the text the
 * screen sends (CommentTextEvent) is posted as a comment or reply, then the list reloads and its
 * size goes out as CommentNumEvent.
 */
public class DynamicCommentFragment extends BaseFragment {

    private FragmentAttentionBinding binding;
    private BaseQuickAdapter<DynamicCommentBean.ListBean, BaseViewHolder> mAdapter;
    private int momentId;
    private int userId;
    /**
     * 0 means a top-level comment. It holds the last tapped comment's id until a send succeeds, so
     * a failed send still replies to that comment.
     */
    private int replyId;

    /**
     * The factory to use, because init reads moment_id with requireArguments, which throws when no
     * arguments were set.
     */
    public static DynamicCommentFragment getInstance(int momentId) {
        DynamicCommentFragment fragment = new DynamicCommentFragment();
        Bundle args = new Bundle();
        args.putInt("moment_id", momentId);
        fragment.setArguments(args);
        return fragment;
    }

    /** The moment's author, whose comments are marked. */
    public void setUserId(int userId) {
        this.userId = userId;
        // May run before init, while mAdapter is still null; the id is kept and applied when rows
        // are first bound.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View initView() {
        binding = FragmentAttentionBinding.inflate(LayoutInflater.from(mActivity));
        return binding.getRoot();
    }

    @Override
    public void init() {
        momentId = requireArguments().getInt("moment_id");
        EventBus.getDefault().register(this);
        mAdapter = new BaseQuickAdapter<DynamicCommentBean.ListBean, BaseViewHolder>(R.layout.item_dynamic_comment) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicCommentBean.ListBean item) {
                ImageLoadeUtils.loadOvalImage(mContext, item.getAvatar(), helper.getView(R.id.iv_head));
                ((TextView) helper.getView(R.id.tv_name)).setText(item.getUser_id() == userId ? item.getNickname() + "（作者）" : item.getNickname());
                ((TextView) helper.getView(R.id.tv_content)).setText(item.getContent());
                ((TextView) helper.getView(R.id.tv_time)).setText(item.getCreate_time());
                // The tap records replyId before posting, so the reply target is already set when
                // the screen answers with a CommentTextEvent.
                helper.itemView.setOnClickListener(v -> {
                    replyId = item.getId();
                    EventBus.getDefault().post(new CommentEvent(item));
                });
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        OkGo.<LzyResponse<DynamicCommentBean>>post("https://api.service.example/moment/comment_list")
                .params("moment_id", momentId)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<DynamicCommentBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<DynamicCommentBean>> response) {
                        // binding is null after onDestroyView, so a response that arrives once the
                        // view is gone is ignored, as is one without data.
                        if (binding == null || response.body().data == null) {
                            return;
                        }
                        mAdapter.setNewData(response.body().data.getList());
                        // Counted from the adapter after the new data is set. For 3 comments, the
                        // list shows, the empty text hides and CommentNumEvent carries 3; for 0
                        // comments, the empty text shows.
                        int num = mAdapter.getData().size();
                        binding.tvNull.setText("暂无评论");
                        binding.tvNull.setVisibility(num == 0 ? View.VISIBLE : View.GONE);
                        EventBus.getDefault().post(new CommentNumEvent(num));
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentTextEvent(CommentTextEvent event) {
        // A null or empty text sends nothing and leaves replyId unchanged.
        if (TextUtils.isEmpty(event.text)) {
            return;
        }
        OkGo.<LzyResponse<CommonBean>>post("https://api.service.example/moment/comment")
                .params("moment_id", momentId)
                .params("content", event.text)
                .params("reply_id", replyId)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        // Reset before reloading, so the next text goes out as a top-level comment
                        // unless another row is tapped first.
                        replyId = 0;
                        getData();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in init; binding is then cleared so the callbacks above can tell
        // that the view is gone.
        EventBus.getDefault().unregister(this);
        binding = null;
    }
}

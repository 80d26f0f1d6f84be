/*
 * Turns moment items into rows inflated from item_dynamic. For each row, onBindViewHolder first
 * sets the holder's type from UserUtilKt.isSelf: 2 for the user's own moment, 0 otherwise. It then
 * calls bind, which reads that type to show or hide the follow button. Last, it wires the row
 * click and the follow-button click. DynamicItemViewHolder is public and static, so it can be
 * built and bound outside this adapter.
 */
package com.selneren.app.ui.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.dynamic.DynamicListBean;
import com.selneren.app.ui.dynamic.activity.DynamicDetailNewActivity;
import com.selneren.app.ui.dynamic.presenter.DynamicPresenter;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.UserUtilKt;
import com.selneren.app.view.RoundTextView;
import com.selneren.app.view.SmallGSYVideoPlayer;

/**
 * Moment rows: a row opens the moment's detail, its follow button follows the author as the detail's does. The
 * detail screen binds its header through DynamicItemViewHolder.
 */
public class DynamicItemAdapter extends BaseRecyclerMoreAdapter<DynamicListBean.ListBean> {

    public DynamicItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DynamicItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DynamicItemViewHolder row = (DynamicItemViewHolder) holder;
        DynamicListBean.ListBean bean = mDatas.get(position);
        // This must come before bind, which reads dynamicType; a recycled holder would otherwise
        // keep the previous row's type and show or hide the follow button wrongly.
        row.setDynamicType(UserUtilKt.isSelf(bean.getUser_id()) ? 2 : 0);
        row.bind(bean, position);
        row.itemView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, DynamicDetailNewActivity.class)
                .putExtra("moment_id", bean.getMoment_id()).putExtra("show_comment", 1)));
        // Each tap builds a new DynamicPresenter. The last argument is the target follow state:
        // is_liked 1 passes 0, and any other value, such as 0, passes 1.
        row.tvAttention.setOnClickListener(v -> new DynamicPresenter((Activity) mContext, null, bean.getMoment_id())
                .user_follow(row.tvAttention, bean, bean.getIs_liked() == 1 ? 0 : 1));
    }

    /**
     * One moment: author, text, time, follow button and video.
     */
    public static class DynamicItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public, so code that holds the holder can reach the video player directly.
         */
        public final SmallGSYVideoPlayer mVideoPlayer;
        private final ImageView ivHead;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final RoundTextView tvAttention;
        /**
         * Defaults to 0, which shows the follow button; callers set it through setDynamicType
         * before bind.
         */
        private int dynamicType;

        public DynamicItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvAttention = itemView.findViewById(R.id.tv_attention);
            mVideoPlayer = itemView.findViewById(R.id.video_player);
        }

        /** 2 marks the user's own moment, which has no follow button. */
        public void setDynamicType(int type) {
            dynamicType = type;
        }

        public void bind(DynamicListBean.ListBean bean, int position) {
            ImageLoadeUtils.loadOvalImage(itemView.getContext(), bean.getAvatar(), ivHead);
            tvName.setText(bean.getNick_name());
            tvContent.setText(bean.getContent());
            tvTime.setText(bean.getCreate_time());
            // Only type 2 hides the follow button; any other value shows it.
            tvAttention.setVisibility(dynamicType == 2 ? View.GONE : View.VISIBLE);
            // An is_liked of exactly 1 shows the followed label; any other value shows the follow
            // prompt.
            tvAttention.setText(bean.getIs_liked() == 1 ? "已关注" : "+关注");
            // A null or empty video URL hides the player; otherwise the player is shown and set up
            // with that URL and an empty title.
            if (TextUtils.isEmpty(bean.getVideo())) {
                mVideoPlayer.setVisibility(View.GONE);
            } else {
                mVideoPlayer.setVisibility(View.VISIBLE);
                mVideoPlayer.setUp(bean.getVideo(), true, "");
            }
        }
    }
}

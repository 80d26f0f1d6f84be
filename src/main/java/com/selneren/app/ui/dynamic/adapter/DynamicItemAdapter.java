package com.selneren.app.ui.dynamic.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.bean.dynamic.DynamicListBean;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.view.RoundTextView;
import com.selneren.app.view.SmallGSYVideoPlayer;

/**
 * Moment rows. The detail screen binds its header through DynamicItemViewHolder.
 */
public class DynamicItemAdapter {

    /**
     * One moment: author, text, time, follow button and video.
     */
    public static class DynamicItemViewHolder extends RecyclerView.ViewHolder {
        public final SmallGSYVideoPlayer mVideoPlayer;
        private final ImageView ivHead;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final RoundTextView tvAttention;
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
            tvAttention.setVisibility(dynamicType == 2 ? View.GONE : View.VISIBLE);
            tvAttention.setText(bean.getIs_liked() == 1 ? "已关注" : "+关注");
            if (TextUtils.isEmpty(bean.getVideo())) {
                mVideoPlayer.setVisibility(View.GONE);
            } else {
                mVideoPlayer.setVisibility(View.VISIBLE);
                mVideoPlayer.setUp(bean.getVideo(), true, "");
            }
        }
    }
}

/*
 * Lists user cards under a banner header in one RecyclerView. Position 0 is always the header
 * (view type 0), and position n shows mDatas entry n-1 (view type 1), so the count is the data
 * size plus one. The header's images and click targets come from beanList, which is set separately
 * through setBeanList. Each card shows one ItemUserInfoBean, can play that user's voice clip
 * through AudioUtil, and opens UserDetailNewActivity when tapped.
 */
package com.selneren.app.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.home.BannerBean;
import com.selneren.app.bean.home.ItemUserInfoBean;
import com.selneren.app.ui.home.UserDetailNewActivity;
import com.selneren.app.ui.voice.VoicePlayer;
import com.selneren.app.ui.web.CommonWebViewActivity;
import com.selneren.app.utils.AudioUtil;
import com.selneren.app.utils.GlideImageWhiteLoader;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.UserInfoFormatUtils;
import com.selneren.app.view.MyBanner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

public class HomeTwoAdapter extends BaseRecyclerMoreAdapter<ItemUserInfoBean> {

    /**
     * Banner entries for the header. They are independent of mDatas and may be null, in which case
     * the header hides its banner.
     */
    private List<BannerBean.ListBean> beanList;

    public HomeTwoAdapter(Context context) {
        super(context);
    }

    public List<BannerBean.ListBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<BannerBean.ListBean> beanList) {
        this.beanList = beanList;
        // Refreshes the whole list, header included, because the banner is only rebuilt when the
        // header is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a user card.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null mDatas gives zero items, so the header is not shown either, even if beanList is
        // set. An empty mDatas still yields one item, the header. For example, 5 users give 6
        // items.
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size() + 1;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever entries are inserted
        // before it.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HomeHeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_head_two, parent, false));
        } else {
            return new HomeItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_boy, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class. The minus one undoes the header offset, so position 1 shows
        // mDatas.get(0).
        if (holder instanceof HomeHeadViewHolder) {
            ((HomeHeadViewHolder) holder).bind();
        } else if (holder instanceof HomeItemViewHolder) {
            ((HomeItemViewHolder) holder).bind(mDatas.get(position - 1));
        }
    }

    class HomeHeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        MyBanner banner;

        /**
         * Reused across binds: each call to bind clears it and refills it with the poster URLs
         * from beanList.
         */
        private List<String> imgs = new ArrayList<>();

        public HomeHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The image loader is set once per holder, before any setImages call.
            banner.setImageLoader(new GlideImageWhiteLoader());
        }

        public void bind() {
            // The banner is shown only when there is at least one entry; otherwise it is set to
            // GONE.
            if (beanList != null && beanList.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                imgs.clear();
                for (BannerBean.ListBean bean : beanList) {
                    imgs.add(bean.getPoster());
                }
                banner.setImages(imgs);
                banner.start();
                // Each bind attaches a fresh listener. The listener reads beanList at click time,
                // so it uses the latest list that was set.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Ignores a click on a position past the end of the current list, which
                        // can happen if beanList shrank after the images were set.
                        if (beanList != null && position < beanList.size()) {
                            BannerBean.ListBean.JumpInfoBean bean = beanList.get(position).getJump_info();
                            // Entries without jump info do nothing. Otherwise their link and title
                            // are passed to CommonWebViewActivity as the "url" and "title" extras.
                            if (bean != null) {
                                Logger.d(" beanList = " + new Gson().toJson(beanList.get(position)));
                                //点击事件
                                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                                intent.putExtra("url", bean.getLink());
                                intent.putExtra("title", bean.getTitle());
                                mContext.startActivity(intent);
                            }

                        }
                    }
                });
            } else {
                banner.setVisibility(View.GONE);
            }

        }
    }

    class HomeItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_voice)
        ImageView iv_voice;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_sex)
        TextView tv_sex;
        @BindView(R.id.tv_haoqi)
        TextView tv_haoqi;
        @BindView(R.id.tv_qianming)
        TextView tv_qianming;
        @BindView(R.id.tv_online)
        TextView tv_online;
        @BindView(R.id.tv_city)
        TextView tv_city;

        public HomeItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ItemUserInfoBean item) {

            ImageLoadeUtils.loadImage(item.getAvatar(), iv_head);

            tv_name.setText(item.getNick_name());

            tv_city.setText("" + item.getCity());

            tv_haoqi.setText("豪气值" + item.getRich_value());

            tv_qianming.setText(item.getSelf_intro());

            // Gender and age are rendered together into tv_sex by UserInfoFormatUtils.
            UserInfoFormatUtils.bindLegacySexAge(mContext, tv_sex, item.getGender(), item.getAge());

            // Only status 1 shows the online badge; any other value hides it.
            if (item.getOnline_status() == 1) {
                tv_online.setVisibility(View.VISIBLE);
            } else {
                tv_online.setVisibility(View.GONE);
            }
            // The voice icon is shown only when the user has a voice object. The click handler
            // below calls getVoice() without a null check, so it depends on the icon being hidden
            // otherwise.
            if (item.getVoice() == null) {
                iv_voice.setVisibility(View.GONE);
            } else {
                iv_voice.setVisibility(View.VISIBLE);
            }

            iv_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles playback using the bean's isPlaying flag. A playing clip is stopped
                    // and its flag cleared; otherwise the clip's link is played.
                    if (item.getVoice().isPlaying()) {
                        AudioUtil.getInstance().stop();
                        item.getVoice().setPlaying(false);
                    } else {
                        AudioUtil.getInstance().play(HomeTwoAdapter.this.mContext, item.getVoice().getLink());
                        // The flag becomes true only in haveWindowPermission(true), right after
                        // VoicePlayer starts window playback. onStop sets it back to false.
                        AudioUtil.getInstance().setEventListener(new AudioUtil.EventListener() {
                            @Override
                            public void onStop() {
                                if (item != null)
                                    item.getVoice().setPlaying(false);
                            }

                            @Override
                            public void onDuration(int duration) {
                            }

                            @Override
                            public void haveWindowPermission(boolean isHave) {
                                if (isHave) {
                                    VoicePlayer.getInstance().startPlayVoiceInWindow(HomeTwoAdapter.this.mContext, item);
                                    item.getVoice().setPlaying(true);
                                }
                            }
                        });
                    }
                }
            });

            // A tap anywhere else on the card opens that user's detail screen by user id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDetailNewActivity.toActivity(HomeTwoAdapter.this.mContext, item.getUser_id());
                }
            });
        }
    }


}

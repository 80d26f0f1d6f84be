/*
 * Shows fan users in a RecyclerView, one row each with avatar, name, sex and age, and a follow
 * button, and sends follow or unfollow requests. onCreateViewHolder inflates a row, and
 * ItemViewHolder.bind fills it from mDatas and sets its click listeners. The follow button calls
 * user_follow, which posts the change with OkGo. On success it writes the new state back into the
 * same bean and rebinds that position. Users with status 1 or 2 get a default avatar and a fixed
 * label instead of their own data, and their follow button is hidden.
 */
package com.selneren.app.ui.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.home.ItemUserInfoBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.ui.home.UserDetailNewActivity;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.UserInfoFormatUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MyFansAdapter extends BaseRecyclerMoreAdapter<ItemUserInfoBean> {
    public MyFansAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // With a null mDatas the count is 0, so no row is bound before a list is set.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow positions rather than users.
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        holder.bind(i, mDatas.get(i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_fans, parent, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_head)
        ImageView civ_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_sex)
        TextView tv_sex;
        @BindView(R.id.tv_attention)
        TextView tv_attention;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so both listeners are replaced each time and capture this row's user
         * and position. A row tap opens the user detail screen only for status 0. Rows with status
         * 1 or 2, or any other value, do nothing.
         */
        public void bind(int position, final ItemUserInfoBean user) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user.getStatus() == 0) {
                        UserDetailNewActivity.toActivity(mContext, user.getUser_id());
                    }
                }
            });
            // Status 1 shows an account-frozen label and status 2 a user-does-not-exist label.
            // Both use a gender-based default avatar: gender 1 gives the man icon, and any other
            // value gives the woman icon. Any other status shows the real avatar and nickname.
            if (user.getStatus() == 1) {
                civ_head.setImageResource(user.getGender() == 1 ? R.mipmap.icon_man_avator_normal : R.mipmap.icon_woman_avator_normal);
                tv_name.setText("该账户已冻结");
                tv_attention.setVisibility(View.GONE);
            } else if (user.getStatus() == 2) {
                civ_head.setImageResource(user.getGender() == 1 ? R.mipmap.icon_man_avator_normal : R.mipmap.icon_woman_avator_normal);
                tv_name.setText("该用户不存在");
                tv_attention.setVisibility(View.GONE);
            } else {
                ImageLoadeUtils.loadImage(user.getAvatar(), civ_head);
                tv_name.setText(user.getNick_name());
                // Set back to visible because recycled rows may come from a frozen or missing user
                // where it was hidden.
                tv_attention.setVisibility(View.VISIBLE);
                // is_followed 1 shows the grey "followed" style. Any other value shows white
                // "follow" text on the login button background.
                if (user.getIs_followed() == 1) {
                    tv_attention.setText("已关注");
                    tv_attention.setTextColor(Color.parseColor("#666666"));
                    tv_attention.setBackgroundResource(R.drawable.base_bg_f4f4f4_solid_30);
                } else {
                    tv_attention.setText("关注");
                    tv_attention.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_attention.setBackgroundResource(R.drawable.login_btn_bg);
                }
            }
            // Sex and age are bound for every status, including frozen and missing users.
            UserInfoFormatUtils.bindLegacySexAge(mContext, tv_sex, user.getGender(), user.getAge());

            tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    user_follow(position, user);
                }
            });
        }
    }


    // 0-取关 1-关注
    private void user_follow(final int position, final ItemUserInfoBean user) {
        // The request asks for the opposite of the current state. For example, is_followed 0 sends
        // op 1 and is_followed 1 sends op 0.
        int op = 1;
        if (user.getIs_followed() == 1) {
            op = 0;
        }
        final int finalOp = op;
        // tag(mContext) groups the request under the context so OkGo can cancel it by that tag.
        OkGo.<LzyResponse<CommonBean>>post("https://api.app.example/user/follow")
                .params("profile_user_id", user.getUser_id(), new boolean[0])
                .params("op", finalOp, new boolean[0])
                .tag(mContext)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        // On failure is_followed is left unchanged, so the button keeps its old
                        // look.
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(final Response<LzyResponse<CommonBean>> response) {
                        // Storing op as the new state makes the next tap send the opposite op.
                        // notifyItemChanged then re-runs bind so the button text and colors match.
                        user.setIs_followed(finalOp);
                        if (finalOp == 1) {
                            ToastUtil.showToast("关注成功");
                        } else {
                            ToastUtil.showToast("取消关注成功");
                        }
                        notifyItemChanged(position);
                    }
                });
    }
}

/*
 * Shows recommended users, one row each with an avatar, a nickname and a sex/age label, and lets
 * the user open a profile or start a chat. The holder gets its views through ButterKnife and fills
 * them from a list bean. Its state button calls chat_start, which posts the target user id and
 * opens the chat screen when the reply carries an IM account. Server errors either open a top-up
 * prompt or show a toast, and a loading dialog stays up from the request's start to its finish.
 */
package com.selneren.app.ui.message.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.home.StartChatBean;
import com.selneren.app.bean.message.UserRecListBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callback.MyServerException;
import com.selneren.app.dialog.CommonDialog;
import com.selneren.app.ui.home.UserDetailNewActivity;
import com.selneren.app.ui.me.activity.TopUpMoneyActivity;
import com.selneren.app.ui.message.activity.ChatActivity;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.UserInfoFormatUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class UserRecListAdapter extends BaseRecyclerMoreAdapter<UserRecListBean.ListBean> {

    public UserRecListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // mDatas comes from the base class and may be null, which gives an empty list rather than
        // a crash.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if rows before it are inserted or
        // removed.
        return position;
    }

    /**
     * The cast holds because onCreateViewHolder only returns ItemViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bind(mDatas.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so that the row's layout params are read.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rec_list, parent, false);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_sex)
        TextView tv_sex;
        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_btn_state)
        TextView tv_btn_state;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class. The returned
            // Unbinder is dropped, so these fields are never cleared here.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each bind replaces both click listeners, so a recycled holder acts on the user it now
         * shows, not the one it was created for.
         */
        public void bind(UserRecListBean.ListBean bean) {
            ImageLoadeUtils.loadImage(bean.getAvatar(), iv_head);
            tv_nickname.setText(bean.getNick_name());
            UserInfoFormatUtils.bindLegacySexAge(mContext, tv_sex, bean.getGender(), bean.getAge());

            tv_btn_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chat_start(bean.getUser_id());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDetailNewActivity.toActivity(mContext, bean.getUser_id());
                }
            });
        }
    }

    /**
     * Asks the server to open a chat with userid. The request is tagged with the adapter, so OkGo
     * can cancel it by that tag.
     */
    private void chat_start(int userid) {
        OkGo.<LzyResponse<StartChatBean>>post("https://api.chat-app.example/message/chat/start")
                .params("chat_user_id", userid)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<StartChatBean>>() {
            @Override
            public void onStart(Request<LzyResponse<StartChatBean>, ? extends Request> request) {
                super.onStart(request);
                // mContext is cast to BaseActivity, so the adapter must be created with such an
                // activity or this throws ClassCastException.
                if (null != mContext) {
                    ((BaseActivity) mContext).showLoadingDialog();
                }
            }

            @Override
            public void onSuccess(Response<LzyResponse<StartChatBean>> response) {
                // Nothing happens on success when there is no data or the IM account is empty.
                // Otherwise the account is passed on as the im_account extra.
                if (null != response.body().data) {
                    if (!TextUtils.isEmpty(response.body().data.getIm_account())) {
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("im_account", response.body().data.getIm_account());
                        mContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<StartChatBean>> response) {
                // Only MyServerException carries a server code and message here. Any other
                // exception goes to the base callback's own handling.
                if (response.getException() instanceof MyServerException) {
                    // server code 300001 offers the user a way to top up
                    if (((MyServerException) response.getException()).getCode() == 300001) {
                        CommonDialog commonDialog = new CommonDialog(mContext, "温馨提示");
                        commonDialog.setShowHint(((MyServerException) response.getException()).getMsg());
                        commonDialog.setOkText("去充值");
                        commonDialog.setOnSureListener(new CommonDialog.OkListener() {
                            @Override
                            public void onClickOk() {
                                Intent intent = new Intent(mContext, TopUpMoneyActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                        commonDialog.show();
                    }else {
                        // Other server codes just show the server's message as a toast.
                        ToastUtil.showToast(((MyServerException) response.getException()).getMsg());
                    }
                } else {
                    super.onError(response);
                }
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after either success or error, so the loading dialog opened
                // in onStart is closed on both paths.
                super.onFinish();
                if (null != mContext) {
                    ((BaseActivity) mContext).closeLoadingDialog();
                }
            }
        });
    }
}

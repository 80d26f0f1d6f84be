/*
 * Lists the users this account has blocked and lets each one be unblocked. init builds the adapter
 * and loads the list. Each row's remove button posts op 0 for that row's user and, on success,
 * fetches the whole list again instead of dropping the row locally. After a removal, the rows and
 * the empty placeholder therefore reflect a fresh server reply.
 */
package com.selneren.app.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.home.HomeListBean;
import com.selneren.app.bean.home.ItemUserInfoBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.ActivityBlackListBinding;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

/**
 * The blocked users page: each row can be taken off the blacklist.
 */
public class BlackListActivity extends BaseActivity<ActivityBlackListBinding> {

    private BaseQuickAdapter<ItemUserInfoBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());
        // convert runs on every bind of a row, so the remove listener is set again each time and
        // always acts on the item the row currently shows.
        mAdapter = new BaseQuickAdapter<ItemUserInfoBean, BaseViewHolder>(R.layout.item_black_list) {
            @Override
            protected void convert(BaseViewHolder helper, ItemUserInfoBean item) {
                ImageLoadeUtils.loadOvalImage(mContext, item.getAvatar(), helper.getView(R.id.civ_head));
                ((TextView) helper.getView(R.id.tv_name)).setText(item.getNick_name());
                helper.getView(R.id.tv_remove).setOnClickListener(v -> removeBlack(item));
            }
        };
        bind.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        bind.rvList.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        // NO_CACHE makes every call go to the network, which matters because getData is called
        // again after each removal to show the changed list.
        OkGo.<LzyResponse<HomeListBean>>post("https://api.app.example/user/black_list")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HomeListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HomeListBean>> response) {
                        // setNewData replaces all rows. The placeholder is then judged on the
                        // adapter's data, so it shows when the reply's list is empty.
                        mAdapter.setNewData(response.body().data.getList());
                        bind.tvNull.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void removeBlack(ItemUserInfoBean user) {
        // The user is identified by user_id, and op is sent as 0 for a removal.
        OkGo.<LzyResponse<CommonBean>>post("https://api.app.example/user/black")
                .params("profile_user_id", user.getUser_id(), new boolean[0])
                .params("op", 0, new boolean[0])
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        // No row is removed locally; the list is reloaded, so the rows follow the
                        // server's state after the change.
                        getData();
                    }
                });
    }
}

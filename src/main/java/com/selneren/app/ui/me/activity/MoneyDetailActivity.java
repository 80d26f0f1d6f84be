/*
 * Fetches the coin records into a list, once in init and again on each pull to refresh, and each
 * fetch replaces every row. init uses the @BindView fields directly, so they must be bound before
 * it runs. onFinish ends the refresh animation after any outcome, and an empty result shows the
 * tv_null placeholder.
 */
package com.selneren.app.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.me.CoinRecordBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The wallet details page: the user's coin records, fetched again on pull to refresh.
 */
public class MoneyDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<CoinRecordBean.ListBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        iv_back.setOnClickListener(v -> finish());
        mAdapter = new BaseQuickAdapter<CoinRecordBean.ListBean, BaseViewHolder>(R.layout.item_money_detail) {
            // Amounts above zero get a leading plus sign, and zero and negative amounts print as
            // they are: 50 shows +50, 0 shows 0, and -20 shows -20.
            @Override
            protected void convert(BaseViewHolder helper, CoinRecordBean.ListBean item) {
                ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
                ((TextView) helper.getView(R.id.tv_time)).setText(item.getCreate_time());
                ((TextView) helper.getView(R.id.tv_coin)).setText((item.getCoin() > 0 ? "+" : "") + item.getCoin());
            }
        };
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(mAdapter);
        // A refresh runs the same request as the first load, with no paging, so each pull reloads
        // the whole list.
        refreshLayout.setOnRefreshListener(layout -> getData());
        getData();
    }

    private void getData() {
        OkGo.<LzyResponse<CoinRecordBean>>post("https://api.service.example/coin/records")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CoinRecordBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CoinRecordBean>> response) {
                        // setNewData replaces all rows, so repeated refreshes never duplicate
                        // records.
                        mAdapter.setNewData(response.body().data.getList());
                        tv_null.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows success and failure alike, so the spinner stops even
                        // when the fetch fails.
                        refreshLayout.finishRefresh();
                    }
                });
    }
}

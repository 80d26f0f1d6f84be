/*
 * Pages a server user list into a pull-to-refresh RecyclerView. loadData and a pull-down ask for
 * page 1, and a pull-up asks for page + 1. getList posts the type argument and page number. A
 * reply to page 1 replaces the list, while a later page is appended only when non-empty, and only
 * then does page advance. finish() ends both the refresh and load-more animations and toggles the
 * empty text from the adapter size; it runs on success and, while the view exists, on error.
 */
package com.selneren.app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selneren.app.R;
import com.selneren.app.base.BaseFragment;
import com.selneren.app.bean.home.HomeListBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.ui.home.adapter.HomeTwoAdapter;

/**
 * A home list page of hosts (the pages a male user sees); the list type comes in the "type" argument.
 * Pulling down loads page 1 again, pulling up the next page; the empty text shows only when the list is empty.
 */
public class HomeHostFragment extends BaseFragment {

    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_null;
    private HomeTwoAdapter mAdapter;
    /**
     * The last page loaded with items; it starts at 1.
     */
    private int page = 1;

    @Override
    public View initView() {
        // Inflated with no parent; BaseFragment attaches the returned view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_list, null);
        return rootView;
    }

    @Override
    public void init() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        tv_null = rootView.findViewById(R.id.tv_null);
        RecyclerView rv_list = rootView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new HomeTwoAdapter(mContext);
        rv_list.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(layout -> getList(1));
        // page + 1 is computed at pull time; since page advances only on a non-empty reply, an
        // empty or failed load retries the same page, e.g. page 3 asks for 4, and an empty reply
        // leaves it 3.
        refreshLayout.setOnLoadMoreListener(layout -> getList(page + 1));
    }

    @Override
    protected void loadData() {
        getList(1);
    }

    private void getList(int toPage) {
        // Reads the "type" argument on each request, so the fragment must be created with
        // arguments.
        OkGo.<LzyResponse<HomeListBean>>post("https://api.service.example/index/user_list")
                .params("type", getArguments().getString("type"))
                .params("page", toPage)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HomeListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HomeListBean>> response) {
                        // A null view means the fragment's view was destroyed while the request
                        // ran.
                        if (getView() == null) {
                            return;
                        }
                        HomeListBean data = response.body().data;
                        if (data != null && data.getList() != null) {
                            // Page 1 replaces the list and resets the counter, so a refresh after
                            // paging starts over.
                            if (toPage == 1) {
                                page = 1;
                                mAdapter.updateItems(data.getList());
                            } else if (!data.getList().isEmpty()) {
                                page = toPage;
                                // the header row shifts every position by one: the whole list is bound again
                                mAdapter.getDatas().addAll(data.getList());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Runs even when data is null, so the refresh animations still stop.
                        finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse<HomeListBean>> response) {
                        super.onError(response);
                        if (getView() != null) {
                            finish();
                        }
                    }
                });
    }

    private void finish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Emptiness comes from the adapter, so an empty later page keeps the earlier items and
        // hides the text.
        tv_null.setVisibility(mAdapter.getDataSize() == 0 ? View.VISIBLE : View.GONE);
    }
}

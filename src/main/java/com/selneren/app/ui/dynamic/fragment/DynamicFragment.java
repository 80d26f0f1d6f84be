/*
 * Shows moments in a DynamicItemAdapter inside a SmartRefreshLayout; both a pull-to-refresh and
 * each onResume while not hidden call getList. A successful response replaces the rows only when
 * it has data. Then finish stops the refresh animation and shows or hides the empty text by the
 * adapter's size. An error runs only finish. Both callbacks check getView first, so a response
 * that arrives after the view is gone touches nothing.
 */
package com.selneren.app.ui.dynamic.fragment;

import android.content.Intent;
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
import com.selneren.app.bean.dynamic.DynamicListBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.ui.dynamic.activity.PublishDynamicActivity;
import com.selneren.app.ui.dynamic.adapter.DynamicItemAdapter;

/**
 * The main screen's "dynamic" page: the moments list (a row opens its detail) and the publish entry. The list is
 * loaded again each time the screen comes back, so a moment just published shows.
 */
public class DynamicFragment extends BaseFragment {

    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_null;
    private DynamicItemAdapter mAdapter;

    @Override
    public View initView() {
        // Inflated with no parent; init finds all its views from this stored root.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dynamic, null);
        return rootView;
    }

    @Override
    public void init() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        tv_null = rootView.findViewById(R.id.tv_null);
        RecyclerView rv_list = rootView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DynamicItemAdapter(mContext);
        rv_list.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(layout -> getList());
        rootView.findViewById(R.id.tv_publish).setOnClickListener(v -> startActivity(new Intent(mContext, PublishDynamicActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the reload when the activity resumes, so only the visible page
        // requests the list.
        if (!isHidden()) {
            getList();
        }
    }

    private void getList() {
        OkGo.<LzyResponse<DynamicListBean>>post("https://api.service.example/moment/list")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<DynamicListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<DynamicListBean>> response) {
                        if (getView() == null) {
                            return;
                        }
                        // Null data keeps the current rows, and the empty text then reflects
                        // whatever was already shown.
                        if (response.body().data != null) {
                            mAdapter.updateItems(response.body().data.getList());
                        }
                        finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse<DynamicListBean>> response) {
                        super.onError(response);
                        if (getView() != null) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Runs after both success and error while the view exists, so the refresh animation stops once
     * any response arrives.
     */
    private void finish() {
        refreshLayout.finishRefresh();
        tv_null.setVisibility(mAdapter.getDataSize() == 0 ? View.VISIBLE : View.GONE);
    }
}

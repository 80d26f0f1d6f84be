/*
 * Lists the user's visitors. init wires a vertical RecyclerView to a MyFansAdapter and sets up the
 * back icon, and every onResume posts to the visit-list endpoint. A successful reply replaces the
 * adapter's items with the returned list and shows the tv_null label only when that list is empty,
 * so the screen is refetched each time it becomes visible.
 */
package com.selneren.app.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.home.HomeListBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.ui.me.adapter.MyFansAdapter;
import com.selneren.app.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.cache.CacheMode;

public class MyVisitorActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_null)
    TextView tv_null;

    private MyFansAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_visitor;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);

        // LinearLayoutManager with only a context lays items out as a vertical list.
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyFansAdapter(mContext);
        rv_list.setAdapter(mAdapter);

        iv_back.setOnClickListener(v -> finish());
    }

    private void getData() {
        // tag(this) marks the request with this activity, so OkGo can cancel every request
        // carrying that tag.
        OkGo.<LzyResponse<HomeListBean>>post("https://api.app.example/user/visit_list")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)                    //缓存模式，先使用缓存，然后网络获取
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HomeListBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<HomeListBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<HomeListBean>> response) {
                        if (response != null) {
                            // When data is null nothing on screen changes, so earlier results and
                            // the current tv_null state stay as they were.
                            if (response.body().data != null) {
                                mAdapter.updateItems(response.body().data.getList());

                                // Example: an empty list shows tv_null over the empty
                                // RecyclerView; three visitors hide it.
                                if(response.body().data.getList().size()>0){
                                    tv_null.setVisibility(View.GONE);
                                }else {
                                    tv_null.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
}

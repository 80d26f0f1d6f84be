/*
 * Shows the weekly call ranking as a vertical list. init attaches a RankAdapter to the list, and
 * initData fetches the ranking and fills that adapter. The empty-state view is shown whenever the
 * adapter ends up with no rows.
 */
package com.selneren.app.ui.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.home.RankListBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.ui.home.adapter.RankAdapter;
import com.selneren.app.utils.StatusBarUtils;

/**
 * The weekly video-call ranking (/index/weekly_star): hosts by their video-call minutes of the week.
 */
public class VideoCallRankingActivity extends BaseActivity {

    /**
     * Initialised with the field so that init and the response callback both use the same
     * instance.
     */
    private final RankAdapter adapter = new RankAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_call_ranking;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        OkGo.<LzyResponse<RankListBean>>post("https://api.app.example/index/weekly_star")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<RankListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<RankListBean>> response) {
                        // A missing data object leaves the current rows in place. The empty view
                        // is then decided from those rows, so a first load with no data shows it.
                        if (response.body().data != null) {
                            adapter.setNewData(response.body().data.getList());
                        }
                        findViewById(R.id.tv_null).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}

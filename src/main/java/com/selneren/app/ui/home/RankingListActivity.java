/*
 * Shows one ranking list per ViewPager page, with a tab indicator above. TITLES and TYPES are
 * parallel lists, so position i shows title i and loads rank type i. instantiateItem builds a new
 * RecyclerView with its own RankAdapter for each page and starts that type's request. destroyItem
 * removes the view, so a page the pager rebuilds loads again.
 */
package com.selneren.app.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.home.RankListBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.ActivityRankingListBinding;
import com.selneren.app.ui.home.adapter.RankAdapter;
import com.selneren.app.utils.CommonNavigatorUtil;

import java.util.Arrays;
import java.util.List;

/**
 * The ranking lists, opened from the home entrance grid: one page a list (/index/rank_list by type), tabs above.
 */
public class RankingListActivity extends BaseActivity<ActivityRankingListBinding> {

    /**
     * Must stay in the same order and length as TYPES, because the tabs and pages are matched by
     * index.
     */
    private static final List<String> TITLES = Arrays.asList("魅力榜", "富豪榜");
    /**
     * Sent as the type parameter of rank_list.
     */
    private static final List<String> TYPES = Arrays.asList("charm", "rich");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void init() {
        bind.ivBack.setOnClickListener(v -> finish());
        bind.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count comes from TYPES alone.
                return TYPES.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its RecyclerView itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView list = new RecyclerView(mContext);
                list.setLayoutManager(new LinearLayoutManager(mContext));
                RankAdapter adapter = new RankAdapter();
                list.setAdapter(adapter);
                container.addView(list);
                // Starts a request each time a page is built, including rebuilds after
                // destroyItem.
                loadRank(TYPES.get(position), adapter);
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The view is dropped; a reply still in flight fills the adapter it captured.
                container.removeView((View) object);
            }
        });
        // Binds the tabs to the pager so that taps and swipes stay in step.
        CommonNavigatorUtil.setNavigator(bind.magicIndicator, TITLES, bind.viewPager);
    }

    private void loadRank(String type, RankAdapter adapter) {
        OkGo.<LzyResponse<RankListBean>>post("https://api.app.example/index/rank_list")
                .params("type", type)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<RankListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<RankListBean>> response) {
                        // Null data leaves the page blank; no retry is made.
                        if (response.body().data != null) {
                            adapter.setNewData(response.body().data.getList());
                        }
                    }
                });
    }
}

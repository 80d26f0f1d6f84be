/*
 * Loads the help list from the server once when the page opens and shows it in an expandable list.
 * Each question becomes a group with a single child holding its answer. The adapter is built
 * inside the response callback, so the list stays empty until the reply comes, and each group row
 * toggles its answer with an animation.
 */
package com.selneren.app.ui.message.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;

import butterknife.BindView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.me.HelpBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.view.AnimatedExpandableListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The help and feedback page: each question is a group that opens to its answer.
 */
public class HelpFeedbckActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from the layout when the activity is bound; init uses both, so binding
     * has to come first.
     */
    @BindView(R.id.elv_list)
    AnimatedExpandableListView elv_list;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_feedbck;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        iv_back.setOnClickListener(v -> finish());
        OkGo.<LzyResponse<HelpBean>>post("https://api.service.example/setting/help_list")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HelpBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HelpBean>> response) {
                        List<Map<String, String>> questions = new ArrayList<>();
                        List<List<Map<String, String>>> answers = new ArrayList<>();
                        // Questions and answers are kept in two parallel lists whose indexes line
                        // up: item 3's question is group 3, and its answer is that group's only
                        // child.
                        for (HelpBean.ListBean item : response.body().data.getList()) {
                            questions.add(Collections.singletonMap("text", item.getQuestion()));
                            answers.add(Collections.singletonList(Collections.singletonMap("text", item.getAnswer())));
                        }
                        // Both levels map the key "text" to the platform text1 view of the stock
                        // one-line layouts.
                        elv_list.setAdapter(new SimpleExpandableListAdapter(mContext,
                                questions, android.R.layout.simple_expandable_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1},
                                answers, android.R.layout.simple_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1}) {
                            @Override
                            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                                // With its own click listener the row takes the tap itself, so the
                                // list's default expand no longer runs and the animated calls
                                // below do the toggling.
                                View view = super.getGroupView(groupPosition, isExpanded, convertView, parent);
                                // A tap on the question opens or closes its answer.
                                view.setOnClickListener(v -> {
                                    // The state is read at tap time, so the same listener works
                                    // for both directions.
                                    if (elv_list.isGroupExpanded(groupPosition)) {
                                        elv_list.collapseGroupWithAnimation(groupPosition);
                                    } else {
                                        elv_list.expandGroupWithAnimation(groupPosition);
                                    }
                                });
                                return view;
                            }
                        });
                    }
                });
    }
}

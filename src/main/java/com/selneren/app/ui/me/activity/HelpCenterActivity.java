/*
 * Fetches the question list once, in init, and shows each question as a row whose answer starts
 * hidden and is toggled by taps on the whole row. Rows are filled only on a successful reply, so
 * the list stays empty otherwise. toActivity opens the page from the application context, not from
 * a calling activity.
 */
package com.selneren.app.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.me.HelpBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.ActivityHelpUserBinding;
import com.selneren.app.ui.message.activity.HelpFeedbckActivity;
import com.selneren.app.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

/**
 * The help centre: the common questions, each opening to its answer on a tap; its feedback entry
 * opens the help and feedback page.
 */
public class HelpCenterActivity extends BaseActivity<ActivityHelpUserBinding> {

    private BaseQuickAdapter<HelpBean.ListBean, BaseViewHolder> mAdapter;

    public static void toActivity() {
        Intent intent = new Intent(MyApplication.getInstance(), HelpCenterActivity.class);
        // Started from the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_user;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());
        bind.tvSectionSubtitle.setOnClickListener(v -> startActivity(new Intent(mContext, HelpFeedbckActivity.class)));
        mAdapter = new BaseQuickAdapter<HelpBean.ListBean, BaseViewHolder>(R.layout.item_help_question) {
            @Override
            protected void convert(BaseViewHolder helper, HelpBean.ListBean item) {
                // The answer view is looked up once per bind, and the click lambda captures it, so
                // each tap toggles that same row's answer.
                TextView answer = helper.getView(R.id.tv_answer);
                ((TextView) helper.getView(R.id.tv_question)).setText(item.getQuestion());
                answer.setText(item.getAnswer());
                // The answer is reset to hidden on every bind because a recycled row may have been
                // left open. An opened answer is therefore closed again after its row scrolls away
                // and back.
                answer.setVisibility(View.GONE);
                // VISIBLE switches to GONE, and anything else switches to VISIBLE, so taps
                // alternate between open and closed.
                helper.itemView.setOnClickListener(v -> answer.setVisibility(answer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
            }
        };
        bind.rvQuestion.setLayoutManager(new LinearLayoutManager(mContext));
        bind.rvQuestion.setAdapter(mAdapter);
        // NO_CACHE makes each opening of the page read the list from the server.
        OkGo.<LzyResponse<HelpBean>>post("https://api.service.example/setting/help_list")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HelpBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HelpBean>> response) {
                        // setNewData replaces any rows with the fetched ones.
                        mAdapter.setNewData(response.body().data.getList());
                    }
                });
    }
}

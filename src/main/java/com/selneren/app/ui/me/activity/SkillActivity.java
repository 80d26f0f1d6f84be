/*
 * Loads the skill list in initData and hands it to SkillAdapter, which holds each skill's selected
 * flag. The action button collects the names of the skills flagged 1, in adapter order, joins them
 * with commas and posts them. A successful post shows OpenSkillDialog unless the page is
 * finishing. initData uses the adapter built in init, so it must run after init.
 */
package com.selneren.app.ui.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.home.SkillListBean;
import com.selneren.app.bean.home.UserDetailsBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.dialog.OpenSkillDialog;
import com.selneren.app.ui.me.adapter.SkillAdapter;
import com.selneren.app.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's skills (/user/skill/list), each tapped on or off; the button opens the chosen ones (/user/skill/set)
 * and shows OpenSkillDialog.
 */
public class SkillActivity extends BaseActivity {

    private SkillAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        adapter = new SkillAdapter(mContext);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        findViewById(R.id.tv_action).setOnClickListener(v -> openSkills());
    }

    @Override
    protected void initData() {
        OkGo.<LzyResponse<SkillListBean>>post("https://api.app.example/user/skill/list")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<SkillListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SkillListBean>> response) {
                        // updateItems gives the fetched skills to SkillAdapter, and the action
                        // button later reads the selection back through getDatas.
                        adapter.updateItems(response.body().data.getList());
                    }
                });
    }

    private void openSkills() {
        // Only selected == 1 counts as chosen; any other value leaves the skill out.
        List<String> chosen = new ArrayList<>();
        for (UserDetailsBean.SkillsEntity skill : adapter.getDatas()) {
            if (skill.getSelected() == 1) {
                chosen.add(skill.getSkill());
            }
        }
        // Two chosen skills are sent as their names joined by a comma, and with none chosen the
        // request is still sent.
        OkGo.<LzyResponse<SkillListBean>>post("https://api.app.example/user/skill/set")
                .params("skills", TextUtils.join(",", chosen))
                .tag(this)
                .execute(new JsonCallback<LzyResponse<SkillListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SkillListBean>> response) {
                        // The reply can arrive after the user has left the page, and a dialog
                        // needs a live window, so the dialog is skipped while finishing.
                        if (!isFinishing()) {
                            new OpenSkillDialog(mContext).show();
                        }
                    }
                });
    }
}

/*
 * Hosts an AttentionFragment built with newInstance(0) inside the container view, behind a back
 * button that finishes the activity. Each time the activity resumes it calls the fragment's
 * initData, so initData reruns whenever the screen returns to the foreground.
 */
package com.selneren.app.ui.me.activity;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.databinding.ActivityMyAttentionBinding;
import com.selneren.app.ui.friends.AttentionFragment;
import com.selneren.app.utils.StatusBarUtils;

public class MyAttentionActivity extends BaseActivity<ActivityMyAttentionBinding> {

    private AttentionFragment attentionFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());
        attentionFragment = new AttentionFragment().newInstance(0);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().add(R.id.container,attentionFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(attentionFragment!=null){
            attentionFragment=null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(attentionFragment!=null){
            attentionFragment.initData();
        }
    }
}

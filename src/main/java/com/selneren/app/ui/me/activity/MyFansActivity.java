/*
 * Shows an AttentionFragment created with newInstance(1), where MyAttentionActivity passes 0,
 * inside the container view, with a back button that finishes. onResume calls the fragment's
 * initData whenever the activity comes back to the foreground.
 */
package com.selneren.app.ui.me.activity;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.databinding.ActivityMyFansBinding;
import com.selneren.app.ui.friends.AttentionFragment;
import com.selneren.app.utils.StatusBarUtils;

public class MyFansActivity extends BaseActivity<ActivityMyFansBinding> {

    private AttentionFragment attentionFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());

        // newInstance is called on a throwaway AttentionFragment; the instance it returns is the
        // one that is added and kept.
        attentionFragment = new AttentionFragment().newInstance(1);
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

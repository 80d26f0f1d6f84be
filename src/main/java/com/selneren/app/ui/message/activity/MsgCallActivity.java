/*
 * Shows a screen whose toolbar back icon finishes the activity and which hosts one call-message
 * fragment in the fragment container. The fragment is first looked up by its class simple name, so
 * a recreated activity reuses the restored instance instead of adding a second one.
 */
package com.selneren.app.ui.message.activity;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.databinding.ActivityMsgCallBinding;
import com.selneren.app.ui.message.fragment.MsgCallFragment;
import com.selneren.app.utils.StatusBarUtils;

public class MsgCallActivity extends BaseActivity<ActivityMsgCallBinding> {

    private MsgCallFragment msgCallFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_call;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        setStatusBarHeight();
        bind.tvTitle.setText(R.string.msg_call_title);
        bind.toolbar.setNavigationIcon(R.mipmap.icon_back);
        bind.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        // Uses the same tag as the replace below; on first creation the lookup returns null.
        msgCallFragment = (MsgCallFragment) getSupportFragmentManager().findFragmentByTag(MsgCallFragment.class.getSimpleName());
        if (msgCallFragment == null) {
            msgCallFragment = MsgCallFragment.getInstance();
            // commitAllowingStateLoss lets the transaction run even after state was saved, but
            // then the change is lost if the activity is restored from that state.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, msgCallFragment, MsgCallFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops only this reference; the fragment itself stays with the fragment manager.
        msgCallFragment = null;
    }
}

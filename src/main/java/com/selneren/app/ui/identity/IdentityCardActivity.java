/*
 * Hosts two identity-card verification tabs in a ViewPager2 with a MagicIndicator title bar. Once
 * init returns, a permission dialog appears, and refusing it closes the screen. The activity
 * listens on the EventBus from init until onDestroy and finishes when a SumbitCardEvent arrives.
 * Activity results are handed on to the two tab fragments.
 */
package com.selneren.app.ui.identity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.dialog.IdentityPermissionDialog;
import com.selneren.app.event.SumbitCardEvent;
import com.selneren.app.ui.identity.fragment.IdentifyCardFragment;
import com.selneren.app.ui.identity.fragment.IdentityManMadeFragment;
import com.selneren.app.utils.CommonNavigatorUtil;
import com.selneren.app.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class IdentityCardActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    /**
     * Holds one fragment instance per tab, built once in initAdapter; index 0 and index 1 match
     * the two titles passed to the navigator.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_card;
    }

    @Override
    protected void init() {
        super.init();
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        // Registration is needed for Event() to receive SumbitCardEvent; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        initAdapter();
        // The titles list must have the same size and order as fragmentList, or the tabs and pages
        // will not line up.
        CommonNavigatorUtil.setNavigator(mMagicIndicator, Arrays.asList("快捷认证", "人工认证"), viewPager);

        // Posted to the view's queue so the dialog opens after init has finished and the view is
        // attached.
        viewPager.post(() -> showPermissionDialog());
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initAdapter() {
        // The order of insertion fixes the tab positions: the card fragment is at 0 and the manual
        // one at 1.
        fragmentList.add(new IdentifyCardFragment());
        fragmentList.add(new IdentityManMadeFragment());
        FragmentStateAdapter adapter = new FragmentStateAdapter(IdentityCardActivity.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {

                // Returns the stored instance for the position instead of building a new one.
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {

                return fragmentList.size();
            }
        };
        viewPager.setAdapter(adapter);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SumbitCardEvent event) {
        // Finishes only if the screen is not already closing.
        if (!isDestroyed() && !isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must stay paired with the register call in init, or the bus keeps a reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both attached tab fragments whatever the request code, so each
        // fragment must check for its own code.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IdentifyCardFragment || fragment instanceof IdentityManMadeFragment) {
                fragment.onActivityResult( requestCode,resultCode,data);
            }
        }
    }

    private void showPermissionDialog(){
        IdentityPermissionDialog permissionDialog = new IdentityPermissionDialog(this);
        permissionDialog.setOnChoiceListener(new IdentityPermissionDialog.OnChoiceListener() {
            @Override
            public void onAgree() {
            }

            @Override
            public void onRefuse() {
                // Refusing the dialog closes the screen, so neither tab can be used without
                // agreeing first.
                finish();
            }
        });
        permissionDialog.show();
    }
}

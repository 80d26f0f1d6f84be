package com.selneren.app.ui.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.event.MainTabEvent;
import com.selneren.app.ui.discover.fragment.DiscoverFragment;
import com.selneren.app.ui.dynamic.fragment.DynamicFragment;
import com.selneren.app.ui.home.fragment.HomeAllFragment;
import com.selneren.app.ui.me.fragment.MyFragment;
import com.selneren.app.ui.message.fragment.MsgListFragment;
import com.selneren.app.ui.message.presenter.ChatPresenter;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.UserUtilKt;
import com.selneren.app.widget.MainTabLayout;

import java.util.Arrays;

import callback.HangUpCallback;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen: the home, dynamic, discover, messages and me pages under MainTabLayout. Each page is made when its
 * tab is first chosen and then kept; every switch posts a MainTabEvent. There is one main screen (launch mode
 * singleTask): opening it again brings it back with the new intent.
 */
public class MainActivity extends BaseActivity {

    /** Tab names of MainTabLayout that have a page here. */
    private static final String[] TABS = {"main", "dynamic", "discover", "msg", "me"};
    /** MainTabEvent tags, in the order of TABS. */
    private static final String[] TAGS = {"home", "dynamic", "discover", "message", "me"};

    private MainTabLayout mTabLayout;
    private int current = -1;

    /** Opens the main screen as the only screen of a new task, e.g. after sign-in. */
    public static void toActivity() {
        Intent intent = new Intent(MyApplication.getInstance(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        mTabLayout = findViewById(R.id.main_tab_layout);
        mTabLayout.setOnHomeCheckedChangeListener((i, tabName) -> setMainIndex(tabName));
        // Opened from an IM notification ("scheme" = "rong"): start on the messages page.
        setMainIndex("rong".equals(getIntent().getStringExtra("scheme")) ? "msg" : "main");
        // Signs in to IM and to the call service, so that messages and incoming calls reach this user; the IM asks the
        // backend for the names and avatars of the accounts it shows.
        RongUserInfoManager.getInstance().setUserInfoProvider(ChatPresenter::getUserInfo, true);
        UserUtilKt.loginIM(new HangUpCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        AgoraCallProxy.getInstance().login(Shareds.getInstance().getImAccount());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if ("rong".equals(intent.getStringExtra("scheme"))) {
            setMainIndex("msg");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (!isDestroyed()) {
                    mTabLayout.setUnReadMessageCount(count);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Shows the page of a tab ("main", "dynamic", "discover", "msg" or "me") and posts its MainTabEvent. Any other
     * name changes nothing.
     */
    public void setMainIndex(String tabName) {
        int index = Arrays.asList(TABS).indexOf(tabName);
        if (index < 0 || isFinishing()) {
            return;
        }
        mTabLayout.setSelectTab(tabName);
        if (index != current) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < TABS.length; i++) {
                Fragment page = fm.findFragmentByTag(TABS[i]);
                if (i != index) {
                    if (page != null) {
                        ft.hide(page);
                    }
                } else if (page == null) {
                    ft.add(R.id.fl_main_content, newPage(i), TABS[i]);
                } else {
                    ft.show(page);
                }
            }
            // Done at once, so a page made now has registered for the event below.
            ft.commitNowAllowingStateLoss();
            current = index;
        }
        EventBus.getDefault().post(new MainTabEvent(TAGS[index]));
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 0:
                return new HomeAllFragment();
            case 1:
                return new DynamicFragment();
            case 2:
                return new DiscoverFragment();
            case 3:
                return new MsgListFragment();
            default:
                return new MyFragment();
        }
    }
}

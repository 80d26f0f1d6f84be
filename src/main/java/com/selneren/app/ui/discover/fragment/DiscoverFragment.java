/*
 * Builds the discover page from R.layout.fragment_discover and turns its tiles into shortcuts.
 * Most tiles ask the hosting MainActivity to switch to a named tab, one opens a SearchDialog, and
 * two start other activities. initView must run before init, because the binders read rootView and
 * skip wiring without error when it is still null or when an id is absent from the layout.
 */
package com.selneren.app.ui.discover.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.selneren.app.R;
import com.selneren.app.base.BaseFragment;
import com.selneren.app.dialog.SearchDialog;
import com.selneren.app.ui.dynamic.activity.PublishDynamicActivity;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.ui.safety.SafetyCenterActivity;

public class DiscoverFragment extends BaseFragment {

    private View rootView;

    @Override
    public View initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_discover, null);
        return rootView;
    }

    /**
     * Wires a tile to a tab switch. The tab name is captured when the tile is bound and used only
     * when it is tapped, so a host that is not MainActivity makes the tap do nothing.
     */
    private void bindClick(int id, final String tabName) {
        if (rootView == null) {
            return;
        }
        View v = rootView.findViewById(id);
        if (v == null) {
            return;
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMainTab(tabName);
            }
        });
    }

    /**
     * mActivity is checked when the tile is tapped, not when it is bound, so a tap that arrives
     * while there is no activity is dropped instead of building an Intent on a null context.
     */
    private void bindActivityClick(int id, final Class<?> activityClass) {
        if (rootView == null) {
            return;
        }
        View v = rootView.findViewById(id);
        if (v == null) {
            return;
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity == null) {
                    return;
                }
                startActivity(new Intent(mActivity, activityClass));
            }
        });
    }

    private void bindSearchClick(int id) {
        if (rootView == null) {
            return;
        }
        View v = rootView.findViewById(id);
        if (v == null) {
            return;
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity == null) {
                    return;
                }
                // A new dialog is built on each tap rather than kept and reused.
                SearchDialog dialog = new SearchDialog(mActivity);
                dialog.showNow();
            }
        });
    }

    /**
     * The tab names used here are "main", "dynamic" and "me"; setMainIndex decides how they map to
     * pages.
     */
    private void switchMainTab(String tabName) {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setMainIndex(tabName);
        }
    }

    @Override
    public void init() {
        // Several tiles share a destination: the search, nearby and dynamic tiles all lead to
        // "dynamic", and recommend, go and voice all lead to "main".
        bindClick(R.id.view_discover_search, "dynamic");
        bindClick(R.id.view_discover_recommend, "main");
        bindClick(R.id.view_discover_go, "main");
        bindClick(R.id.view_discover_voice, "main");
        bindClick(R.id.view_discover_dynamic, "dynamic");

        bindSearchClick(R.id.view_discover_new_user);
        bindActivityClick(R.id.view_discover_topic_chat, PublishDynamicActivity.class);
        bindClick(R.id.view_discover_topic_nearby, "dynamic");
        bindClick(R.id.view_discover_topic_profile, "me");

        // Opens SafetyCenterActivity, wired inline with the same click-time check on mActivity as
        // bindActivityClick.
        View safety = rootView.findViewById(R.id.view_discover_safety);
        if (safety != null) {
            safety.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivity == null) {
                        return;
                    }
                    startActivity(new Intent(mActivity, SafetyCenterActivity.class));
                }
            });
        }
    }

}

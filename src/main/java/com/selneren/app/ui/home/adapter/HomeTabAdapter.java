/*
 * Supplies the pages of the home pager, and getCount reports exactly one. getItem chooses the
 * fragment from the stored profile's gender and passes type hot in its arguments.
 */
package com.selneren.app.ui.home.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selneren.app.ui.home.HomeHostFragment;
import com.selneren.app.ui.home.HomeUserFragment;
import com.selneren.app.utils.Shareds;

/**
 * The home page's one tab, "推荐": hosts for a male user (gender 0), users for anyone else.
 */
public class HomeTabAdapter extends FragmentPagerAdapter {

    public HomeTabAdapter(FragmentManager fm) {
        // Only the visible page is moved to resumed; any others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // No stored profile counts as not male, so that case gets the user list.
        boolean male = Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0;
        Fragment page = male ? new HomeHostFragment() : new HomeUserFragment();
        Bundle args = new Bundle();
        args.putString("type", "hot");
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return 1;
    }
}

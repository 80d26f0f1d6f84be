/*
 * Supplies the pages of a home-screen view pager and picks the page set by role. When curRole is 1
 * it builds four HomeUserFragment pages whose "type" argument is "hot", "recharge", "new" and
 * "all", in that order. Any other role gets three HomeHostFragment pages: "hot", "new" and "all".
 * All fragments are created once in the constructor and kept in a list that getItem and getCount
 * read directly.
 */
package com.selneren.app.ui.home.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selneren.app.base.BaseFragment;
import com.selneren.app.ui.home.HomeHostFragment;
import com.selneren.app.ui.home.HomeUserFragment;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

public class HomePageAdapter extends FragmentStatePagerAdapter {

    /**
     * Page fragments in pager order. Only the constructor fills this list, so the page count stays
     * fixed for the adapter's lifetime.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    public HomePageAdapter(FragmentManager fm, int curRole) {
        super(fm);
        fragmentList.clear();
        Logger.d(" curRole  = "+ curRole);
        // Only role 1 gets the "recharge" tab. For example, curRole 2 yields three pages, not
        // four.
        if (curRole == 1) {

            HomeUserFragment fragment = new HomeUserFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "hot");
            fragment.setArguments(bundle);
            fragmentList.add(fragment);

            HomeUserFragment fragment2 = new HomeUserFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", "recharge");
            fragment2.setArguments(bundle2);
            fragmentList.add(fragment2);

            HomeUserFragment fragmentNew = new HomeUserFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putString("type", "new");
            fragmentNew.setArguments(bundle3);
            fragmentList.add(fragmentNew);

            HomeUserFragment fragmentAll = new HomeUserFragment();
            Bundle bundle4 = new Bundle();
            bundle4.putString("type", "all");
            fragmentAll.setArguments(bundle4);
            fragmentList.add(fragmentAll);


        } else {

            HomeHostFragment homeHostFragment = new HomeHostFragment();
            Bundle bundlez = new Bundle();
            bundlez.putString("type", "hot");
            homeHostFragment.setArguments(bundlez);
            fragmentList.add(homeHostFragment);

            HomeHostFragment newFragment = new HomeHostFragment();
            Bundle bundleNew = new Bundle();
            bundleNew.putString("type", "new");
            newFragment.setArguments(bundleNew);
            fragmentList.add(newFragment);

            HomeHostFragment allFragment = new HomeHostFragment();
            Bundle bundleAll = new Bundle();
            bundleAll.putString("type", "all");
            allFragment.setArguments(bundleAll);
            fragmentList.add(allFragment);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance instead of creating a new one. A position outside
        // 0..getCount()-1 throws IndexOutOfBoundsException.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so notifyDataSetChanged makes the pager tear down and
        // recreate all pages instead of keeping the current fragments.
        return POSITION_NONE;
    }
}

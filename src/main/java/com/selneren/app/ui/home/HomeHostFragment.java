package com.selneren.app.ui.home;

import android.view.LayoutInflater;
import android.view.View;

import com.selneren.app.R;
import com.selneren.app.base.BaseFragment;

/**
 * A home list page of hosts (the pages a male user sees); the list type comes in the "type" argument.
 */
public class HomeHostFragment extends BaseFragment {

    @Override
    public View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_list, null);
    }

    @Override
    public void init() {
    }
}

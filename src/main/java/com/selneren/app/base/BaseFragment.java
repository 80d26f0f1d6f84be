/*
 * Gives tab fragments a fixed setup path. onAttach keeps the host as both Activity and Context.
 * onCreateView asks the subclass for a view, then onViewCreated binds ButterKnife to that view
 * before init() runs. onResume starts loading just once per instance. The ButterKnife unbinder is
 * created per view in onViewCreated and released in onDestroyView, so binds and unbinds pair up
 * each time the view is rebuilt.
 */
package com.selneren.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's tabs: initView() (or, when it gives none, initBindView()) makes the view, its ButterKnife fields
 * are bound, then init() runs; loadData() runs the first time the fragment shows.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach by a cast, so a host context that is not an Activity throws
     * ClassCastException. Cleared to null in onDetach, while mContext keeps its value.
     */
    public Activity mActivity;
    protected Context mContext;
    private Unbinder unbinder;
    /**
     * Never reset, so loadData() runs once per fragment instance even when the view is destroyed
     * and created again.
     */
    private boolean loaded;

    public abstract View initView();

    public abstract void init();

    public View initBindView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected void loadData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView();
        // initView() wins. initBindView() is only asked when initView() returns null, and its
        // default also returns null.
        return view != null ? view : initBindView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, after the view exists, has the ButterKnife fields ready before init()
        // runs.
        unbinder = ButterKnife.bind(this, view);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the ButterKnife view references so they do not outlive the destroyed view.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}

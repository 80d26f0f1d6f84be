/*
 * Base for dialog fragments. onCreateView strips the dialog window's title and clears its
 * background, inflates the subclass layout, binds ButterKnife fields and then calls initView, so
 * subclasses can use bound views there. The binding is released again in onDestroyView, and
 * show(FragmentManager) tags the fragment with its simple class name.
 */
package com.selneren.app.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog fragment showing setUpLayoutId() on a see-through window; its ButterKnife fields are bound
 * before initView() runs.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    public abstract int setUpLayoutId();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() can be null, for example when the fragment is not shown as a dialog; the
        // window setup is then skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Window features must be requested before the window receives its content, so this
            // runs here, before the inflated view is handed back.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(setUpLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field makes a repeated onDestroyView a no-op.
            unbinder = null;
        }
    }

    public void setOutCancel(boolean outCancel) {
        setCancelable(outCancel);
    }

    public void show(FragmentManager manager) {
        // The isAdded check stops an instance that is already attached from being added a second
        // time, which FragmentManager would reject.
        if (!isAdded()) {
            show(manager, getClass().getSimpleName());
        }
    }
}

/*
 * Binds the fragment_msg_new layout, a titled message screen with a more button and a view pager,
 * to typed fields. inflate produces the view tree, and bind checks five required child ids under
 * its root before building the holder. The holder keeps the root privately behind getRoot and
 * exposes the children as final public fields. A missing child aborts binding with an exception
 * naming its id.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;
import com.selneren.app.view.NoScrollViewPager;

public final class FragmentMsgNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by the fl_root id beneath the root. It is stored separately from
     * rootView, which is the object passed to bind.
     */
    @NonNull
    public final ConstraintLayout flRoot;

    @NonNull
    public final ImageView ivMsgMore;

    @NonNull
    public final TextView tvMessageSubtitle;

    @NonNull
    public final TextView tvMessageTitle;

    @NonNull
    public final NoScrollViewPager viewPager;

    private FragmentMsgNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout flRoot, @NonNull ImageView ivMsgMore,
            @NonNull TextView tvMessageSubtitle, @NonNull TextView tvMessageTitle,
            @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.flRoot = flRoot;
        this.ivMsgMore = ivMsgMore;
        this.tvMessageSubtitle = tvMessageSubtitle;
        this.tvMessageTitle = tvMessageTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMsgNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so no container is available to supply layout parameters, and the
        // result is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMsgNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here so that the returned view is the layout root bind expects.
        // When attachToParent is true, the root is added afterwards with addView, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_msg_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMsgNewBinding bind(@NonNull View rootView) {
        // Breaks out of the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.fl_root;
            ConstraintLayout flRoot = ViewBindings.findChildViewById(rootView, id);
            if (flRoot == null) {
                break missingId;
            }

            id = R.id.iv_msg_more;
            ImageView ivMsgMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMsgMore == null) {
                break missingId;
            }

            id = R.id.tv_message_subtitle;
            TextView tvMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_message_title;
            TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // All five views were found. The passed root is cast to ConstraintLayout, and a root
            // of another class throws ClassCastException here.
            return new FragmentMsgNewBinding((ConstraintLayout) rootView, flRoot, ivMsgMore,
                    tvMessageSubtitle, tvMessageTitle, viewPager);
        }
        // Only a break leads here. The message names the id of the first failed lookup in
        // "package:id/entry" form, for example the view_pager entry when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_msg_friend layout to typed view references. inflate builds the view tree and
 * passes its root to bind, which looks up five required child views by id and stores them with the
 * root in one immutable holder. Callers use the public final fields, and getRoot returns the top
 * view. If a view is missing, bind throws an exception rather than returning a partly filled
 * holder.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selneren.app.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMsgFriendBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot. It is typed ConstraintLayout because
     * bind casts the given root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView goMsg;

    @NonNull
    public final MaterialHeader materHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final LinearLayout tvNull;

    private FragmentMsgFriendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goMsg,
            @NonNull MaterialHeader materHeader, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvContent, @NonNull LinearLayout tvNull) {
        this.rootView = rootView;
        this.goMsg = goMsg;
        this.materHeader = materHeader;
        this.refreshLayout = refreshLayout;
        this.rvContent = rvContent;
        this.tvNull = tvNull;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMsgFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container from which to build layout parameters
        // for the root, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMsgFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true, so bind always
        // receives the layout's own root; with attach set to true, the inflater would return the
        // parent instead. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_msg_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMsgFriendBinding bind(@NonNull View rootView) {
        // Breaks out of the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.go_msg;
            TextView goMsg = ViewBindings.findChildViewById(rootView, id);
            if (goMsg == null) {
                break missingId;
            }

            id = R.id.mater_header;
            MaterialHeader materHeader = ViewBindings.findChildViewById(rootView, id);
            if (materHeader == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tv_null;
            LinearLayout tvNull = ViewBindings.findChildViewById(rootView, id);
            if (tvNull == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view. The cast throws ClassCastException
            // if the supplied root is not a ConstraintLayout.
            return new FragmentMsgFriendBinding((ConstraintLayout) rootView, goMsg, materHeader,
                    refreshLayout, rvContent, tvNull);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // "package:id/entry" form for the message, for example the go_msg entry when the first
        // lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

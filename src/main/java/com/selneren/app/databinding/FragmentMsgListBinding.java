/*
 * Binds the fragment_msg_list layout, which contains a notification prompt, a reward area and a
 * refreshable message list, to typed fields. inflate creates the tree and hands its root to bind,
 * which resolves nine required child views by id in a fixed order. It then builds one holder whose
 * fields never change afterwards. Any absent view stops binding with an exception naming that
 * view's id, so every public field of a returned instance is set.
 */
package com.selneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selneren.app.R;
import com.selneren.app.utils.SlideRecyclerView;
import com.selneren.app.view.reward.RewardLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMsgListBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot. bind casts the supplied root to
     * ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLogoSmall;

    @NonNull
    public final ImageView ivOpenPushClose;

    @NonNull
    public final RewardLayout layoutReward;

    @NonNull
    public final LinearLayout llNotify;

    @NonNull
    public final ShapeConstraintLayout llOpenNotify;

    @NonNull
    public final TextView nTitle;

    @NonNull
    public final ShapeTextView openNotify;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The app's own RecyclerView subclass, looked up under the rv_message id like the other views.
     */
    @NonNull
    public final SlideRecyclerView rvMessage;

    /**
     * Private, so instances come only from bind, which has already confirmed that each view
     * argument is non-null.
     */
    private FragmentMsgListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLogoSmall, @NonNull ImageView ivOpenPushClose,
            @NonNull RewardLayout layoutReward, @NonNull LinearLayout llNotify,
            @NonNull ShapeConstraintLayout llOpenNotify, @NonNull TextView nTitle,
            @NonNull ShapeTextView openNotify, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull SlideRecyclerView rvMessage) {
        this.rootView = rootView;
        this.ivLogoSmall = ivLogoSmall;
        this.ivOpenPushClose = ivOpenPushClose;
        this.layoutReward = layoutReward;
        this.llNotify = llNotify;
        this.llOpenNotify = llOpenNotify;
        this.nTitle = nTitle;
        this.openNotify = openNotify;
        this.refreshLayout = refreshLayout;
        this.rvMessage = rvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root receives no layout parameters generated from a container
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMsgListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root itself, which bind
        // requires. Attaching is done by hand instead, and attachToParent set to true needs a
        // non-null parent or addView throws.
        View root = inflater.inflate(R.layout.fragment_msg_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMsgListBinding bind(@NonNull View rootView) {
        // Breaks out of the block at the first missing view; id then names that view.
        int id;
        // The lookups run in the order written. When several views are missing, only the first one
        // in this order is reported, because the first break leaves the block.
        missingId: {
            id = R.id.iv_logo_small;
            ImageView ivLogoSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoSmall == null) {
                break missingId;
            }

            id = R.id.iv_open_push_close;
            ImageView ivOpenPushClose = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenPushClose == null) {
                break missingId;
            }

            id = R.id.layout_reward;
            RewardLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
            if (layoutReward == null) {
                break missingId;
            }

            id = R.id.ll_notify;
            LinearLayout llNotify = ViewBindings.findChildViewById(rootView, id);
            if (llNotify == null) {
                break missingId;
            }

            id = R.id.ll_open_notify;
            ShapeConstraintLayout llOpenNotify = ViewBindings.findChildViewById(rootView, id);
            if (llOpenNotify == null) {
                break missingId;
            }

            id = R.id.n_title;
            TextView nTitle = ViewBindings.findChildViewById(rootView, id);
            if (nTitle == null) {
                break missingId;
            }

            id = R.id.open_notify;
            ShapeTextView openNotify = ViewBindings.findChildViewById(rootView, id);
            if (openNotify == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_message;
            SlideRecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
            if (rvMessage == null) {
                break missingId;
            }

            // Every lookup succeeded. The root must itself be a ConstraintLayout, or this cast
            // throws ClassCastException before a binding exists.
            return new FragmentMsgListBinding((ConstraintLayout) rootView, ivLogoSmall,
                    ivOpenPushClose, layoutReward, llNotify, llOpenNotify, nTitle, openNotify,
                    refreshLayout, rvMessage);
        }
        // id still holds the value assigned just before the failed lookup. getResourceName turns
        // it into "package:id/entry" form; for example, a missing ll_notify is reported by that
        // entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

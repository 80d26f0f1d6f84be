/*
 * Expands or collapses a group and animates only that group's child rows that are on screen. The
 * rows are found by mapping each visible position to its packed group and child. Expansion happens
 * first, and the new rows are animated at the next pre-draw, once they exist. Collapse fades the
 * rows out and delays the real collapse by the same duration.
 */
package com.selneren.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ExpandableListView whose groups open with their rows sliding in and close after their rows
 * fade out.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final long DURATION = 200;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean expandGroupWithAnimation(final int groupPos) {
        boolean expanded = expandGroup(groupPos);
        // The new child views only exist after the next layout, so the search waits for the
        // pre-draw pass.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself at once, so the animation starts on one pass only,
                // not on every redraw.
                getViewTreeObserver().removeOnPreDrawListener(this);
                for (View child : visibleChildren(groupPos)) {
                    AnimationSet in = new AnimationSet(true);
                    in.addAnimation(new AlphaAnimation(0f, 1f));
                    // Each row fades in while sliding down from half its own height above its
                    // final place.
                    in.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0));
                    in.setDuration(DURATION);
                    child.startAnimation(in);
                }
                // Returning true lets the frame draw as normal.
                return true;
            }
        });
        return expanded;
    }

    public void collapseGroupWithAnimation(final int groupPos) {
        List<View> children = visibleChildren(groupPos);
        // When no rows are on screen, because the group is shut or scrolled away, the group
        // collapses at once without waiting.
        if (children.isEmpty()) {
            collapseGroup(groupPos);
            return;
        }
        for (View child : children) {
            AlphaAnimation out = new AlphaAnimation(1f, 0f);
            out.setDuration(DURATION);
            child.startAnimation(out);
        }
        // The collapse waits the length of the fade, so the rows are gone before the list lays out
        // again.
        postDelayed(() -> collapseGroup(groupPos), DURATION);
    }

    private List<View> visibleChildren(int groupPos) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Child index i sits at list position first-visible + i. getExpandableListPosition
            // turns that position into a packed value holding the type, group and child.
            long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD && getPackedPositionGroup(packed) == groupPos) {
                list.add(getChildAt(i));
            }
        }
        return list;
    }
}
